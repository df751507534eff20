/*
 * Pointy-top hexagon outline for Compose, built from six vertices given as fractions of the size.
 */
package com.talvovia.app2.room

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Pointy-top hexagon outline. */
object HexagonShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width; val h = size.height
        val path = Path().apply {
            // Vertices run clockwise, starting from the top point.
            moveTo(w * 0.5f,   h * 0f)
            // 0.933 and 0.067 put the flat sides 0.433·w from the center, which is √3/4, so a
            // square size gives a regular hexagon.
            lineTo(w * 0.933f, h * 0.25f)
            lineTo(w * 0.933f, h * 0.75f)
            lineTo(w * 0.5f,   h * 1f)
            lineTo(w * 0.067f, h * 0.75f)
            lineTo(w * 0.067f, h * 0.25f)
            close()
        }
        return Outline.Generic(path)
    }
}
