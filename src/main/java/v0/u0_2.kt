// R8 name of androidx.compose.material3.ColorSchemeKt: d = lightColorScheme(...) as R8 trimmed it for
// its caller (app.ui2.ThemeDefaults): the 18 colours it passes, in the library's order, then the
// $default mask of the full 36-colour signature (bits: primary 0, onPrimary 1, primaryContainer 2,
// onPrimaryContainer 3, secondary 5, onSecondary 6, secondaryContainer 7, onSecondaryContainer 8,
// background 13, onBackground 14, surface 15, onSurface 16, surfaceVariant 17, onSurfaceVariant 18,
// error 22, onError 23, outline 26, outlineVariant 27); every other colour keeps its light default.
// Colours come as packed longs (or Color). a = LocalColorScheme, the composition local
// MaterialTheme.colorScheme reads (internal in Kotlin).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object u0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme

    @JvmStatic
    fun d(
        primary: Any, onPrimary: Any, primaryContainer: Any, onPrimaryContainer: Any,
        secondary: Any, onSecondary: Any, secondaryContainer: Any, onSecondaryContainer: Any,
        background: Any, onBackground: Any, surface: Any, onSurface: Any,
        surfaceVariant: Any, onSurfaceVariant: Any, error: Any, onError: Any,
        outline: Any, outlineVariant: Any, default: Int,
    ): ColorScheme {
        val defaults = lightColorScheme()
        fun pick(bit: Int, value: Any, fallback: Color) =
            if (default and (1 shl bit) == 0) (if (value is Color) value else Color((value as Long).toULong())) else fallback
        return lightColorScheme(
            primary = pick(0, primary, defaults.primary),
            onPrimary = pick(1, onPrimary, defaults.onPrimary),
            primaryContainer = pick(2, primaryContainer, defaults.primaryContainer),
            onPrimaryContainer = pick(3, onPrimaryContainer, defaults.onPrimaryContainer),
            secondary = pick(5, secondary, defaults.secondary),
            onSecondary = pick(6, onSecondary, defaults.onSecondary),
            secondaryContainer = pick(7, secondaryContainer, defaults.secondaryContainer),
            onSecondaryContainer = pick(8, onSecondaryContainer, defaults.onSecondaryContainer),
            background = pick(13, background, defaults.background),
            onBackground = pick(14, onBackground, defaults.onBackground),
            surface = pick(15, surface, defaults.surface),
            onSurface = pick(16, onSurface, defaults.onSurface),
            surfaceVariant = pick(17, surfaceVariant, defaults.surfaceVariant),
            onSurfaceVariant = pick(18, onSurfaceVariant, defaults.onSurfaceVariant),
            error = pick(22, error, defaults.error),
            onError = pick(23, onError, defaults.onError),
            outline = pick(26, outline, defaults.outline),
            outlineVariant = pick(27, outlineVariant, defaults.outlineVariant),
        )
    }
}
