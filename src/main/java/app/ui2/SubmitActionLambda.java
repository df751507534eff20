package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The rest of this class (kinds 0, 1, 4 and 5; the other two constructors) is under
// src/pending/java/app/ui2/SubmitActionLambda.java.
/**
 * The kind selects which action runs. The meaning of textState depends on the kind: kinds 2 and 3
 * read it as text, and kinds 1, 4 and 5 pass it to a setter with true.
 */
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
            // Kinds 0 and 1 stay under src/pending (same path): kind 0 launches IdentitySaver and kind 1
            // app.actions.SuspendAction kind 7, both declared nowhere; kinds 4 and 5 (PhoneCodeAction) have no host
            // yet. Kinds 2 and 3 (the host centre's "Go direct" and dispute, MessageInputContent) are built.
            case 0:
            case 1:
                throw new IllegalArgumentException("SubmitActionLambda kind " + this.kind);
            case 2:
                // The Pair reads the text before the field is cleared below. Moving the clear
                // above this call would send an empty string.
                WalletScreens.launchWithContext(this.scope, this.context, this.flagState, "leave_direct", new Pair("confirm", this.textState.getValue()));
                this.sendState.setValue(Boolean.valueOf(false));
                this.textState.setValue("");
                return Unit.INSTANCE;
            case 3:
                // This is the same sequence as kind 2, using the "dispute" action and the "text"
                // key.
                WalletScreens.launchWithContext(this.scope, this.context, this.flagState, "dispute", new Pair("text", this.textState.getValue()));
                this.sendState.setValue(Boolean.valueOf(false));
                this.textState.setValue("");
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("SubmitActionLambda kind " + this.kind);
        }
    }

    /**
     * Here textState comes first and the scope second.
     */
    public SubmitActionLambda(MutableState textState, kotlinx.coroutines.CoroutineScope scope, Context context, MutableState flagState, MutableState sendState, int kind) {
        this.kind = kind;
        this.textState = textState;
        this.scope = scope;
        this.context = context;
        this.flagState = flagState;
        this.sendState = sendState;
    }
}
