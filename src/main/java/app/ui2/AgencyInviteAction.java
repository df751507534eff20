/*
 * Sends an answer to an agency invite as a Function0. Kind 0 sends "accept" and every other kind
 * sends "decline", each with a single ("agency_id", id) pair taken from the invite, through
 * WalletScreens.launchWithContext together with the stored scope, context and state.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.AgencyInvite;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class AgencyInviteAction implements Function0 {
    public final int kind;
    public final AgencyInvite invite;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final MutableState state;

    /**
     * kind is stored as given and only 0 is special, so 1 and 5 both decline.
     */
    public AgencyInviteAction(AgencyInvite inviteIn, kotlinx.coroutines.CoroutineScope scope, Context context, MutableState state,int kind){
        this.kind = kind;
        this.invite = inviteIn;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

  @Override
  public final Object invoke() {
      switch (kind){
          case 0:
              AgencyInvite invite = this.invite;
              Pair[] pairs = new Pair[1];
              Integer id2 = invite.getAgency_id();
              // getAgency_id returns an Integer, which goes into the pair as it is.
              pairs[0] = new Pair("agency_id", id2);

              WalletScreens.launchWithContext(this.scope, this.context, this.state, "accept", pairs);

          break;

          default:
              AgencyInvite invites = this.invite;
              Pair[] pairs2 = new Pair[1];
              Integer id3 = invites.getAgency_id();
              pairs2[0] = new Pair("agency_id", id3);
              WalletScreens.launchWithContext(this.scope, this.context, this.state, "decline", pairs2);
      }
    return Unit.INSTANCE;
  }
}
