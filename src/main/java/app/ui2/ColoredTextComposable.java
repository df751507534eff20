/*
 * Composable lambda that formats the stored long $color with AppComponentsKt.formatGroupedNumber
 * and passes the resulting text to e6_2.b, with the other arguments fixed.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import v0.e6_2;

public final class ColoredTextComposable implements Function2 {
    public final long $color;

    public ColoredTextComposable(long color) {
        this.$color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Draws unless the low two bits of the flags equal 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            e6_2.b(AppComponentsKt.formatGroupedNumber(this.$color), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
