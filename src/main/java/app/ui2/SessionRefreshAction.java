/*
 * Handles a three-argument result callback. It clears a flag through WalletScreens.resetFlag and
 * stores the message in textState. On success it also refreshes Session and starts loading again
 * through WalletScreens.startLoading with the list, page and flag states.
 */
package app.ui2;

import com.talvovia.app2.data.Session;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SessionRefreshAction implements Function3 {
    public final kotlinx.coroutines.CoroutineScope launchScope;
    public final MutableState listState;
    public final MutableState pageState;
    public final MutableState flagState;
    public final MutableState resetState;
    public final MutableState textState;
    @Override
    public final Object invoke(Object successArg, Object valueArg, Object messageArg) {
        // A first argument that is not a Boolean, or a second that is not a Long, throws
        // ClassCastException.
        boolean changed = ((Boolean)successArg).booleanValue();
        ((Long)valueArg).longValue();
        String message = (String) messageArg;
        WalletScreens.resetFlag(resetState);
        // The message is stored whatever the outcome, including null, before the success check.
        textState.setValue(message);
        if (changed) {
            Session.INSTANCE.refresh();
            WalletScreens.startLoading(launchScope, listState, pageState, flagState);
        }
        return Unit.INSTANCE;
    }

    public SessionRefreshAction(MutableState resetState, MutableState textState, kotlinx.coroutines.CoroutineScope launchScope, MutableState listState, MutableState pageState, MutableState flagState) {
        this.resetState = resetState;
        this.textState = textState;
        this.launchScope = launchScope;
        this.listState = listState;
        this.pageState = pageState;
        this.flagState = flagState;
    }
}
