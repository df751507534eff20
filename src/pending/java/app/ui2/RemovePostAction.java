package app.ui2;

import com.talvovia.app2.data.Post;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Removes a post from the list held in $posts by matching id. Both variants do exactly the same.
 */
public final class RemovePostAction implements nb.a_2 {
    public final int variant;
    public final z0.v0_2 $posts;
    public final Post post;

    public RemovePostAction(z0.v0_2 mutableState, Post post2, int variant) {
        this.variant = variant;
        this.$posts = mutableState;
        this.post = post2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                z0.v0_2 $posts$delegate = this.$posts;
                Iterable $this$filter$iv = (List) $posts$delegate.getValue();
                // A new list is built and assigned, so the state always receives a different list
                // object, even when nothing was removed.
                Collection destination$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filter$iv) {
                    Post p1 = (Post) element$iv$iv;
                    // Every entry sharing this id is dropped, so duplicates go too. If none match,
                    // an equal copy is set.
                    if (p1.getId() != this.post.getId()) {
                        destination$iv$iv.add(element$iv$iv);
                    }
                }
                $posts$delegate.setValue((List) destination$iv$iv);
                return ab.j0_2.a;
            default:
                z0.v0_2 $posts$delegate2 = this.$posts;
                Iterable $this$filter$iv2 = (List) $posts$delegate2.getValue();
                Collection destination$iv$iv2 = new ArrayList();
                for (Object element$iv$iv2 : $this$filter$iv2) {
                    Post p12 = (Post) element$iv$iv2;
                    if (p12.getId() != this.post.getId()) {
                        destination$iv$iv2.add(element$iv$iv2);
                    }
                }
                $posts$delegate2.setValue((List) destination$iv$iv2);
                return ab.j0_2.a;
        }
    }
}
