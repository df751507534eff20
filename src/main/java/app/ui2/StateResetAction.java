/*
 * Writes fixed values into two held states when invoked, with kind choosing the pair of values.
 * Kinds 0 to 2 store an integer and "pending". Kinds 4 to 12 store a string or null in the first
 * state and null in the second. Kinds 13, 14 and 17 store false and then true.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Writes preset values into a pair of states; the kind selects which values are written
public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState valueState;
    public final MutableState statusState;
    
    /**
     * first becomes valueState and second becomes statusState, so the order of the two state
     * arguments decides which value each state receives.
     */
    public StateResetAction(int kind, MutableState first, MutableState second) {
        this.kind = kind;
        this.valueState = first;
        this.statusState = second;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                valueState.setValue(0);
                statusState.setValue("pending");
                break;
            case 1:
                valueState.setValue(1);
                statusState.setValue("pending");
                break;
            case 2:
                valueState.setValue(2);
                statusState.setValue("pending");
                break;
            // Kind 3 writes the second state through WalletScreens.setIntValue with 0 rather than
            // through setValue.
            case 3:
                valueState.setValue("direct");
                WalletScreens.setIntValue(0, statusState);
                break;
            case 4:
                valueState.setValue("landing");
                statusState.setValue(null);
                break;
            case 5:
                valueState.setValue("email");
                statusState.setValue(null);
                break;
            case 6:
                valueState.setValue("reset_phone");
                statusState.setValue(null);
                break;
            // Several kinds write identical pairs: 4, 7 and 11 all set "landing" and null, 8 and
            // 12 both set "forgot" and null, and 13, 14 and 17 all set false and then true.
            case 7:
                valueState.setValue("landing");
                statusState.setValue(null);
                break;
            case 8:
                valueState.setValue("forgot");
                statusState.setValue(null);
                break;
            case 9:
                valueState.setValue("");
                statusState.setValue(null);
                break;
            case 10:
                valueState.setValue(null);
                statusState.setValue(null);
                break;
            case 11:
                valueState.setValue("landing");
                statusState.setValue(null);
                break;
            case 12:
                valueState.setValue("forgot");
                statusState.setValue(null);
                break;
            case 13:
                valueState.setValue(Boolean.FALSE);
                statusState.setValue(Boolean.TRUE);
                break;
            case 14:
                valueState.setValue(Boolean.FALSE);
                statusState.setValue(Boolean.TRUE);
                break;
            case 15:
                valueState.setValue(null);
                statusState.setValue(null);
                break;
            case 16:
                valueState.setValue(null);
                statusState.setValue("");
                break;
            case 17:
                valueState.setValue(Boolean.FALSE);
                statusState.setValue(Boolean.TRUE);
                break;
            // Kinds 18 and above, and negative kinds, write only when
            // WalletScreens.getBooleanValue(valueState) returns false. Then setFlagState2 receives
            // statusState and false. This branch makes no direct write to valueState.
            default:
                if (!WalletScreens.getBooleanValue(valueState)) {
                    WalletScreens.setFlagState2(statusState, false);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
