package app.ui2;

import com.talvovia.app2.telemetry.StateFetchCoroutine;

public final class StateResetAction3 implements nb.a_2 {
    public final int variant;
    public final dc.c_2 scope;
    public final z0.v0_2 stateHolder;
    public final z0.v0_2 secondState;
    public final z0.v0_2 thirdState;

    /**
     * Both constructors fill the same fields. Only the order of the first two parameters differs,
     * so the argument types decide which constructor is used.
     */
    public StateResetAction3(z0.v0_2 mutableState, dc.c_2 chatSession, z0.v0_2 mutableState2, z0.v0_2 mutableState3, int i) {
        this.variant = i;
        this.stateHolder = mutableState;
        this.scope = chatSession;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    public StateResetAction3(dc.c_2 chatSession, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3, int i) {
        this.variant = i;
        this.scope = chatSession;
        this.stateHolder = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The holder is cleared before the fetch is launched, so its old value is gone
                // while the fetch runs.
                this.stateHolder.setValue(null);
                yb.e0_2.w(this.scope, null, new StateFetchCoroutine(this.secondState, this.thirdState, null, 2), 3);
                break;
            case 1:
                // Unlike the other variants, this one does not clear stateHolder first; the holder
                // is handed to ReloadCoroutine unchanged.
                yb.e0_2.w(this.scope, null, new ReloadCoroutine(this.stateHolder, this.secondState, this.thirdState, null, 9), 3);
                break;
            case 2:
                z0.v0_2 mutableState = this.stateHolder;
                mutableState.setValue(null);
                // Variants 2 to 4 differ only in the WalletScreens helper they call. Each clears
                // the holder first and passes the key "state" with an empty ab.m_2 array.
                WalletScreens.requestState(this.scope, this.secondState, this.thirdState, mutableState, "state", new ab.m_2[0]);
                break;
            case 3:
                z0.v0_2 mutableState2 = this.stateHolder;
                mutableState2.setValue(null);
                WalletScreens.requestStateUpdate(this.scope, this.secondState, this.thirdState, mutableState2, "state", new ab.m_2[0]);
                break;
            default:
                z0.v0_2 mutableState3 = this.stateHolder;
                mutableState3.setValue(null);
                WalletScreens.requestStateDefault(this.scope, this.secondState, this.thirdState, mutableState3, "state", new ab.m_2[0]);
                break;
        }
        return ab.j0_2.a;
    }
}
