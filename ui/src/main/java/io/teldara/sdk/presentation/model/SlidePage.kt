package io.teldara.sdk.presentation.model

/**
 * What a slide shows: its title and the lines of text under it.
 */
data class SlidePage(
    val title: String,
    val lines: List<String>,
)
