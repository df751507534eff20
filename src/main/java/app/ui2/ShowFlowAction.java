/*
 * Click callback that launches one of three coroutines on the captured scope, picked by which
 * constructor built it. The context and payload fields change type by case: a BizPage and
 * MutableState for case 0, an Android Context and MutableState for case 1, and an ArrayList and
 * SnapshotStateList for case 2. Case 1 skips the launch when its state already holds a value.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.flow.SocialAction;

import com.talvovia.app2.data.BizPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ShowFlowAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * Typed Object because each constructor stores a different type here; invoke casts it back per
     * case.
     */
    public final Object context;
    public final MutableState state;
    public final int id;
    public final Object payload;
    /**
     * Set only by the constructors, never passed in, so the casts in invoke match what that
     * constructor stored.
     */
    public final int caseIndex;

    // Constructor for case 0
    public ShowFlowAction(CoroutineScope scope, BizPage context, int id, MutableState state, MutableState payload) {
	this.caseIndex = 0;
	this.scope = scope;
	this.context = context;
	this.id = id;
	this.state = state;
	this.payload = payload;
    }

    // Constructor for case 1
    public ShowFlowAction(int id, Context context, CoroutineScope scope, MutableState state, MutableState payload) {
	this.caseIndex = 1;
	this.scope = scope;
	this.state = state;
	this.id = id;
	this.context = context;
	this.payload = payload;
    }

    // Constructor for case 2
    public ShowFlowAction(CoroutineScope scope, int id, java.util.ArrayList context, androidx.compose.runtime.snapshots.SnapshotStateList payload, MutableState state) {
	this.caseIndex = 2;
	this.scope = scope;
	this.id = id;
	this.context = context;
	this.payload = payload;
	this.state = state;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		// Launch ThreadActionCoroutine2 for case 0
		BizPage context = (BizPage) this.context;
		MutableState payload = (MutableState) this.payload;
		CoroutineScope scope = this.scope;
		int idValue = this.id;
		MutableState state = this.state;
		// The same scope is both the target of BuildersKt.launch and an argument to
		// ThreadActionCoroutine2.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThreadActionCoroutine2(context, scope, idValue, state, payload, null));
		break;

	    case 1:
		Context appContext = (Context) this.context;
		payload = (MutableState) this.payload;
		State valueState = this.state;
		// Launches SocialAction only while the state holds no value yet
		Integer value = (Integer) valueState.getValue();
		// e.g. a state holding 5 makes a repeat click do nothing; only a null value lets
		// SocialAction start.
		if (value == null) {
		    idValue = this.id;
		    // The 2 selects which SocialAction body runs; valueState is the same state checked
		    // above.
		    SocialAction action = new SocialAction(idValue, appContext, valueState, payload, null, 2);
		    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
		}
		break;

	    default:
		java.util.ArrayList messages = (java.util.ArrayList) this.context;
		androidx.compose.runtime.snapshots.SnapshotStateList messages2 = (androidx.compose.runtime.snapshots.SnapshotStateList) this.payload;
		int idValue2 = this.id;
		MutableState state2 = this.state;
		// The 6 selects another SocialAction body. In this case context holds the ArrayList and
		// payload holds the androidx.compose.runtime.snapshots.SnapshotStateList value.
		SocialAction action2 = new SocialAction(idValue2, messages, messages2, state2, null, 6);
		kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action2);
		break;
	}

	// Returns Unit right away; launched jobs are not kept, so this callback cannot cancel them.
	return Unit.INSTANCE;
    }
}
