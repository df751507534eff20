package app.ui2;

import com.talvovia.app2.data.BlockedUser;

/**
 * Launches BlockUserAction on scope. The variant is only forwarded as BlockUserAction's last
 * argument, and the two branches pass 0 and 1. Any value other than 0 therefore forwards 1.
 */
public final class UnblockUserAction implements nb.a_2 {
    public final int variant;
    public final dc.c_2 scope;
    public final BlockedUser user;
    public final z0.v0_2 $blocked;

    public UnblockUserAction(dc.c_2 coroutineScope, BlockedUser blockedUser, z0.v0_2 mutableState, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.user = blockedUser;
        this.$blocked = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                z0.v0_2 $blocked2 = this.$blocked;
                BlockedUser user2 = this.user;
                dc.c_2 scope2 = this.scope;
                // scope is both where the routine runs and one of its constructor arguments.
                yb.e0_2.w(scope2, null, new BlockUserAction(user2, scope2, $blocked2, null, 0), 3);
                return ab.j0_2.a;
            }
            default: {
                z0.v0_2 $blocked2 = this.$blocked;
                BlockedUser user2 = this.user;
                dc.c_2 scope2 = this.scope;
                yb.e0_2.w(scope2, null, new BlockUserAction(user2, scope2, $blocked2, null, 1), 3);
                return ab.j0_2.a;
            }
        }
    }
}
