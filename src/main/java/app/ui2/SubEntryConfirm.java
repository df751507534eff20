/*
 * Prepares a confirmation for a sub entry as a Function0. invoke builds a message with the entry's
 * username and a matching AppointmentAction, then stores both as a Pair in messageState; the
 * action itself does not run here. The scope and the confirm, loading and dialog states are only
 * passed through to that action.
 */
package app.ui2;

import com.talvovia.app2.data.SubEntry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class SubEntryConfirm implements Function0 {
  public final int kind;
  public final SubEntry entry;
  public final CoroutineScope scope;
  public final MutableState confirmState;
  public final MutableState loadingState;
  public final MutableState dialogState;
  public final MutableState messageState;

  /**
   * kind 0 activates, 1 pauses and 2 reactivates; any other value asks to end.
   */
  public SubEntryConfirm(SubEntry entryIn, CoroutineScope scope, MutableState confirmState, MutableState loadingState, MutableState dialogState, MutableState messageState,int kind) {
    this.kind = kind;
    this.entry = entryIn;
    this.scope = scope;
    this.confirmState = confirmState;
    this.loadingState = loadingState;
    this.dialogState = dialogState;
    this.messageState = messageState;
  }

  @Override
  public final Object invoke() {
      switch(this.kind) {
          case 0:
              SubEntry entryIn = this.entry;
              // For a username "x" this gives "Activate @x?"; a null username shows as "null"
              // through string concatenation.
              String confirmMessage = ("Activate @" + entryIn.getUsername() + "?");
              AppointmentAction confirmAction = new AppointmentAction(entryIn, this.scope, this.confirmState, this.loadingState, this.dialogState, 0);
              Pair pair = new Pair(confirmMessage, confirmAction);
              this.messageState.setValue(pair);
              break;

          case 1:
              String username = this.entry.getUsername();
              String message = ("Pause @" + username + "?");
              // The message says "Pause" while AppointmentAction kind 1 sends "suspend".
              AppointmentAction action = new AppointmentAction(this.entry, this.scope, this.confirmState, this.loadingState, this.dialogState, 1);
              Pair pair1 = new Pair(message, action);
              this.messageState.setValue(pair1);
              break;


          case 2:
              String confirmUsername = this.entry.getUsername();
              String message2 = ("Reactivate @" + confirmUsername + "?");
              AppointmentAction confirmActio = new AppointmentAction(this.entry, this.scope, this.confirmState, this.loadingState, this.dialogState, 2);
              Pair pair3 = new Pair(message2, confirmActio);
              this.messageState.setValue(pair3);
              break;

          default:
              SubEntry entry = this.entry;
              String entryUser = entry.getUsername();
              // The default branch always builds AppointmentAction kind 3, whatever this.kind is;
              // kind 9, for example, still yields the "end" request.
              String message3 = ("End the relationship with @" + entryUser + "? They can later be appointed by another distributor.");
              AppointmentAction actionEnd = new AppointmentAction(entry, this.scope, this.confirmState, this.loadingState, this.dialogState, 3);
              Pair pairEnd = new Pair(message3, actionEnd);
              // Each branch sets messageState to a new Pair, replacing any Pair already there.
              this.messageState.setValue(pairEnd);
      }

    return Unit.INSTANCE;
  }
}
