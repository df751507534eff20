/*
 * A like-button callback that updates the liked flag and the like count on the spot, then launches
 * a coroutine with the post and both state holders. Kind 0 can only add a like, while any other
 * kind flips it and also hands the coroutine the value from before the flip.
 */
package app.ui2;

import app.state.ActionCoroutine;
import com.talvovia.app2.data.Post;

public final class ToggleLikeAction implements kotlin.jvm.functions.Function0 {
    // 0: like only if not liked yet, otherwise: toggle
    public final int kind;
    public final androidx.compose.runtime.MutableState $liked;
    public final androidx.compose.runtime.MutableIntState $likes;
    public final Post $post;
    public final kotlinx.coroutines.CoroutineScope $scope;

    public ToggleLikeAction(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState mutableIntState, Post post, int kind) {
        this.kind = kind;
        this.$scope = coroutineScope;
        this.$liked = mutableState;
        this.$likes = mutableIntState;
        this.$post = post;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The liked state must hold a non-null Boolean, since unboxing null throws. When
                // it is already true, kind 0 does nothing: no count change and no second
                // ReactionLoader.
                if (!(Boolean) this.$liked.getValue()) {
                    this.$liked.setValue(Boolean.TRUE);
                    // The count goes up by one before the launch, so 12 shows as 13 while the
                    // coroutine runs.
                    WalletScreens.putIntSlot(this.$likes.getIntValue() + 1, this.$likes);
                    kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReactionLoader(0, this.$post, this.$liked, this.$likes));
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The old value is kept before the flip so the count change and the coroutine both
                // use it: liked with 13 becomes unliked with 12, and ActionCoroutine gets true.
                boolean wasLiked = (Boolean) this.$liked.getValue();
                this.$liked.setValue(Boolean.valueOf(!wasLiked));
                WalletScreens.putIntSlot(this.$likes.getIntValue() + (wasLiked ? -1 : 1), this.$likes);
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(this.$post, this.$liked, this.$likes, wasLiked));
                return kotlin.Unit.INSTANCE;
        }
    }
}
