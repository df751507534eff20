/*
 * Wraps one call to app.screens.ProfileScreensKt.SecondaryScreen as a composable Function2. invoke
 * passes the four stored functions and the composer through, with flags from
 * updateChangedFlags(1). Both branches run the same code, so caseIndex has no effect on the
 * result.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValidatedFieldContent implements Function2 {
    public final int caseIndex;
    public final Function1 onValueChange;
    public final Function0 titleContent;
    public final Function1 onSubmit;
    public final Function0 actionContent;

    /**
     * caseIndex comes from the last parameter.
     */
    public ValidatedFieldContent(Function1 onValueChange, Function0 titleContent, Function1 onSubmit, Function0 actionContent, int changed, int caseIndex) {
        // The changed parameter is accepted but not stored; only caseIndex and the four functions
        // are kept.
        this.caseIndex = caseIndex;
        this.onValueChange = onValueChange;
        this.titleContent = titleContent;
        this.onSubmit = onSubmit;
        this.actionContent = actionContent;
    }



    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                // A null changedArg throws NullPointerException at getClass(), and a Long or other
                // non-Integer throws ClassCastException. Both happen before SecondaryScreen runs.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // changedArg is only checked to be a non-null Integer. Its flags are not passed on;
                // SettingsScreen gets androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) instead.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.screens.ProfileScreensKt.SecondaryScreen(this.onValueChange, this.titleContent, this.onSubmit, this.actionContent, composer, changedFlags);
                break;
            // Any caseIndex other than 0 lands here and makes the same call with the same
            // arguments.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.screens.ProfileScreensKt.SecondaryScreen(this.onValueChange, this.titleContent, this.onSubmit, this.actionContent, composer2, changedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
