/*
 * Serializable holder for an optional Int background color; a missing field decodes to null.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class DecorationApi(val backgroundColor: Int? = null)
