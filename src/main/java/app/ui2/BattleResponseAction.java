/*
 * Turns a click on a battle row into a background request. invoke reads the row id, passes
 * loadingState and true to WalletScreens.setFlag, then launches an ActionCoroutine on the given
 * scope. That coroutine carries the word "accept" or "decline" together with the id and the shared
 * states. caseIndex alone decides which word is sent.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.BattleRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BattleResponseAction implements Function0 {
    public final int caseIndex;
    public final BattleRow row;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState loadingState;
    public final Context context;
    public final MutableState messageState;
    public final MutableState statusState;

    public BattleResponseAction(BattleRow row, kotlinx.coroutines.CoroutineScope scope, MutableState loadingState, Context context, MutableState messageState, MutableState statusState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.row = row;
        this.scope = scope;
        this.loadingState = loadingState;
        this.context = context;
        this.messageState = messageState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        // Only 0 sends "accept". Any other value, 1 or 99 alike, falls to default and sends
        // "decline".
        switch (caseIndex) {
            case 0:
                // The id is read at click time, not when the action is built, so it follows the
                // row object as it is then.
                int id = row.getId();
                // setFlag is called before launch, so it has finished before any of the
                // coroutine's code runs.
                WalletScreens.setFlag(loadingState, true);
                String message = "accept";
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(message, id, loadingState, context, scope, messageState, statusState, null, 2));
                return Unit.INSTANCE;
            default:
            int id2 = row.getId();
            WalletScreens.setFlag(loadingState, true);

                String message2 = "decline";
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(message2, id2, loadingState, context, scope, messageState, statusState, null, 2));
                return Unit.INSTANCE;
        }
    }
}
