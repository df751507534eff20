/*
 * Removes one post from the list held in postsState. It builds a new ArrayList that keeps every
 * element whose id differs from this post's id, then stores that new list back. The old list
 * object is not modified. All four branches run the same filter, so caseIndex does not change the
 * outcome.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.Post;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemovePostAction2 implements Function0 {
    public final int caseIndex;
    public final MutableState postsState;
    public final Post post;

    public RemovePostAction2(MutableState postsState, Post post, int caseIndex) {
        this.caseIndex = caseIndex;
        this.postsState = postsState;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                MutableState mutableState = postsState;
                // The state value must be a List of Post. A null value throws NullPointerException
                // in the for-each, and any other element type throws ClassCastException at the
                // cast.
                List list = (List) mutableState.getValue();
                ArrayList arrayList = new ArrayList();
                for (Object element : list) {
                    Post post = (Post) element;
                    // Every element whose id matches is dropped, not only the first. Example: ids
                    // [3, 7, 3] with this post's id 3 leave [7]. If no id matches, an equal copy
                    // is stored.
                    if (post.getId() != this.post.getId()) {
                        arrayList.add(element);
                    }
                }
                // A fresh list is always stored, even when nothing was removed or the list was
                // empty, so postsState receives a new object on each call.
                mutableState.setValue(arrayList);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = postsState;
                List list2 = (List) mutableState2.getValue();
                ArrayList arrayList2 = new ArrayList();
                for (Object element2 : list2) {
                    Post post2 = (Post) element2;
                    if (post2.getId() != this.post.getId()) {
                        arrayList2.add(element2);
                    }
                }
                mutableState2.setValue(arrayList2);
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = postsState;
                List list3 = (List) mutableState3.getValue();
                ArrayList arrayList3 = new ArrayList();
                for (Object element3 : list3) {
                    Post post3 = (Post) element3;
                    if (post3.getId() != this.post.getId()) {
                        arrayList3.add(element3);
                    }
                }
                mutableState3.setValue(arrayList3);
                return Unit.INSTANCE;
            default:
                MutableState mutableState4 = postsState;
                List list4 = (List) mutableState4.getValue();
                ArrayList arrayList4 = new ArrayList();
                for (Object element4 : list4) {
                    Post post4 = (Post) element4;
                    if (post4.getId() != this.post.getId()) {
                        arrayList4.add(element4);
                    }
                }
                mutableState4.setValue(arrayList4);
                return Unit.INSTANCE;
        }
    }
}
