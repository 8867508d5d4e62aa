/*
 * Draws a slide as a full-size column: a title strip as tall as its text and a lines area that
 * takes all the remaining height, each on its own background with its text coloured for contrast.
 */
package io.teldara.sdk.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.teldara.sdk.presentation.model.SlidePage

object PageModels {

    /**
     * The title on the first colour, the lines below it on the second, filling the space given.
     */
    @Composable
    fun twoColors(slide: SlidePage, props: PresentationProps) {
        Column(Modifier.fillMaxSize()) {
            BasicText(
                slide.title,
                Modifier.fillMaxWidth().background(props.titleBackground).padding(16.dp),
                TextStyle(color = readableOn(props.titleBackground), fontSize = 28.sp),
            )
            // weight(1f) gives this column whatever height the title leaves, so the second colour
            // reaches the bottom even with no lines.
            Column(Modifier.fillMaxWidth().weight(1f).background(props.linesBackground).padding(16.dp)) {
                slide.lines.forEach { line ->
                    BasicText(line, style = TextStyle(color = readableOn(props.linesBackground), fontSize = 18.sp))
                }
            }
        }
    }

    /**
     * A white background has luminance 1 and gets black text; a luminance of 0.5 or less gets
     * white text.
     */
    private fun readableOn(background: Color) = if (background.luminance() > 0.5f) Color.Black else Color.White
}
