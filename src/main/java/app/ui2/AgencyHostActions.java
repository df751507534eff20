/*
 * Callback for one host row, where classId chooses between sending the host's rate and asking to
 * confirm a NOC. Case 0 reads the rate text and packs it with the host id into two named pairs. It
 * then hands them, with the scope and the loading, message and dialog states, to
 * WalletScreens.setLoadingAndLaunch under the action name "rate". Cases 1 and the default do no
 * work of their own. They build a prompt naming the host and a HostInviteAction, and write both
 * into dialogState as one Pair; the action is created here but not invoked.
 */
package app.ui2;

import kotlin.Pair;
import kotlin.Unit;
import com.talvovia.app2.data.AgencyHost;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class AgencyHostActions implements Function0 {
    public final AgencyHost $host;
    public final MutableState $loadingState;
    public final MutableState $messageState;
    /**
     * Holds the rate as typed text; only case 0 parses it, and the HostInviteAction built in the
     * other branches receives the state itself.
     */
    public final MutableState $rateInputState;
    public final CoroutineScope $scope;
    /**
     * Receives the prompt and its action as one Pair in case 1 and the default; case 0 only
     * forwards it to setLoadingAndLaunch.
     */
    public final MutableState dialogState;
    // selects the branch taken by invoke()
    public final int classId;

    public AgencyHostActions(AgencyHost host, CoroutineScope scope, MutableState rateInputState, MutableState loadingState, MutableState messageState, MutableState dialogState, int classId) {
        this.classId = classId;
        this.$host = host;
        this.$scope = scope;
        this.$rateInputState = rateInputState;
        this.$loadingState = loadingState;
        this.$messageState = messageState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        HostInviteAction action;
        switch (this.classId) {
            case 0: {
                // Exactly two pairs are sent: host_id first, then rate.
                Pair[] pairArr = new Pair[2];
                Integer id = this.$host.getId();
                pairArr[0] = new Pair("host_id", id);
                // When toDoubleOrNull returns null, the rate sent is 0.0. A parsed 12.5 is sent as 12.5.
                Double parsed = kotlin.text.StringsKt.toDoubleOrNull((String) this.$rateInputState.getValue());
                double rate = 0.0;
                if (parsed != null) {
                    rate = parsed.doubleValue();
                }
                pairArr[1] = new Pair("rate", rate);
                WalletScreens.setLoadingAndLaunch(this.$scope, this.$loadingState, this.$messageState, this.dialogState, "rate", pairArr);
                return Unit.INSTANCE;
            }
            case 1: {
                AgencyHost host = this.$host;
                String username = host.getUsername();
                String message = "Release @" + username + " with a NOC? They can join another agency.";
                // Index 0 goes with the release prompt and index 3 below with the grant prompt;
                // both actions get the rate input, loading and message states but not dialogState.
                action = new HostInviteAction(host, this.$scope, this.$rateInputState, this.$loadingState, this.$messageState, 0);
                // One setValue carries both prompt and action, so a reader of dialogState always
                // gets them as a matched pair.
                this.dialogState.setValue(new Pair(message, action));
                return Unit.INSTANCE;
            }
            default: {
                AgencyHost host = this.$host;
                String username = host.getUsername();
                String message = "Grant a NOC to @" + username + "? They leave your agency and can join another.";
                action = new HostInviteAction(host, this.$scope, this.$rateInputState, this.$loadingState, this.$messageState, 3);
                this.dialogState.setValue(new Pair(message, action));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always yields the rate branch (classId 0); the rate input state comes before the scope here,
     * the reverse of the seven-argument constructor.
     */
    public AgencyHostActions(AgencyHost host, MutableState rateInputState, CoroutineScope scope, MutableState loadingState, MutableState messageState, MutableState dialogState) {
        this.classId = 0;
        this.$host = host;
        this.$rateInputState = rateInputState;
        this.$scope = scope;
        this.$loadingState = loadingState;
        this.$messageState = messageState;
        this.dialogState = dialogState;
    }
}
