package app.ui2;

import kotlin.jvm.functions.Function1;

import ab.Unit;
import z0.MutableState;

public final class MuteToggleCallback implements Function1 {
  public final dc.c_2 scope;
  public final int kind;
  public final MutableState visibleState;

    public MuteToggleCallback(int kind,  dc.c_2 scope, MutableState visibleState){
        this.scope = scope;
        this.kind = kind;
        this.visibleState = visibleState;
    }

    @Override
  public final Object invoke(Object obj) {
    // The argument must be a non-null Boolean. Each call builds a new AutoRenewTask with this kind
    // and the flag.
    boolean isMuting = ((Boolean) obj).booleanValue();
    AutoRenewTask task = new AutoRenewTask(kind, null, visibleState, isMuting);
    yb.e0_2.w(this.scope, null, task, 3);
    return Unit.INSTANCE;
  }
}
