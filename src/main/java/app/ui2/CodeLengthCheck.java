/*
 * Gates code submission on length: when invoked, it hands the captured scope, error callback and
 * every state holder to AuthScreens2.launchSave. If the code is any length other than six, it
 * returns Unit without doing anything.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class CodeLengthCheck implements kotlin.jvm.functions.Function0 {
    public final MutableState codeState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState emailState;
    public final kotlin.jvm.functions.Function0 onError;
    public final MutableState nameState;
    public final MutableState passwordState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState tokenState;
    public final MutableState doneState;
    public final MutableState attemptState;

    /**
     * Parameter order differs from field order: mutableIntState becomes attemptState, and the
     * second MutableState (not the first) becomes codeState. Callers must match this order.
     */
    public CodeLengthCheck(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function0 actionCallback, MutableState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.codeState = mutableState;
        this.scope = scope;
        this.emailState = mutableState2;
        this.nameState = mutableState3;
        this.passwordState = mutableState4;
        this.loadingState = mutableState5;
        this.errorState = mutableState6;
        this.messageState = mutableState7;
        this.tokenState = mutableState8;
        this.doneState = mutableState9;
        this.onError = actionCallback;
        // invoke casts attemptState to MutableIntState, so the object passed here must implement
        // that interface or the cast throws ClassCastException.
        this.attemptState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // codeState must hold a non-null String; the cast below throws for other types, and
        // length() throws on null.
        MutableState mutableState = this.codeState;
        // Only submit once the full six-character code has been entered
        if (((String) mutableState.getValue()).length() == 6) {
            // launchSave receives the codeState holder itself rather than the checked text, so it
            // reads whatever value the state holds when it runs.
            AuthScreens2.launchSave(this.scope, this.onError, (androidx.compose.runtime.MutableIntState) this.attemptState, this.emailState, this.nameState, this.passwordState, mutableState, this.loadingState, this.errorState, this.messageState, this.tokenState, this.doneState);
        }
        return kotlin.Unit.INSTANCE;
    }
}
