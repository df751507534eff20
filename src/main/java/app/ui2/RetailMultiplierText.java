/*
 * Composes a bold amber label showing a multiplier to one decimal place, followed by "× retail".
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.CompositionLocal;

import kotlin.Unit;

public final class RetailMultiplierText implements Function2 {
    public final double multiplier;

    public RetailMultiplierText(double multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips when the changed flags report no change and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Formatted with the default locale, so the decimal separator follows the device; a
        // multiplier of 2 becomes "2.0× retail".
        String text = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.multiplier)}, 1)) + "× retail";
        CompositionLocal localTypography = v0.g6_2.a;
        // The body-medium style comes from the Typography read out of the composition local in
        // v0.g6_2.a, so it follows what the surrounding tree provides.
        TextStyle textStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
        long color = ColorPalette.Amber();
        FontWeight fontWeight = FontWeight.Companion.getBold();
        // The text, a modifier from androidx.compose.foundation.layout.a_2.n with 10 and 4, the
        // colour, the bold weight and the style go to v0.e6_2.b; the other arguments are zero or
        // null.
        v0.e6_2.b(text, androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.Modifier.Companion, 10, 4), color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 197040, 0, 65496);
        return Unit.INSTANCE;
    }
}
