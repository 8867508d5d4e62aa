/*
 * Renders one two-colour slide in a Compose UI test and checks both its text and its colours.
 */
package io.teldara.sdk.presentation.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.runComposeUiTest
import io.teldara.sdk.presentation.model.SlidePage
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SlideTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun slideShowsTitleAndLinesOnTheTwoColours() = runComposeUiTest {
        val props = PresentationProps(titleBackground = Color(0xFF1E3A8A), linesBackground = Color(0xFFFDE68A))
        setContent { twoColorsSlide(SlidePage("Quarterly plan", listOf("Ship the store", "Draw the slides")), props) }

        // The title and each line must be found as separate text nodes.
        listOf("Quarterly plan", "Ship the store", "Draw the slides").forEach { onNodeWithText(it).assertExists() }
        val pixels = onRoot().captureToImage().toPixelMap()
        // Every distinct pixel colour is collected, and the assertion needs an exact match, so
        // both backgrounds must show somewhere that text does not cover.
        val colours = (0 until pixels.width).flatMap { x -> (0 until pixels.height).map { y -> pixels[x, y] } }.toSet()
        assertTrue(props.titleBackground in colours && props.linesBackground in colours)
    }
}
