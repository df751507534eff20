package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import v0.e6_2;

/**
 * Shows the captured long as text through WalletScreens.formatGroupedNumber.
 */
public final class ColoredTextComposable implements Function2 {
    public final long $color;

    public ColoredTextComposable(long j) {
        this.$color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped via R() only when the low two bits equal 2 and D() is true. Any other
        // flag value always draws.
        if ((intValue & 3) != 2 || !((Composer) composer).getSkipping()) {
            e6_2.b(AppComponentsKt.formatGroupedNumber(this.$color), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
