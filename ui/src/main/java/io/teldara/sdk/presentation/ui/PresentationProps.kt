package io.teldara.sdk.presentation.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours a page model draws with: one behind the title, one behind the lines.
 */
data class PresentationProps(
    val titleBackground: Color,
    val linesBackground: Color,
)
