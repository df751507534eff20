/*
 * A Compose restart callback that calls SocialScreensKt.showProfile again with the two ints and
 * two callbacks captured at construction. The mode switch has three branches that make the
 * identical call, and it returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final Function1 onChange;
    public final Function1 onActionRequested;
    public final int param1;
    public final int param2;
    public final int mode;

    /**
     * The fifth constructor argument is not stored; only mode and the four call arguments are
     * kept.
     */
    public ToggleComposable(int param1, int param2, Function1 onChange, Function1 onActionRequested, int unused, int mode) {
        this.mode = mode;

        this.param1 = param1;
        this.param2 = param2;
        this.onChange = onChange;
        this.onActionRequested = onActionRequested;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags come from the constant 1 on every call, so the incoming changedArg never reaches
        // showProfile.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        // Whatever mode holds, showProfile gets the same arguments in the same order.
        switch (this.mode) {
            case 0:
                Function1 onChange = this.onChange;
                Function1 onActionRequested = this.onActionRequested;
                screens.SocialScreensKt.showProfile(this.param1, this.param2, onChange, onActionRequested, composer, updatedFlags);
                break;
            case 1:
                Function1 onChange2 = this.onChange;
                Function1 onActionRequested2 = this.onActionRequested;
                screens.SocialScreensKt.showProfile(this.param1, this.param2, onChange2, onActionRequested2, composer, updatedFlags);
                break;
            default:
                screens.SocialScreensKt.showProfile(this.param1, this.param2, this.onChange, this.onActionRequested, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
