/*
 * Click callback that launches a background action on the captured scope, picked by caseIndex,
 * with one shared state, three more states and a Context. Cases 1, 2 and the default first set the
 * shared state to true through a WalletScreens helper and only then launch, while case 0 launches
 * StageActionCoroutine without touching it. Two constructors set the case to 0 or 1; the third
 * takes any case index.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.actions.SuspendAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler3 implements Function0 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;
    public final MutableState stateE;
    public final MutableState stateF;
    public final Context context;
    public final MutableState stateG;
    /**
     * Any value other than 0, 1 or 2 runs the default SuspendAction branch.
     */
    public final int caseIndex;

    // Runs case 0
    public ActionHandler3(kotlinx.coroutines.CoroutineScope scope, MutableState state, MutableState stateE, MutableState stateF, MutableState stateG, Context context) {
	this.caseIndex = 0;
	this.scope = scope;
	this.state = state;
	this.stateE = stateE;
	this.stateF = stateF;
	this.stateG = stateG;
	this.context = context;
    }

    // Runs case 1
    public ActionHandler3(kotlinx.coroutines.CoroutineScope scope, MutableState state, Context context, MutableState stateE, MutableState stateF, MutableState stateG) {
	this.caseIndex = 1;
	this.scope = scope;
	this.state = state;
	this.context = context;
	this.stateE = stateE;
	this.stateF = stateF;
	this.stateG = stateG;
    }

    /**
     * The only way to reach case 2 or the default; passing 0 or 1 behaves the same as the matching
     * constructor above.
     */
    public ActionHandler3(kotlinx.coroutines.CoroutineScope scope, MutableState state, MutableState stateE, MutableState stateF, Context context, MutableState stateG, int caseIndex) {
	this.caseIndex = caseIndex;
	this.scope = scope;
	this.state = state;
	this.stateE = stateE;
	this.stateF = stateF;
	this.context = context;
	this.stateG = stateG;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {

	    case 0:
		MutableState state = this.state;
		MutableState stateE = this.stateE;
		MutableState stateF = this.stateF;
		MutableState stateG = this.stateG;
		Context context = this.context;
		StageActionCoroutine action = new StageActionCoroutine(state, stateE, stateF, stateG, context,  null);
		kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
		break;	

	    case 1:
		MutableState state1 = this.state;
		// The flag is written before launch is called, so it is already true when the coroutine
		// starts.
		WalletScreens.setFlagState(state1, true);
		Context context1 = this.context;
		kotlinx.coroutines.CoroutineScope scope1 = this.scope;
		MutableState stateE1 = this.stateE;
		MutableState stateF1 = this.stateF;
		MutableState stateG1 = this.stateG;
		// The scope is both the launch target and an argument, so the coroutine receives the same
		// scope it runs in.
		kotlinx.coroutines.BuildersKt.launch(scope1, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitActionCoroutine(state1, context1, scope1, stateE1, stateF1, stateG1, null));
		break;

	    case 2:
		MutableState state2 = this.state;
		// Case 2 uses setBooleanState2 rather than setFlagState, and passes the states to
		// SubmitActionCoroutine in a different order than case 1.
		WalletScreens.setBooleanState2(state2, true);
		MutableState stateE2 = this.stateE;
		MutableState stateF2 = this.stateF;
		Context context2 = this.context;
		kotlinx.coroutines.CoroutineScope scope2 = this.scope;
		MutableState stateG2 = this.stateG;
		kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitActionCoroutine(stateE2, stateF2, state2, context2, scope2, stateG2, null));
		break;

	    default:
		MutableState state3 = this.state;
		WalletScreens.setBooleanState2(state3, true);
		MutableState stateE3 = this.stateE;
		MutableState stateF3 = this.stateF;
		Context context3 = this.context;
		MutableState stateG3 = this.stateG;
		// The 13 selects which SuspendAction body runs; unlike cases 1 and 2, the scope is not
		// passed in.
		SuspendAction action2 = new SuspendAction(stateE3, stateF3, state3, context3, stateG3, null, 13);
		kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action2);
		break;
	}

	return Unit.INSTANCE;
    }
}
