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

    public LoadingButton(long j, kotlinx.coroutines.CoroutineScope scope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.scope = scope;
        this.userId = j;
        this.loadingState = mutableState;
        this.flag = mutableState2;
        this.resultState = mutableState3;
        this.errorState = mutableState4;
        this.messageState = mutableState5;
        this.balanceState = mutableState6;
        this.dialogState = mutableState7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl;
        Composer composer = (Composer) obj;
        // getSkipping() is consulted only when the low two flag bits equal 2. Otherwise the button is always
        // emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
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
                long j = this.userId;
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                MutableState mutableState = this.loadingState;
                MutableState mutableState2 = this.flag;
                MutableState mutableState3 = this.resultState;
                MutableState mutableState4 = this.errorState;
                MutableState mutableState5 = this.messageState;
                MutableState mutableState6 = this.balanceState;
                MutableState mutableState7 = this.dialogState;
                rememberedValue = new LoadingStarter(j, scope, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7);
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            composerImpl2.endReplaceGroup();
            v0.z1_2.g((kotlin.jvm.functions.Function0) rememberedValue, null, booleanValue, null, null, null, h1.b_2.c(1930160724, new SlotContentLambda(21, this.loadingState), composerImpl2), composerImpl2, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
