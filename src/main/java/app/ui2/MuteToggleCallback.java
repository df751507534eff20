/*
 * Launches an AutoRenewTask each time it is called with a Boolean, as a Function1. Every call
 * builds a new task from kind, visibleState and the flag and starts it in scope, so repeated calls
 * start repeated tasks.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class MuteToggleCallback implements Function1 {
  public final kotlinx.coroutines.CoroutineScope scope;
  public final int kind;
  public final MutableState visibleState;

    public MuteToggleCallback(int kind,  kotlinx.coroutines.CoroutineScope scope, MutableState visibleState){
        this.scope = scope;
        this.kind = kind;
        this.visibleState = visibleState;
    }

    @Override
  public final Object invoke(Object flag) {
    // A null argument throws NullPointerException on unboxing and a non-Boolean one throws
    // ClassCastException, both before anything is launched.
    boolean isMuting = ((Boolean) flag).booleanValue();
    AutoRenewTask task = new AutoRenewTask(kind, null, visibleState, isMuting);
    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
    return Unit.INSTANCE;
  }
}
