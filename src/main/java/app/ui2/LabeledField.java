/*
 * Repeats one showPasswordField call from stored arguments, so the same field can be composed
 * again given only a Composer and a flags value. The value, change callback, label, enabled flag,
 * input type, modifier and defaults are all passed through unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class LabeledField implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final boolean enabled;
    public final int inputType;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public LabeledField(String value, Function1 onValueChange, String label, boolean enabled, int inputType, Modifier modifier, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.enabled = enabled;
        this.inputType = inputType;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored changed bits get 1 ORed in before updateChangedFlags, so a stored 6 becomes
        // 7. The caller's own flags argument is read and dropped.
        PasswordFieldCall.showPasswordField(this.value, this.onValueChange, this.label, this.enabled, this.inputType, this.modifier, composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
