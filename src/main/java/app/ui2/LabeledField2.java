package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Redraws showAvatar with exactly the arguments it captured. `changed` gets its lowest bit set
 * before c0, and `defaults` is passed through unchanged.
 */
public final class LabeledField2 implements kotlin.jvm.functions.Function2 {

    public final float size;

    public final int changed;

    public final int defaults;

    public final androidx.compose.ui.graphics.Color color;

    public final Modifier modifier;

    public final androidx.compose.ui.graphics.Shape state;

    public final String name;

    public final String initials;

    public LabeledField2(String str, String str2, float f, androidx.compose.ui.graphics.Color color, Modifier modifier, androidx.compose.ui.graphics.Shape state, int i, int i2) {
        this.name = str;
        this.initials = str2;
        this.size = f;
        this.color = color;
        this.modifier = modifier;
        this.state = state;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalletScreens.showAvatar(this.name, this.initials, this.size, this.color, this.modifier, this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
