/*
 * Serializable pairing of a tag string with its integer position.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class TagInfoApi(val tag: String, val position: Int)
