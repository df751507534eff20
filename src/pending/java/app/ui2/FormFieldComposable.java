package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// The rest of app.ui2.FormFieldComposable: its kind 0 (the restrict/block sheet, CommentViewKt.RestrictOrBlockDialog)
// is in the build (src/main/java/app/ui2/FormFieldComposable.java); kind 1 below restarts WalletScreens.showLockedRow
// (label, hint, two flags, modifier, click), a row nobody wrote and no file calls.
// Composable wrapper for a form row or dialog; the kind selects the target composable
public final class FormFieldComposable implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Object leadingValue;
    public final Object trailingValue;
    
    /**
     * This constructor always sets kind 1, with leadingValue holding the hint String and
     * trailingValue the Modifier.
     */
    public FormFieldComposable(String label, String hint, boolean enabled, boolean visible, Modifier modifier, Function0 onClick, int id) {
        this.kind = 1;
        this.label = label;
        this.leadingValue = hint;
        this.enabled = enabled;
        this.visible = visible;
        this.trailingValue = modifier;
        this.onClick = onClick;
    }
    
    /**
     * Kind is final and fixed by whichever constructor ran, so the casts in each branch always
     * match what was stored.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            default:
                WalletScreens.showLockedRow(label, (String)leadingValue, enabled, visible, (Modifier)trailingValue, onClick, (Composer)first, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
