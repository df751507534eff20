/*
 * Heart-shaped Compose outline whose path coordinates are fractions of the drawing size.
 */
package com.talvovia.app2.room

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** A heart outline — rounded lobes at the top, point at the bottom. */
object HeartShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width; val h = size.height
        val path = Path().apply {
            moveTo(w * 0.5f, h * 0.97f)
            // The left lobe runs from the bottom point (y 0.97) up to the top notch at (0.5,
            // 0.29).
            cubicTo(w * -0.16f, h * 0.56f, w * 0.13f, h * 0f,   w * 0.5f, h * 0.29f)
            // Mirrors the left curve about x = 0.5 (for example 0.87 = 1 − 0.13) and ends back at
            // the bottom point.
            cubicTo(w * 0.87f,  h * 0f,   w * 1.16f, h * 0.56f, w * 0.5f, h * 0.97f)
            close()
        }
        return Outline.Generic(path)
    }
}
