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

    public ComposeLambda(Object obj, int i, int i2, Object obj2) {
        this.$r8$classId = i2;
        this.text = obj;
        this.callback = obj2;
        this.flags = i;
    }

    /**
     * Always classId 0, the followList branch.
     */
    public ComposeLambda(String text, int flags, int i, Function1 callback) {
        this.$r8$classId = 0;
        this.flags = flags;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object callback = this.callback;
        int i = this.flags;
        Object obj3 = this.text;
        switch (this.$r8$classId) {
            case 0:
                String str = (String) obj3;
                // Passes a constant 1, so flags has no effect in this case.
                StagePrivacyScreens.followList(i, str, (Function1) callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                String str2 = (String) obj3;
                // ORing in 1 keeps the low bit set whatever flags holds; flags 6 becomes 7.
                AppComponentsKt.ErrorMessage(str2, (kotlin.jvm.functions.Function0) callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                String str3 = (String) obj3;
                AppComponentsKt.showMessages(str3, (String) callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                List list = (List) obj3;
                AppComponentsKt.filterChips(list, (Function1) callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
