/*
 * Sends one appointment state change as a Function0. kind selects the action string, and the
 * appointment's id goes in a single ("aid", id) pair. Both go to WalletScreens.launchRequest with
 * the scope and the confirm, loading and dialog states. SubEntryConfirm creates these with kinds 0
 * to 3 and pairs each with a confirmation message in its messageState.
 */
package app.ui2;

import com.talvovia.app2.data.SubEntry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class AppointmentAction implements Function0 {
  public final int kind;
  public final SubEntry appointment;
  public final CoroutineScope scope;
  public final MutableState confirmState;
  public final MutableState loadingState;
  public final MutableState dialogState;

  /**
   * kind 0 is activate, 1 suspend and 2 reactivate; any other value, such as 3, falls to end.
   */
  public AppointmentAction(SubEntry appointmentIn, CoroutineScope scope, MutableState confirmState,MutableState loadingState,
                           MutableState dialogState, int kind) {
      this.kind = kind;
      this.appointment = appointmentIn;
      this.scope = scope;
      this.confirmState = confirmState;
      this.loadingState = loadingState;
      this.dialogState  = dialogState;
  }

  @Override
  public final Object invoke() {
      switch(this.kind) {
          case 0:
              Pair[] pairs = new Pair[1];
              // Each branch reads the id when invoke runs, not when the action is built.
              Integer id4 = this.appointment.getAppointment_id();
              pairs[0] = new Pair("aid", id4);
              WalletScreens.launchRequest(this.scope, this.confirmState, this.loadingState, this.dialogState, "activate", pairs);
    break;

              case 1:
                  Pair[] pairs2 = new Pair[1];
                  Integer id5 = this.appointment.getAppointment_id();
                  pairs2[0] = new Pair("aid", id5);
                  WalletScreens.launchRequest(this.scope, this.confirmState, this.loadingState, this.dialogState, "suspend", pairs2);
    break;

                  case 2:
                      Pair[] pairs3 = new Pair[1];
                      Integer id6 = this.appointment.getAppointment_id();
                      pairs3[0] = new Pair("aid", id6);
                      WalletScreens.launchRequest(this.scope, this.confirmState, this.loadingState, this.dialogState, "reactivate", pairs3);
    break;

                      default:
                          Pair[] pairs4 = new Pair[1];
                          Integer id7 = this.appointment.getAppointment_id();
                          pairs4[0] = new Pair("aid", id7);
                          // This branch has no break because it ends the switch; any kind outside
                          // 0 to 2 lands here.
                          WalletScreens.launchRequest(this.scope, this.confirmState, this.loadingState, this.dialogState, "end", pairs4);
    }
    return Unit.INSTANCE;
  }
}
