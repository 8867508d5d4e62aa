/*
 * Holds one flat result row pairing document columns with content columns, as an immutable value
 * with generated equals, hashCode, copy and toString.
 */
package io.teldara.sdk.sql

/**
 * Every field from id_ onward is nullable, so an instance can carry document values while all of
 * its content values are null.
 */
data class SelectWithContentByUserId(
    val id: String,
    val title: String,
    val created_at: Long,
    val last_updated_at: Long,
    val user_id: String,
    val favorite: Long,
    val parent_document_id: String,
    val icon: String?,
    val icon_tint: Long?,
    val is_locked: Long,
    val id_: String?,
    val local_id: String?,
    val type: Long?,
    val parent_id: String?,
    val url: String?,
    val path: String?,
    val text: String?,
    val checked: Long?,
    val position: Long?,
    val document_id: String?,
    val is_group: Long?,
    val has_inner_steps: Long?,
    val background_color: Long?,
    val tags: String?,
    val spans: String?,
    val link_to_document: String?
)
