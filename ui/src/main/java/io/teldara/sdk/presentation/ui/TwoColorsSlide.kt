/*
 * Holds a composable lambda that forwards each slide and its props unchanged to
 * PageModels.twoColors.
 */
package io.teldara.sdk.presentation.ui

import androidx.compose.runtime.Composable
import io.teldara.sdk.presentation.model.SlidePage

val twoColorsSlide: @Composable (SlidePage, PresentationProps) -> Unit = { slide, props ->
    PageModels.twoColors(slide, props)
}
