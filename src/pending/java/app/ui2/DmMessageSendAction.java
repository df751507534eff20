package app.ui2;

import com.talvovia.app2.data.DmMsg;

import app.flow.SocialAction;

/**
 * Launches SocialAction on scope with the message, partner id, socket and mode.
 */
public final class DmMessageSendAction implements nb.a_2 {
    public final DmMsg message;
    public final String $partnerId;
    public final yb.c0_2 scope;
    public final j1.v_2 socket;
    public final int mode;

    public DmMessageSendAction(DmMsg dmMsg, String partnerId, yb.c0_2 coroutineScope, j1.v_2 socket, int mode) {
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
        j1.v_2 socket2 = this.socket;
        // Returns at once without waiting for the launched work.
        yb.e0_2.w(this.scope, null, new SocialAction(message2, partnerId, socket2, this.mode, null), 3);
        return ab.j0_2.a;
    }
}
