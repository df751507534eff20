/*
 * Recomposes either TranslatedText or StatusChip with values captured at construction, passing the
 * stored changed flags with bit 0 set. The first constructor takes an explicit kind and a String
 * content, which kinds 0, 1 and 2 pass as TranslatedText's second argument. The second constructor
 * fixes kind at 3 and stores a Function0 in content, which the default branch hands to StatusChip
 * as its last callback. Both composables also receive title, both colours, enabled and modifier,
 * though in a different parameter order.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ScreenLambda3 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String title;
    public final Object content;
    public final long backgroundColor;
    public final long contentColor;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Kept as given. invoke ORs in 1 before passing it on, so a stored 6 becomes 7 and a stored 7
     * stays 7.
     */
    public final int changed;

    /**
     * Meant for kinds 0 to 2, where content is read as a String. The same kind value reaching
     * invoke's default branch would need content to be a Function0.
     */
    public ScreenLambda3(String title, String content, long backgroundColor, long contentColor, Modifier modifier, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * changedArg must be a non-null Integer. It is unboxed and then ignored, and the stored flags
     * with the lowest bit set are passed on instead. Every kind returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // Kinds 0, 1 and 2 make the same TranslatedText call, so they render identically.
            case 0:
                ((Integer) changedArg).intValue();
                AppComponentsKt.TranslatedText(this.title, (String) this.content, this.backgroundColor, this.contentColor, this.modifier, this.enabled, (Composer) composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                AppComponentsKt.TranslatedText(this.title, (String) this.content, this.backgroundColor, this.contentColor, this.modifier, this.enabled, (Composer) composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                AppComponentsKt.TranslatedText(this.title, (String) this.content, this.backgroundColor, this.contentColor, this.modifier, this.enabled, (Composer) composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            // Every other kind casts content to kotlin.jvm.functions.Function0, which only the second constructor stores.
            default:
                ((Integer) changedArg).intValue();
                AdminScreens.StatusChip(this.title, this.backgroundColor, this.contentColor, this.enabled, this.modifier, (kotlin.jvm.functions.Function0) this.content, (Composer) composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is fixed at 3, so invoke reaches StatusChip through the default branch with onClick as
     * its callback.
     */
    public ScreenLambda3(String title, long backgroundColor, long contentColor, boolean enabled, Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 3;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = onClick;
        this.changed = changed;
    }
}
