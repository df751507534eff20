/*
 * Restartable composable wrapper: invoke forwards the captured text, callback and flags to one of
 * four UI functions, chosen by classId, and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The classId decides what text and callback hold. 0 holds a String and a Function1, 1 a String
 * and an kotlin.jvm.functions.Function0, 2 two Strings, and any other value a List and a Function1. A mismatched pair
 * fails its cast only when invoke runs.
 */
public final class ComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final Object callback;
    public final int flags;
    public final Object text;

    public ComposeLambda(Object text, int flags, int classId, Object callback) {
        this.$r8$classId = classId;
        this.text = text;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * This constructor sets classId 0 whatever i holds, so its text and callback always feed
     * followList.
     */
    public ComposeLambda(String text, int flags, int i, Function1 callback) {
        this.$r8$classId = 0;
        this.flags = flags;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object callback = this.callback;
        int flags = this.flags;
        Object text = this.text;
        switch (this.$r8$classId) {
            case 0:
                String str = (String) text;
                // Case 0 passes flags as followList's first argument and uses a constant
                // updateChangedFlags(1) as the changed value. The other cases instead OR 1 into
                // flags and pass the result as the changed value.
                StagePrivacyScreens.followList(flags, str, (Function1) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                String str2 = (String) text;
                AppComponentsKt.ErrorMessage(str2, (kotlin.jvm.functions.Function0) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                String str3 = (String) text;
                AppComponentsKt.showMessages(str3, (String) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                List list = (List) text;
                // The default takes every classId above 2 or below 0. An unexpected classId
                // therefore still runs filterChips, and it fails only if text is not a List.
                AppComponentsKt.filterChips(list, (Function1) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
