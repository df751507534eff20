package app.ui2;

import com.talvovia.app2.data.AgencyHost;

/**
 * Click handler shared by four host actions. `action` picks the request name sent with the host's
 * id: 0 "remove", 1 "cancel_invite", 2 "noc_deny". Any other value, including negatives, sends
 * "noc_grant".
 */
public final class HostInviteAction implements nb.a_2 {
    public final int action;
    public final AgencyHost host;
    public final dc.c_2 scope;
    public final z0.v0_2 inviteState;
    public final z0.v0_2 hostState;
    public final z0.v0_2 busyState;

    public HostInviteAction(AgencyHost host, dc.c_2 scope, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3, int i) {
        this.action = i;
        this.host = host;
        this.scope = scope;
        this.inviteState = mutableState;
        this.hostState = mutableState2;
        this.busyState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ab.m_2[] pairArr = {new ab.m_2("host_id", this.host.getId())};
                // All four branches pass the same three states and scope, so only the action name
                // differs.
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "remove", pairArr);
                break;
            case 1:
                ab.m_2[] pairArr2 = {new ab.m_2("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "cancel_invite", pairArr2);
                break;
            case 2:
                ab.m_2[] pairArr3 = {new ab.m_2("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "noc_deny", pairArr3);
                break;
            default:
                ab.m_2[] pairArr4 = {new ab.m_2("host_id", this.host.getId())};
                WalletScreens.setLoadingAndLaunch(this.scope, this.inviteState, this.hostState, this.busyState, "noc_grant", pairArr4);
                break;
        }
        return ab.j0_2.a;
    }
}
