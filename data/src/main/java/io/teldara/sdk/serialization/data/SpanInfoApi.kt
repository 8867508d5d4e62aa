/*
 * Serializable record of start and end integers plus a span string; nothing checks that start
 * precedes end.
 */
package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

@Serializable
data class SpanInfoApi(val start: Int, val end: Int, val span: String)
