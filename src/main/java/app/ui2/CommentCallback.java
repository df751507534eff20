/*
 * Click callback tied to one comment: invoke hands either the Comment itself or its author's id to
 * the single stored Function1, chosen by classId.
 */
package app.ui2;

import kotlin.Unit;
import com.talvovia.app2.data.Comment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class CommentCallback implements Function0 {
    // selects the branch taken by invoke()
    public final int classId;
    public final Function1 $onDelete;
    public final Comment $comment;

    public CommentCallback(Function1 onDelete, Comment comment, int classId) {
        this.classId = classId;
        this.$onDelete = onDelete;
        this.$comment = comment;
    }

    @Override
    public final Object invoke() {
        Function1 callback;
        Integer id;
        switch (this.classId) {
            case 0:
                callback = this.$onDelete;
                callback.invoke(this.$comment);
                return Unit.INSTANCE;
            // Cases 1 and 2 behave the same: they pass comment.getUser().getId(), so for these
            // classIds the callback must accept an Integer, not a Comment.
            case 1:
                id = this.$comment.getUser().getId();
                callback = this.$onDelete;
                callback.invoke(id);
                return Unit.INSTANCE;
            case 2:
                id = this.$comment.getUser().getId();
                callback = this.$onDelete;
                callback.invoke(id);
                return Unit.INSTANCE;
            case 3:
                callback = this.$onDelete;
                callback.invoke(this.$comment);
                return Unit.INSTANCE;
        }
        // Any classId outside 0 to 3 reaches here and, like cases 0 and 3, passes the whole
        // Comment.
        callback = this.$onDelete;
        callback.invoke(this.$comment);
        return Unit.INSTANCE;
    }
}
