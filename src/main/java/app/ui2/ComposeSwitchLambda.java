/*
 * Calls AuthScreens2.showSessionsSection with a stored boolean and a Function0, as a Function2
 * over a Composer and a changed-flags Integer. Both branches are identical, so kind has no effect
 * on the output.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeSwitchLambda implements Function2 {
    public final Function0 content;
    public final int kind;
    /**
     * Forwarded as the first argument of showSessionsSection.
     */
    public final boolean flag;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0:
                // The flags slot always gets updateChangedFlags(49), whatever Integer is passed
                // in.
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                AuthScreens2.showSessionsSection(this.flag, this.content, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = RecomposeScopeImplKt.updateChangedFlags(49);
                AuthScreens2.showSessionsSection(this.flag, this.content, composer, changed);
                return Unit.INSTANCE;
        }
    }

    public ComposeSwitchLambda(boolean flag, Function0 content, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
    }
}
