/*
 * Sends one value from a captured Post to the onResult callback, chosen by index. Indices 0, 2, 5
 * and any value outside 0 to 5 send the id of post.getUser(). Indices 1 and 3 send post.getId(),
 * and 4 sends the Post itself. Every branch returns Unit, and nothing is stored between calls.
 */
package app.ui2;

import com.talvovia.app2.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostActionHandler2 implements Function0 {
    public final int index;
    public final Function1 onResult;
    public final Post post;

    public PostActionHandler2(Function1 onResult, Post post, int index) {
        this.index = index;
        this.onResult = onResult;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // A null from post.getUser() throws NullPointerException here, before onResult is
                // reached, while the Integer id itself is passed on unchecked.
                Integer userId = post.getUser().getId();
                onResult.invoke(userId);
                break;
            }
            case 1: {
                Integer postId = post.getId();
                onResult.invoke(postId);
                break;
            }
            case 2: {
                Integer userId = post.getUser().getId();
                onResult.invoke(userId);
                break;
            }
            case 3: {
                Integer postId = post.getId();
                onResult.invoke(postId);
                break;
            }
            case 4: {
                onResult.invoke(post);
                break;
            }
            case 5: {
                Integer value = post.getUser().getId();
                onResult.invoke(value);
                break;
            }
            default: {
                Integer id = post.getUser().getId();
                onResult.invoke(id);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
