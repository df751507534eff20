package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Field names do not match their use. modifier is the float passed first, and padding is the
 * Modifier passed last to PulsingPlaceholder.
 */
public final class ModifiedContent implements kotlin.jvm.functions.Function2 {
    public final float modifier;
    public final Modifier padding;
    public final int duration;
    public final int alpha;

    public ModifiedContent(float f, int i, int i2, Modifier modifier) {
        this.padding = modifier;
        this.modifier = f;
        this.duration = i;
        this.alpha = i2;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        ((Integer) object2).getClass();
        // Bit 0 of duration is forced on before c0, and alpha passes through unchanged.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.duration | 1);
        WalletScreens.PulsingPlaceholder(this.modifier, updateChangedFlags, this.alpha, composer, this.padding);
        return kotlin.Unit.INSTANCE;
    }
}
