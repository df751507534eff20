/*
 * Restartable composable wrapper that holds every argument of one AppComponentsKt.showPinField
 * call and repeats that call on whichever composer is passed to invoke.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldCall implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final androidx.compose.foundation.text.KeyboardOptions colors;
    public final boolean isError;
    public final int changed;
    public final int changedMask;
    public final Function1 onChange;
    public final Modifier modifier;
    public final boolean readOnly;
    public final int flags;

    /**
     * Parameters follow showPinField's own order, and every field is final, so each recomposition
     * passes the same text, hint, callback and options.
     */
    public TextFieldCall(String text, String hint, Function1 onChange, Modifier modifier, int flags, boolean enabled, boolean readOnly, String label, androidx.compose.foundation.text.KeyboardOptions colors, boolean isError, int changed, int changedMask) {
        this.text = text;
        this.hint = hint;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.colors = colors;
        this.isError = isError;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changed is ORed with 1 and then sent through updateChangedFlags, while changedMask goes
        // through unchanged. For example, a stored changed of 6 is sent as 6 | 1 = 7.
        AppComponentsKt.showPinField(this.text, this.hint, this.onChange, this.modifier, this.flags, this.enabled, this.readOnly, this.label, this.colors, this.isError, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);
        return Unit.INSTANCE;
    }
}
