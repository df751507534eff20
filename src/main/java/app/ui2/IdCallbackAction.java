/*
 * Sends one id from the held Qeeper to a one-argument callback, with kind choosing which id, and
 * reads it only when invoke runs.
 */
package app.ui2;

import com.talvovia.app2.data.Qeeper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the qeeper's id or room id to the callback
public final class IdCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Qeeper qeeper;
    
    public IdCallbackAction(Function1 callback, Qeeper qeeper, int id) {
        this.kind = id;
        this.callback = callback;
        this.qeeper = qeeper;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(qeeper.getId());
                return Unit.INSTANCE;
            // Any kind other than 0 sends getRoom_id() instead of getId(). Whatever the callback
            // returns is discarded, and invoke returns Unit.
            default:
                callback.invoke(qeeper.getRoom_id());
                return Unit.INSTANCE;
        }
    }
}
