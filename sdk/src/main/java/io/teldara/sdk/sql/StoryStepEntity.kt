package io.teldara.sdk.sql

/**
 * One step of a document; the nullable columns are parent_id, url, path, text, background_color
 * and link_to_document.
 */
data class StoryStepEntity(
    val id: String,
    val local_id: String,
    val type: Long,
    val parent_id: String?,
    val url: String?,
    val path: String?,
    val text: String?,
    val checked: Long,
    val position: Long,
    val document_id: String,
    val is_group: Long,
    val has_inner_steps: Long,
    val background_color: Long?,
    val tags: String,
    val spans: String,
    val link_to_document: String?,
)
