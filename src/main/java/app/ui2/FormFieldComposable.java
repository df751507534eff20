package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable wrapper for a form row or dialog; the kind selects the target composable
// (kind 0 restarts CommentViewKt.RestrictOrBlockDialog, the person sheet).
public final class FormFieldComposable implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Object leadingValue;
    public final Object trailingValue;
    
    /**
     * This constructor always sets kind 0, with both leadingValue and trailingValue holding
     * Function1 values.
     */
    public FormFieldComposable(String label, boolean enabled, boolean visible, Function0 onButtonClick, Function1 leadingContent, Function1 content, int id) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onButtonClick;
        this.leadingValue = leadingContent;
        this.trailingValue = content;
    }
    
    /**
     * Kind is final and fixed by whichever constructor ran, so the casts in each branch always
     * match what was stored.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                CommentViewKt.RestrictOrBlockDialog(label, enabled, visible, onClick, (Function1)leadingValue, (Function1)trailingValue, (Composer)first, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            // Kind 1 (and its constructor) stays under src/pending (same path): it restarts
            // WalletScreens.showLockedRow, a row nobody wrote. Only kind 0 (the restrict/block sheet) is built.
            default:
                throw new IllegalArgumentException("FormFieldComposable kind " + kind);
        }
    }
}
