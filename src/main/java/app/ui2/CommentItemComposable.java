/*
 * Holds one comment row's data and callbacks and, when invoked as a two-argument function with a
 * Composer, draws the row by calling CommentComposables.CommentItem. The constructor captures
 * everything once, and each invoke passes those same values through, so the object can be handed
 * to code that expects a composable content function.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Comment;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentItemComposable implements Function2 {

    public final Comment comment;

    public final boolean selected;

    public final boolean enabled;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function1 onValueChange;

    public final Function0 onDismiss;

    /**
     * Every field is set here and nowhere else, so repeated invokes always draw the same comment,
     * flags and callbacks.
     */
    public CommentItemComposable(Comment comment, boolean selected, boolean enabled, Function0 onClick, Function0 onLongClick, Function1 onValueChange, Function0 onDismiss, int changed) {
        this.comment = comment;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be the Composer and changedArg an Integer, or the casts throw.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CommentComposables.CommentItem(this.comment, this.selected, this.enabled, this.onClick, this.onLongClick, this.onValueChange, this.onDismiss, composer, ComposeUtils.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
