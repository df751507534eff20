/*
 * When invoked as a no-argument Function0, runs WalletScreens.launchPhotoPicker with the stored
 * flag, two ManagedActivityResultLauncher handles and the Context, then returns Unit. All three
 * branches make the identical call, so kind does not change the outcome.
 */
package app.ui2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActionLambda implements Function0 {
    public final boolean flag;
    /**
     * firstHandle and secondHandle reach launchPhotoPicker in this order, after flag and before
     * context. Swapping them at construction swaps their positions in the call.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher firstHandle;
    public final androidx.activity.compose.ManagedActivityResultLauncher secondHandle;
    public final Context context;
    public final int kind;
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                WalletScreens.launchPhotoPicker(this.flag, this.firstHandle, this.secondHandle, this.context);
                return Unit.INSTANCE;
            case 1:
                WalletScreens.launchPhotoPicker(this.flag, this.firstHandle, this.secondHandle, this.context);
                return Unit.INSTANCE;
            default:
                WalletScreens.launchPhotoPicker(this.flag, this.firstHandle, this.secondHandle, this.context);
                return Unit.INSTANCE;
        }
    }

    public ContextActionLambda(boolean flag, androidx.activity.compose.ManagedActivityResultLauncher firstHandle, androidx.activity.compose.ManagedActivityResultLauncher secondHandle, Context context, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.firstHandle = firstHandle;
        this.secondHandle = secondHandle;
        this.context = context;
    }
}
