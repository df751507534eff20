package app.ui2;

/**
 * Submit handler for the verification code step. It stays a no-op until the code is exactly six
 * characters, then hands every form state to launchSave.
 */
public final class CodeLengthCheck implements kotlin.jvm.functions.Function0 {
    public final z0.v0_2 codeState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final z0.v0_2 emailState;
    public final kotlin.jvm.functions.Function0 onError;
    public final z0.v0_2 nameState;
    public final z0.v0_2 passwordState;
    public final z0.v0_2 loadingState;
    public final z0.v0_2 errorState;
    public final z0.v0_2 messageState;
    public final z0.v0_2 tokenState;
    public final z0.v0_2 doneState;
    public final z0.s0_2 attemptState;

    /**
     * Parameters do not follow field order. The first state is the code, the next three are email,
     * name and password, and the int state is the attempt counter.
     */
    public CodeLengthCheck(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function0 actionCallback, z0.s0_2 mutableIntState, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3, z0.v0_2 mutableState4, z0.v0_2 mutableState5, z0.v0_2 mutableState6, z0.v0_2 mutableState7, z0.v0_2 mutableState8, z0.v0_2 mutableState9) {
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
        this.attemptState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        z0.v0_2 mutableState = this.codeState;
        // Only submit once the full six-character code has been entered
        if (((String) mutableState.getValue()).length() == 6) {
            // The code state goes between password and loading. This order must match launchSave's
            // parameter list.
            AuthScreens2.launchSave(this.scope, this.onError, this.attemptState, this.emailState, this.nameState, this.passwordState, mutableState, this.loadingState, this.errorState, this.messageState, this.tokenState, this.doneState);
        }
        return kotlin.Unit.INSTANCE;
    }
}
