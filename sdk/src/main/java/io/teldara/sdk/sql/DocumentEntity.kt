/*
 * Document record compared and copied field by field, where only icon and icon_tint may be null.
 */
package io.teldara.sdk.sql

data class DocumentEntity(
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
)
