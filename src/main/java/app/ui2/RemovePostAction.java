/*
 * Delete handler for a list of posts held in a MutableState: it replaces the list with a new one
 * that leaves out the captured post. Both variants do the same work.
 */
package app.ui2;

import com.talvovia.app2.data.Post;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RemovePostAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState $posts;
    public final Post post;

    public RemovePostAction(androidx.compose.runtime.MutableState mutableState, Post post2, int variant) {
        this.variant = variant;
        this.$posts = mutableState;
        this.post = post2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.MutableState $posts$delegate = this.$posts;
                // The state must hold a List of Post; each element is cast, so any other element
                // type throws ClassCastException.
                Iterable $this$filter$iv = (List) $posts$delegate.getValue();
                Collection destination$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filter$iv) {
                    Post p1 = (Post) element$iv$iv;
                    // Keeps only posts for which getId() != the captured post's getId(), in their
                    // original order: ids [4, 7, 9, 7] with the post's id 7 give [4, 9], and an
                    // empty list stays empty.
                    if (p1.getId() != this.post.getId()) {
                        destination$iv$iv.add(element$iv$iv);
                    }
                }
                // Writing a fresh ArrayList, rather than editing the old list in place, hands the
                // state a new object to store.
                $posts$delegate.setValue((List) destination$iv$iv);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState $posts$delegate2 = this.$posts;
                Iterable $this$filter$iv2 = (List) $posts$delegate2.getValue();
                Collection destination$iv$iv2 = new ArrayList();
                for (Object element$iv$iv2 : $this$filter$iv2) {
                    Post p12 = (Post) element$iv$iv2;
                    if (p12.getId() != this.post.getId()) {
                        destination$iv$iv2.add(element$iv$iv2);
                    }
                }
                $posts$delegate2.setValue((List) destination$iv$iv2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
