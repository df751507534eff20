/*
 * Click handler for a blocked-user row: it launches a BlockUserAction coroutine in the given scope
 * with that user and the $blocked MutableState, and returns without waiting for it to finish.
 */
package app.ui2;

import com.talvovia.app2.data.BlockedUser;

public final class UnblockUserAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final BlockedUser user;
    public final androidx.compose.runtime.MutableState $blocked;

    public UnblockUserAction(kotlinx.coroutines.CoroutineScope coroutineScope, BlockedUser blockedUser, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.user = blockedUser;
        this.$blocked = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.MutableState $blocked2 = this.$blocked;
                BlockedUser user2 = this.user;
                kotlinx.coroutines.CoroutineScope scope2 = this.scope;
                // The same scope is used for the launch and also handed to BlockUserAction. The
                // last argument follows the branch: variant 0 passes 0, and every other variant,
                // negatives included, passes 1.
                kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BlockUserAction(user2, scope2, $blocked2, null, 0));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableState $blocked2 = this.$blocked;
                BlockedUser user2 = this.user;
                kotlinx.coroutines.CoroutineScope scope2 = this.scope;
                kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BlockUserAction(user2, scope2, $blocked2, null, 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
