// R8 name of androidx.compose.material3.tokens.ColorDarkTokens (internal to the library), whose
// colours app.ui2.ThemeDefaults passes into its dark ColorScheme for the slots it does not set
// itself. Each field is the packed long of the dark default of that slot, read from the library's
// own darkColorScheme() (which is built from these tokens). Letters follow the tokens' alphabetical
// order: a ErrorContainer, b InverseOnSurface, c InversePrimary, d InverseSurface, e OnError,
// f OnErrorContainer, g OnSecondaryContainer, h OnTertiary, i OnTertiaryContainer, j OutlineVariant,
// k Scrim, l SecondaryContainer, m SurfaceBright, n SurfaceContainerHigh, o_2 SurfaceContainerHighest,
// p SurfaceContainerLow, q SurfaceContainerLowest, r SurfaceDim, s SurfaceContainer, t Tertiary,
// u TertiaryContainer (each matches the ColorScheme slot ThemeDefaults passes it to).
package y0

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

object d_2 {
    private val dark = darkColorScheme()

    private fun packed(color: Color): Long = color.value.toLong()

    @JvmField val a: Long = packed(dark.errorContainer)
    @JvmField val b: Long = packed(dark.inverseOnSurface)
    @JvmField val c: Long = packed(dark.inversePrimary)
    @JvmField val d: Long = packed(dark.inverseSurface)
    @JvmField val e: Long = packed(dark.onError)
    @JvmField val f: Long = packed(dark.onErrorContainer)
    @JvmField val g: Long = packed(dark.onSecondaryContainer)
    @JvmField val h: Long = packed(dark.onTertiary)
    @JvmField val i: Long = packed(dark.onTertiaryContainer)
    @JvmField val j: Long = packed(dark.outlineVariant)
    @JvmField val k: Long = packed(dark.scrim)
    @JvmField val l: Long = packed(dark.secondaryContainer)
    @JvmField val m: Long = packed(dark.surfaceBright)
    @JvmField val n: Long = packed(dark.surfaceContainerHigh)
    @JvmField val o_2: Long = packed(dark.surfaceContainerHighest)
    @JvmField val p: Long = packed(dark.surfaceContainerLow)
    @JvmField val q: Long = packed(dark.surfaceContainerLowest)
    @JvmField val r: Long = packed(dark.surfaceDim)
    @JvmField val s: Long = packed(dark.surfaceContainer)
    @JvmField val t: Long = packed(dark.tertiary)
    @JvmField val u: Long = packed(dark.tertiaryContainer)
}
