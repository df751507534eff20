/*
 * Click handler that forwards one id from a business page to a caller-supplied callback: variant 0
 * sends the page's user id, and any other variant sends the page's own id.
 */
package app.ui2;

import com.talvovia.app2.data.BizPage;

import kotlin.jvm.functions.Function1;

public final class BizPageIdCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Function1 onPostClick;
    public final BizPage post;

    public BizPageIdCallback(Function1 function1, BizPage bizPage, int variant) {
        this.variant = variant;
        this.onPostClick = function1;
        this.post = bizPage;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.onPostClick;
                // The Integer is handed over as it is, so a null id reaches the callback
                // unchanged.
                Integer user_id = this.post.getUser_id();
                function1.invoke(user_id);
                break;
            default:
                Function1 function12 = this.onPostClick;
                Integer id = this.post.getId();
                function12.invoke(id);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
