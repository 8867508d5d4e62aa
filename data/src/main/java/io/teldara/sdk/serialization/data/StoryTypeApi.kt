/*
 * Serializable pair of a name string and an integer number; equality compares both.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryTypeApi(val name: String, val number: Int)
