/*
 * Serializable link with a required id; a missing title decodes to null.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class DocumentLinkApi(
    val id: String,
    val title: String? = null
)
