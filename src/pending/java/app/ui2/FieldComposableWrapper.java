/*
 * Composable body that calls one of two WalletScreens composables again with arguments captured at
 * construction. The constructor used fixes the variant: the String-first one leads to
 * ActionButton, and the boolean-first one leads to PhoneVerificationScreen. Two fields change type
 * with the variant, and invoke casts them back to match.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FieldComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Holds the String label in variant 0 and the onResend Function0 in variant 1.
     */
    public final Object $content;
    /**
     * Set from the constructors' onClick argument in both variants.
     */
    public final kotlin.jvm.functions.Function0 onFocusLost;
    /**
     * Holds the Modifier in variant 0 and the Function1 in variant 1.
     */
    public final Object $flags;
    public final boolean $enabled;
    public final boolean $collapsing;
    public final boolean $collapsingHeight;
    public final int title;
    public final int value;

    public FieldComposableWrapper(String content, kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, boolean collapsing, boolean collapsingHeight, int title, int value) {
        this.variant = 0;
        this.$content = content;
        this.onFocusLost = onClick;
        this.$flags = modifier;
        this.$enabled = enabled;
        this.$collapsing = collapsing;
        this.$collapsingHeight = collapsingHeight;
        this.title = title;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer3 = (Composer) composer;
        switch (this.variant) {
            case 0: {
                String str = (String) this.$content;
                Modifier modifier = (Modifier) this.$flags;
                // title is OR'ed with 1 before updateChangedFlags, so 4 becomes 5. value is passed
                // unchanged.
                WalletScreens.ActionButton(str, this.onFocusLost, modifier, this.$enabled, this.$collapsing, this.$collapsingHeight, composer3, RecomposeScopeImplKt.updateChangedFlags(this.title | 1), this.value);
                break;
            }
            default: {
                kotlin.jvm.functions.Function0 onResend = (kotlin.jvm.functions.Function0) this.$content;
                Function1 function1 = (Function1) this.$flags;
                // The booleans and callbacks are passed in the second constructor's own order,
                // with onResend and the Function1 recovered from $content and $flags; the two
                // masks are treated as in variant 0.
                WalletScreens.PhoneVerificationScreen(this.$enabled, this.onFocusLost, this.$collapsing, this.$collapsingHeight, onResend, function1, composer3, RecomposeScopeImplKt.updateChangedFlags(this.title | 1), this.value);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Only this constructor sets variant 1. It fills the same nine fields as the first
     * constructor, so the shared invoke can read them.
     */
    public FieldComposableWrapper(boolean enabled, kotlin.jvm.functions.Function0 onClick, boolean collapsing, boolean collapsingHeight, kotlin.jvm.functions.Function0 onResend, Function1 function1, int title, int value) {
        this.variant = 1;
        this.$enabled = enabled;
        this.onFocusLost = onClick;
        this.$collapsing = collapsing;
        this.$collapsingHeight = collapsingHeight;
        this.$content = onResend;
        this.$flags = function1;
        this.title = title;
        this.value = value;
    }
}
