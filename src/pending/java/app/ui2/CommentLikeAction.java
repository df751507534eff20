/*
 * Turns a Boolean from the UI into launched work. Each invoke starts a ModalViewer coroutine in
 * the captured scope and passes it the comment, the new liked value, the scope itself, the index
 * and list, and the three states. invoke returns Unit at once without waiting for that work.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import snapshots.MessageList;

public final class CommentLikeAction implements Function1 {
    public final CoroutineScope scope;
    public final Comment comment;
    public final int commentIndex;
    public final MessageList commentList;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public CommentLikeAction(CoroutineScope scope, Comment comment, int commentIndex, MessageList commentList,
            MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.scope = scope;
        this.comment = comment;
        this.commentIndex = commentIndex;
        this.commentList = commentList;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean,
        // before anything is launched.
        boolean liked = (Boolean) value;
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ModalViewer(comment, liked, scope, commentIndex, commentList,
                firstState, secondState, thirdState, null));
        return Unit.INSTANCE;
    }
}
