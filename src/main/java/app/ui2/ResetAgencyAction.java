/*
 * Callback that selects the captured HostAgency: it writes the agency id into stateC, clears
 * stateD to an empty string and sets stateE to false. The two branches are identical, so caseIndex
 * has no effect.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.HostAgency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAgencyAction implements Function0 {
    public final HostAgency agency;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final int caseIndex;

    public ResetAgencyAction(HostAgency agency, MutableState stateC, MutableState stateD, MutableState stateE, int caseIndex) {
	this.caseIndex = caseIndex;
	this.agency = agency;
	this.stateC = stateC;
	this.stateD = stateD;
	this.stateE = stateE;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		// The three writes run one after another on the calling thread before invoke returns Unit.
		WalletScreens.setIntValue(this.agency.getId(), this.stateC);
		this.stateD.setValue("");
		WalletScreens.setSelected(this.stateE, false);
		break;

	    default:
		WalletScreens.setIntValue(this.agency.getId(), this.stateC);
		this.stateD.setValue("");
		WalletScreens.setSelected(this.stateE, false);
		break;
	}

	return Unit.INSTANCE;
    }
}
