/*
 * A one-argument callback that ignores its argument and passes the captured post's id to onClick;
 * both mode branches do the same and return Unit.
 */
package app.ui2;

import com.talvovia.app2.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostIdClickHandler implements Function1 {
    public final Function1 onClick;
    public final Post post;
    public final int mode;

    public PostIdClickHandler(Function1 onClick, Post post, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.post = post;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // The id is read at call time, not at construction, so it reflects the post object
                // as it is when clicked.
                Integer postId = this.post.getId();
                this.onClick.invoke(postId);
                break;
            }

            default: {
                Integer postId = this.post.getId();
                this.onClick.invoke(postId);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
