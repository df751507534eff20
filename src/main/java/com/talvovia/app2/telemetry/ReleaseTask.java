package com.talvovia.app2.telemetry;

public final class ReleaseTask implements Runnable {

    public final boolean flag;

    public ReleaseTask(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean b = this.flag;
        Telemetry telemetry = Telemetry.INSTANCE;
        // A throwable from flush is wrapped as a failed Result and is not rethrown, so it stays on this
        // thread.
        try {
            telemetry.flush(b);
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }
}
