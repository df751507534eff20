package app.ui2;

import androidx.compose.runtime.Composer;

/**
 * Button content that starts LoadingStarter for userId. The button is enabled only while
 * loadingState is false.
 */
public final class LoadingButton implements kotlin.jvm.functions.Function2 {

    public final z0.v0_2 loadingState;

    public final kotlinx.coroutines.CoroutineScope scope;
    public final z0.v0_2 flag;
    public final z0.v0_2 resultState;
    public final z0.v0_2 errorState;
    public final z0.v0_2 messageState;
    public final z0.v0_2 balanceState;
    public final z0.v0_2 dialogState;
    public final long userId;

    public LoadingButton(long j, kotlinx.coroutines.CoroutineScope scope, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3, z0.v0_2 mutableState4, z0.v0_2 mutableState5, z0.v0_2 mutableState6, z0.v0_2 mutableState7) {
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
        z0.o composerImpl;
        Composer composer = (Composer) obj;
        // D() is consulted only when the low two flag bits equal 2. Otherwise the button is always
        // emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (z0.o) composer).D()) {
            composerImpl.R();
        } else {
            // The button is only enabled while no request is in progress
            boolean booleanValue = !WalletScreens.getBooleanValue(this.loadingState);
            z0.o composerImpl2 = (z0.o) composer;
            composerImpl2.X(-305342643);
            // A new LoadingStarter is built only when i(scope) or f(userId) reports true, or when
            // N() returns z0.l_2.a. Otherwise the stored object is reused, along with the state
            // objects it captured when it was built.
            boolean changedObject = composerImpl2.i(this.scope) | composerImpl2.f(this.userId);
            Object rememberedValue = composerImpl2.N();
            if (changedObject || rememberedValue == z0.l_2.a) {
                long j = this.userId;
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                z0.v0_2 mutableState = this.loadingState;
                z0.v0_2 mutableState2 = this.flag;
                z0.v0_2 mutableState3 = this.resultState;
                z0.v0_2 mutableState4 = this.errorState;
                z0.v0_2 mutableState5 = this.messageState;
                z0.v0_2 mutableState6 = this.balanceState;
                z0.v0_2 mutableState7 = this.dialogState;
                rememberedValue = new LoadingStarter(j, scope, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7);
                composerImpl2.h0(rememberedValue);
            }
            composerImpl2.q(false);
            v0.z1_2.g((kotlin.jvm.functions.Function0) rememberedValue, null, booleanValue, null, null, null, h1.b_2.c(1930160724, new SlotContentLambda(21, this.loadingState), composerImpl2), composerImpl2, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
