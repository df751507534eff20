// R8 name of androidx.compose.ui.graphics.vector.ImageVector.Builder, as the inlined material icon
// definitions use it: the constructor with its $default mask (bit 5 = tintColor, bit 6 =
// tintBlendMode), b() = build(), and a(builder, pathData, fillType, fill, stroke, alpha, cap, join,
// miter) = addPath with the icon defaults (name "", fillAlpha = strokeAlpha = alpha,
// strokeLineWidth 1) and the packed fill type, cap and join.
package y1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/**
 * Wraps Compose's ImageVector.Builder so callers can pass plain numbers: the constructor turns
 * float sizes into Dp and int codes into tint values, a() appends one path, and b() finishes the
 * vector. The only shared state is the builder field. Each a() call adds to that builder, so every
 * path must be added before b() for it to appear in the returned vector.
 */
class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    default: Int,
) {
    /**
     * A clear mask bit keeps the passed value and a set bit picks the default. For example,
     * default = 96 sets both bits, giving Color.Unspecified and SrcIn, while default = 0 keeps
     * both the passed tint and blend mode.
     */
    val builder = ImageVector.Builder(
        name = name,
        defaultWidth = Dp(defaultWidth),
        defaultHeight = Dp(defaultHeight),
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (default and 32 == 0) Color(tintColor.toULong()) else Color.Unspecified,
        tintBlendMode = if (default and 64 == 0) blendMode(tintBlendMode) else BlendMode.SrcIn,
        autoMirror = autoMirror,
    )

    /**
     * Returns the vector built from the paths added so far.
     */
    fun b(): ImageVector = builder.build()

    companion object {
        // Maps the int codes as follows: fillType 1 gives EvenOdd and any other value gives
        // NonZero; cap 1 gives Round, 2 gives Square and anything else gives Butt; join 0 gives
        // Miter, 1 gives Round and, for example, 2 gives Bevel. One alpha serves as both fill and
        // stroke alpha.
        @JvmStatic
        fun a(builder: e_2, pathData: List<*>, fillType: Int, fill: Brush?, stroke: Brush?, alpha: Float, cap: Int, join: Int, miter: Float) {
            // The cast is unchecked, so a list holding non-PathNode elements passes here and fails
            // only where its elements are read.
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(
                pathData = pathData as List<PathNode>,
                pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                name = "",
                fill = fill,
                fillAlpha = alpha,
                stroke = stroke,
                strokeAlpha = alpha,
                strokeLineWidth = 1f,
                strokeLineCap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
                strokeLineJoin = when (join) { 0 -> StrokeJoin.Miter; 1 -> StrokeJoin.Round; else -> StrokeJoin.Bevel },
                strokeLineMiter = miter,
            )
        }

        // Turns the packed int from the constructor into a BlendMode, and any unmapped code falls
        // to SrcIn, the same as the mask default.
        private fun blendMode(value: Int): BlendMode = when (value) {
            0 -> BlendMode.Clear
            1 -> BlendMode.Src
            2 -> BlendMode.Dst
            3 -> BlendMode.SrcOver
            4 -> BlendMode.DstOver
            // There is no branch for 5, so that code reaches the else branch and yields SrcIn.
            6 -> BlendMode.DstIn
            7 -> BlendMode.SrcOut
            8 -> BlendMode.DstOut
            9 -> BlendMode.SrcAtop
            10 -> BlendMode.DstAtop
            11 -> BlendMode.Xor
            12 -> BlendMode.Plus
            13 -> BlendMode.Modulate
            14 -> BlendMode.Screen
            15 -> BlendMode.Overlay
            16 -> BlendMode.Darken
            17 -> BlendMode.Lighten
            18 -> BlendMode.ColorDodge
            19 -> BlendMode.ColorBurn
            20 -> BlendMode.Hardlight
            21 -> BlendMode.Softlight
            22 -> BlendMode.Difference
            23 -> BlendMode.Exclusion
            24 -> BlendMode.Multiply
            25 -> BlendMode.Hue
            26 -> BlendMode.Saturation
            27 -> BlendMode.Color
            28 -> BlendMode.Luminosity
            else -> BlendMode.SrcIn
        }
    }
}
