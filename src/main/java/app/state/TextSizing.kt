// Stands for compose foundation's internal text sizing of a default text (computeSizeForDefaultText
// and its sample string), which heightInLines (app.state.LineHeightModifier) measures one and two
// lines with. Measures through the public ui-text Paragraph API.
package app.state

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.ceil

object TextSizing {
    /** The text whose lines are measured: ten capital H's per line. */
    const val sampleText: String = "HHHHHHHHHH"

    /**
     * Lays out [text] in [style] with at most [maxLines] lines and returns its size packed like
     * IntSize: width in the high 32 bits, height in the low 32 bits.
     */
    @JvmStatic
    fun computeSize(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver, text: String, maxLines: Int): Long {
        val paragraph = Paragraph(
            text = text, style = style, constraints = Constraints(), density = density,
            fontFamilyResolver = fontFamilyResolver, maxLines = maxLines,
        )
        val width = ceil(paragraph.minIntrinsicWidth).toInt()
        val height = ceil(paragraph.height).toInt()
        return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }
}
