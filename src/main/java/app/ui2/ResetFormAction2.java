/*
 * Callback that starts an ad campaign submission: it marks stateB true, clears stateC to null,
 * then launches AdSubmitCoroutine on the captured scope with the campaign, eleven of the states,
 * the float state and onDone. The coroutine receives stateB and stateC again, so it can change
 * them after it starts; invoke returns as soon as the launch is made.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.AdCampaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetFormAction2 implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState stateB, stateC, stateE, stateF, stateG, stateM, stateN, stateO, stateP, stateQ, stateR;
    public final androidx.compose.runtime.MutableFloatState launcher;
    public final Function1 onDone;
    public final AdCampaign campaign;

    public ResetFormAction2(kotlinx.coroutines.CoroutineScope scope, MutableState stateB, MutableState stateC, AdCampaign campaign, MutableState stateE, MutableState stateF, MutableState stateG, MutableState stateM, MutableState stateN, MutableState stateO, MutableState stateP, MutableState stateQ, MutableState stateR, androidx.compose.runtime.MutableFloatState launcher, Function1 onDone) {
        this.scope = scope;
        this.stateB = stateB;
        this.stateC = stateC;
        this.campaign = campaign;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.launcher = launcher;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
	Boolean sTrue = Boolean.TRUE;
	// These two writes happen before launch is called, so the UI sees stateB true and stateC null
	// before the coroutine is started.
	this.stateB.setValue(sTrue);
	this.stateC.setValue(null);
	AdSubmitCoroutine action = new AdSubmitCoroutine(this.campaign, this.stateE, this.stateF, this.stateG, this.stateM, this.stateN, this.stateO, this.stateP, this.stateQ, this.stateR, this.launcher, this.stateB, this.onDone, this.stateC);
	// CoroutineStart.DEFAULT schedules the body on the scope's dispatcher; the returned Job is
	// dropped, so this callback cannot cancel it.
	kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
	return Unit.INSTANCE;
    }
}
