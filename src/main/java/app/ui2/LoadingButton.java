package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Button content that starts LoadingStarter for userId. The button is enabled only while
 * loadingState is false.
 */
public final class LoadingButton implements kotlin.jvm.functions.Function2 {

    public final MutableState loadingState;

    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState flag;
    public final MutableState resultState;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState balanceState;
    public final MutableState dialogState;
    public final long userId;

    public LoadingButton(long userId, kotlinx.coroutines.CoroutineScope scope, MutableState loadingState, MutableState flag, MutableState resultState, MutableState errorState, MutableState messageState, MutableState balanceState, MutableState dialogState) {
        this.scope = scope;
        this.userId = userId;
        this.loadingState = loadingState;
        this.flag = flag;
        this.resultState = resultState;
        this.errorState = errorState;
        this.messageState = messageState;
        this.balanceState = balanceState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        // getSkipping() is consulted only when the low two flag bits equal 2. Otherwise the button is always
        // emitted.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The button is only enabled while no request is in progress
            boolean booleanValue = !WalletScreens.getBooleanValue(this.loadingState);
            Composer composerImpl2 = composer;
            composerImpl2.startReplaceGroup(-305342643);
            // A new LoadingStarter is built only when changed(scope) or changed(userId) reports true, or when
            // rememberedValue() returns Composer.Empty. Otherwise the stored object is reused, along with the state
            // objects it captured when it was built.
            boolean changedObject = composerImpl2.changed(this.scope) | composerImpl2.changed(this.userId);
            Object rememberedValue = composerImpl2.rememberedValue();
            if (changedObject || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LoadingStarter(this.userId, this.scope, this.loadingState, this.flag, this.resultState, this.errorState, this.messageState, this.balanceState, this.dialogState);
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            composerImpl2.endReplaceGroup();
            v0.z1_2.g((kotlin.jvm.functions.Function0) rememberedValue, null, booleanValue, null, null, null, h1.b_2.c(1930160724, new SlotContentLambda(21, this.loadingState), composerImpl2), composerImpl2, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
