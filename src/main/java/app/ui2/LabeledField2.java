/*
 * Restart lambda that calls WalletScreens.showAvatar again with the values captured at
 * construction: name, initials, size, colour, modifier, shape and the defaults mask.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledField2 implements kotlin.jvm.functions.Function2 {

    public final float size;

    public final int changed;

    public final int defaults;

    public final androidx.compose.ui.graphics.Color color;

    public final Modifier modifier;

    /**
     * Holds a Shape, passed to showAvatar in the position after modifier.
     */
    public final androidx.compose.ui.graphics.Shape state;

    public final String name;

    public final String initials;

    public LabeledField2(String name, String initials, float size, androidx.compose.ui.graphics.Color color, Modifier modifier, androidx.compose.ui.graphics.Shape state, int changed, int defaults) {
        this.name = name;
        this.initials = initials;
        this.size = size;
        this.color = color;
        this.modifier = modifier;
        this.state = state;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changed | 1 sets the lowest bit before updateChangedFlags. defaults is passed unchanged,
        // so showAvatar applies the same defaulted parameters as the call that built this lambda.
        WalletScreens.showAvatar(this.name, this.initials, this.size, this.color, this.modifier, this.state, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
