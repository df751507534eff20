@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

/**
 * The constructor calls of ThemeDefaults that Java can't write (TextStyle, Typography and
 * ColorScheme take Color and TextUnit, value classes, so their constructors are hidden from Java):
 * the same positional arguments, colours and sizes as packed longs, and the $default mask where the
 * call leaves slots to the library's defaults.
 */
object ThemeBuilders {
    private fun color(packed: Long) = Color(packed.toULong())

    /**
     * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
     * textIndent) as R8 trimmed it; [default] is the mask of the full constructor (bit 0 color,
     * 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign, 17 lineHeight,
     * 18 textIndent): a set bit keeps the library's default.
     */
    @JvmStatic
    fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textAlign: Int, lineHeight: Long, textIndent: TextIndent?, default: Int,
    ): TextStyle {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val plain = TextStyle()
        return TextStyle(
            color = if (set(0)) color(color) else plain.color,
            fontSize = if (set(1)) TextUnit(fontSize) else plain.fontSize,
            fontWeight = if (set(2)) fontWeight else plain.fontWeight,
            fontFamily = if (set(5)) fontFamily else plain.fontFamily,
            letterSpacing = if (set(7)) TextUnit(letterSpacing) else plain.letterSpacing,
            textAlign = if (set(15)) androidx.compose.ui.text.style.TextAlign(textAlign) else plain.textAlign,
            lineHeight = if (set(17)) TextUnit(lineHeight) else plain.lineHeight,
            textIndent = if (set(18)) textIndent else plain.textIndent,
        )
    }

    /**
     * Typography(...) with the eleven styles given in the library's order of the slots the mask
     * leaves open ([default]: bit 0 displayLarge ... bit 14 labelSmall; a set bit keeps the
     * library's style).
     */
    @JvmStatic
    fun typography(
        s1: TextStyle, s2: TextStyle, s3: TextStyle, s4: TextStyle, s5: TextStyle, s6: TextStyle,
        s7: TextStyle, s8: TextStyle, s9: TextStyle, s10: TextStyle, s11: TextStyle, default: Int,
    ): Typography {
        val given = arrayOf(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11)
        val base = Typography()
        val slots = arrayOf(
            base.displayLarge, base.displayMedium, base.displaySmall, base.headlineLarge, base.headlineMedium,
            base.headlineSmall, base.titleLarge, base.titleMedium, base.titleSmall, base.bodyLarge,
            base.bodyMedium, base.bodySmall, base.labelLarge, base.labelMedium, base.labelSmall,
        )
        var next = 0
        for (bit in slots.indices) if (default and (1 shl bit) == 0 && next < given.size) slots[bit] = given[next++]
        return Typography(
            slots[0], slots[1], slots[2], slots[3], slots[4], slots[5], slots[6], slots[7],
            slots[8], slots[9], slots[10], slots[11], slots[12], slots[13], slots[14],
        )
    }

    /** ColorScheme(...) with all 36 colours, in the library's order, as packed longs. */
    @JvmStatic
    fun colorScheme(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
        error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long,
        outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceContainer: Long,
        surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long,
        surfaceContainerLowest: Long, surfaceDim: Long,
    ): ColorScheme = ColorScheme(
        primary = color(primary), onPrimary = color(onPrimary), primaryContainer = color(primaryContainer),
        onPrimaryContainer = color(onPrimaryContainer), inversePrimary = color(inversePrimary),
        secondary = color(secondary), onSecondary = color(onSecondary), secondaryContainer = color(secondaryContainer),
        onSecondaryContainer = color(onSecondaryContainer), tertiary = color(tertiary), onTertiary = color(onTertiary),
        tertiaryContainer = color(tertiaryContainer), onTertiaryContainer = color(onTertiaryContainer),
        background = color(background), onBackground = color(onBackground), surface = color(surface),
        onSurface = color(onSurface), surfaceVariant = color(surfaceVariant), onSurfaceVariant = color(onSurfaceVariant),
        surfaceTint = color(surfaceTint), inverseSurface = color(inverseSurface), inverseOnSurface = color(inverseOnSurface),
        error = color(error), onError = color(onError), errorContainer = color(errorContainer),
        onErrorContainer = color(onErrorContainer), outline = color(outline), outlineVariant = color(outlineVariant),
        scrim = color(scrim), surfaceBright = color(surfaceBright), surfaceContainer = color(surfaceContainer),
        surfaceContainerHigh = color(surfaceContainerHigh), surfaceContainerHighest = color(surfaceContainerHighest),
        surfaceContainerLow = color(surfaceContainerLow), surfaceContainerLowest = color(surfaceContainerLowest),
        surfaceDim = color(surfaceDim),
    )
}
