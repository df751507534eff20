/*
 * Click handler that starts sending a direct message: it launches a SocialAction coroutine in the
 * given scope with the message, partner id, shared SnapshotStateMap and mode, and returns without
 * waiting for it.
 */
package app.ui2;

import com.talvovia.app2.data.DmMsg;

import app.flow.SocialAction;

public final class DmMessageSendAction implements kotlin.jvm.functions.Function0 {
    public final DmMsg message;
    public final String $partnerId;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap socket;
    public final int mode;

    public DmMessageSendAction(DmMsg dmMsg, String partnerId, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.snapshots.SnapshotStateMap socket, int mode) {
        this.message = dmMsg;
        this.$partnerId = partnerId;
        this.scope = coroutineScope;
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        DmMsg message2 = this.message;
        String partnerId = this.$partnerId;
        androidx.compose.runtime.snapshots.SnapshotStateMap socket2 = this.socket;
        // The launch uses the default start and an empty extra context, so the coroutine takes the
        // scope's dispatcher and is bound to that scope's lifetime.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocialAction(message2, partnerId, socket2, this.mode, null));
        return kotlin.Unit.INSTANCE;
    }
}
