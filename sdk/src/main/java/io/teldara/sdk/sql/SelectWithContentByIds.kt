/*
 * Holds one query result row that pairs a document's columns with the columns of one content
 * entry; as a data class, it gets value equality, copy and destructuring from these constructor
 * properties.
 */
package io.teldara.sdk.sql

/**
 * Every property from id_ onward is nullable, so a row can hold the leading document fields while
 * all content fields are null.
 */
public data class SelectWithContentByIds(
    public val id: String,
    public val title: String,
    public val created_at: Long,
    public val last_updated_at: Long,
    public val user_id: String,
    public val favorite: Long,
    public val parent_document_id: String,
    public val icon: String?,
    public val icon_tint: Long?,
    public val is_locked: Long,
    public val id_: String?,
    public val local_id: String?,
    public val type: Long?,
    public val parent_id: String?,
    public val url: String?,
    public val path: String?,
    public val text: String?,
    public val checked: Long?,
    public val position: Long?,
    public val document_id: String?,
    public val is_group: Long?,
    public val has_inner_steps: Long?,
    public val background_color: Long?,
    public val tags: String?,
    public val spans: String?,
    public val link_to_document: String?,
)
