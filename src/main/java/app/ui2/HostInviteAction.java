/*
 * Click callback for one agency host. It sends a host-scoped request through
 * WalletScreens.setLoadingAndLaunch, choosing the action string by the integer action: 0 is
 * "remove", 1 is "cancel_invite", 2 is "noc_deny", and any other value is "noc_grant". Every
 * branch passes the same scope and three state holders along with a single host_id pair.
 */
package app.ui2;

import com.talvovia.app2.data.AgencyHost;
import androidx.compose.runtime.MutableState;

public final class HostInviteAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final AgencyHost host;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState inviteState;
    public final MutableState hostState;
    public final MutableState busyState;

    /**
     * action is fixed at construction, so one instance always sends the same request string.
     */
    public HostInviteAction(AgencyHost host, kotlinx.coroutines.CoroutineScope scope, MutableState inviteState, MutableState hostState, MutableState busyState, int action) {
        this.action = action;
        this.host = host;
        this.scope = scope;
        this.inviteState = inviteState;
        this.hostState = hostState;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // A new one-element array is built on each call, holding the host_id key with
                // host.getId() as its value.
                kotlin.Pair[] pairArr = {new kotlin.Pair("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "remove", pairArr);
                break;
            case 1:
                kotlin.Pair[] pairArr2 = {new kotlin.Pair("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "cancel_invite", pairArr2);
                break;
            case 2:
                kotlin.Pair[] pairArr3 = {new kotlin.Pair("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "noc_deny", pairArr3);
                break;
            // default covers 3 and every other value, so any unexpected action still sends
            // "noc_grant".
            default:
                kotlin.Pair[] pairArr4 = {new kotlin.Pair("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "noc_grant", pairArr4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
