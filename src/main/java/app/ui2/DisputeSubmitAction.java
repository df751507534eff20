/*
 * Starts a submit of text through one of two paths when invoked as a Function0. Kind 0 calls
 * WalletScreens.submitApplication directly with the scope, the text and four MutableState holders;
 * kind 1 builds a SubscribeAction coroutine. The two constructors share one parameter list in
 * different orders and each fixes kind: text second means kind 1, text last means kind 0.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisputeSubmitAction implements Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String text;
    public final MutableState textState;
    public final MutableState flagState;
    public final MutableState sendState;
    public final MutableState errorState;
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // The states are passed in the order text, flag, send, error. submitApplication
                // receives them by position, so this order must match its parameters.
                WalletScreens.submitApplication(this.scope, this.text, this.textState, this.flagState, this.sendState, this.errorState);
                return Unit.INSTANCE;
            default:
                // Kind 1 builds a SubscribeAction from the text and states and hands it to
                // BuildersKt.launch together with the scope.
                SubscribeAction action = new SubscribeAction(this.text, 0, this.textState, this.flagState, this.sendState, this.errorState, null);
                // EmptyCoroutineContext adds nothing, so the coroutine runs under the scope's own
                // context. CoroutineStart.DEFAULT schedules it at once, and invoke returns without
                // waiting.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                return Unit.INSTANCE;
        }
    }

    public DisputeSubmitAction(kotlinx.coroutines.CoroutineScope scope, String text, MutableState textState, MutableState flagState, MutableState sendState, MutableState errorState) {
        this.kind = 1;
        this.scope = scope;
        this.text = text;
        this.textState = textState;
        this.flagState = flagState;
        this.sendState = sendState;
        this.errorState = errorState;
    }

    public DisputeSubmitAction(kotlinx.coroutines.CoroutineScope scope, MutableState textState, MutableState flagState, MutableState sendState, MutableState errorState, String text) {
        this.kind = 0;
        this.scope = scope;
        this.textState = textState;
        this.flagState = flagState;
        this.sendState = sendState;
        this.errorState = errorState;
        this.text = text;
    }
}
