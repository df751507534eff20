/*
 * Two-argument callback that unboxes a show id and a mine flag, then launches a ShowBookingUpdate
 * coroutine in the stored scope with those values and the stored state. kind 0 passes 0 as the
 * coroutine's last argument, and any other kind passes 1. launch returns at once, so invoke does
 * not wait for the coroutine.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class IntBoolCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;

    public IntBoolCallback(int kind, kotlinx.coroutines.CoroutineScope scope, MutableState state) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object showIdArg, Object mineArg) {
        int kind = this.kind;
        // A null or non-Integer first argument, or a non-Boolean second argument, throws here
        // before anything launches.
        int showId = ((Integer) showIdArg).intValue();
        boolean mine = ((Boolean) mineArg).booleanValue();
        switch (kind) {
            case 0:
                // EmptyCoroutineContext adds nothing to the scope's context, and
                // CoroutineStart.DEFAULT schedules the coroutine straight away.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowBookingUpdate(showId, mine, this.state, null, 0));
                break;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowBookingUpdate(showId, mine, this.state, null, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
