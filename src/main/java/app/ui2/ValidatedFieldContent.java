package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Both cases render SettingsScreen with the same four lambdas, so caseIndex only picks between
 * identical branches.
 */
public final class ValidatedFieldContent implements Function2 {
    public final int caseIndex;
    public final Function1 onValueChange;
    public final Function0 titleContent;
    public final Function1 onSubmit;
    public final Function0 actionContent;

    /**
     * caseIndex comes from the last parameter, i1.
     */
    public ValidatedFieldContent(Function1 function1, Function0 titleContent, Function1 function12, Function0 actionContent, int i, int i1) {
        caseIndex = i1;
        onValueChange = function1;
        this.titleContent = titleContent;
        onSubmit = function12;
        this.actionContent = actionContent;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is only checked to be a non-null Integer. Its flags are not passed on;
                // SettingsScreen gets androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) instead.
                int iChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.screens.ProfileScreensKt.SecondaryScreen(this.onValueChange, this.titleContent, this.onSubmit, this.actionContent, composer, iChangedBits);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iChangedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.screens.ProfileScreensKt.SecondaryScreen(this.onValueChange, this.titleContent, this.onSubmit, this.actionContent, composer2, iChangedBits2);
                break;
        }
        return Unit.INSTANCE;
    }
}
