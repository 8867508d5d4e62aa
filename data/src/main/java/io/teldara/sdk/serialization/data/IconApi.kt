/*
 * Holds a label and an optional integer tint, serializable through kotlinx.serialization.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class IconApi(val label: String, val tint: Int?)
