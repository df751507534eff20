/*
 * Starts one of several submit flows chosen by kind when invoked as a Function0, sharing a
 * coroutine scope, a Context and three MutableState holders. Kind 0 launches an IdentitySaver.
 * Kind 1 first sets textState through StagePrivacyScreens.setFlag and then launches a
 * SuspendAction. Kind 4 and every other kind call WalletScreens.setChecked on textState and launch
 * a PhoneCodeAction, given 0 for kind 4 and 1 otherwise. Each launch uses EmptyCoroutineContext
 * and CoroutineStart.DEFAULT, so invoke returns without waiting for the coroutine.
 */
package app.ui2;

// The rest of app.ui2.SubmitActionLambda: kinds 2 and 3 (social.php?a=agency leave_direct / dispute, the host
// centre's MessageInputContent) and the constructor that takes textState first are in the build
// (src/main/java/app/ui2/SubmitActionLambda.java); kind 0 waits on IdentitySaver and kind 1 on
// app.actions.SuspendAction kind 7 (declared nowhere); kinds 4 and 5 (PhoneCodeAction) have no host.

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.actions.SuspendAction;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitActionLambda implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int kind;
    public final MutableState textState;
    public final Context context;
    public final MutableState flagState;
    public final MutableState sendState;
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // Kind 0 hands an IdentitySaver built with 1 to BuildersKt.launch.
                IdentitySaver saver = new IdentitySaver(1, this.context, null, this.textState, this.flagState, this.sendState);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, saver);
                return Unit.INSTANCE;
            case 1:
                // The flag is set on textState before the coroutine is launched, so it is already
                // in place when SuspendAction starts.
                StagePrivacyScreens.setFlag(this.textState, true);
                SuspendAction suspendAction = new SuspendAction(this.textState, this.context, this.scope, this.flagState, this.sendState, null, 7);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, suspendAction);
                return Unit.INSTANCE;
            case 4:
                WalletScreens.setChecked(this.textState, true);
                PhoneCodeAction codeAction = new PhoneCodeAction(0, this.context, null, this.flagState, this.sendState, this.textState);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, codeAction);
                return Unit.INSTANCE;
            // Kinds 2, 3 and any value outside 0, 1 and 4 reach this branch and launch
            // PhoneCodeAction with 1.
            default:
                WalletScreens.setChecked(this.textState, true);
                codeAction = new PhoneCodeAction(1, this.context, null, this.flagState, this.sendState, this.textState);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, codeAction);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes kind 1 and takes context before textState. The other takes the kind
     * explicitly and context last, so a call must match one order exactly.
     */
    public SubmitActionLambda(kotlinx.coroutines.CoroutineScope scope, Context context, MutableState textState, MutableState flagState, MutableState sendState) {
        this.kind = 1;
        this.scope = scope;
        this.textState = textState;
        this.context = context;
        this.flagState = flagState;
        this.sendState = sendState;
    }

    public SubmitActionLambda(kotlinx.coroutines.CoroutineScope scope, MutableState textState, MutableState flagState, MutableState sendState, Context context, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.textState = textState;
        this.flagState = flagState;
        this.sendState = sendState;
        this.context = context;
    }

}
