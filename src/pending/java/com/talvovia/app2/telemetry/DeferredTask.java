/*
 * Runs one small job, chosen by the kind set at construction. Kind 0 queues a ReleaseTask with
 * flag false on the telemetry executor, but only when telemetry is enabled and has an app context.
 * Kinds 1 and 2 call into the EGL 1.0 and EGL 1.4 connection classes, and kinds 3 and 4 do
 * nothing.
 */
package com.talvovia.app2.telemetry;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import livekit.org.webrtc.EglBase10Impl;
import livekit.org.webrtc.EglBase14Impl;

/** Small runnables selected by kind. */
public final class DeferredTask implements Runnable {

    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    private void enableWebRTCTelemetry() {}

    private void configureConnectionAdaptation() {}

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Telemetry telemetry = Telemetry.INSTANCE;
                try {
                    // The enabled and context checks come before queuing, so no flush is queued
                    // before an app context exists. A throwable from the checks or from execute,
                    // such as a rejected submission, goes to the handler instead of escaping run.
                    if (Telemetry.enabled && Telemetry.appContext != null) {
                        Telemetry.executor.execute(new ReleaseTask(false));
                    }
                } catch (Throwable th) {
                    w7.a_2.w(th);
                }
                return;
            }
            case 1 -> {
                EglBase10Impl.EglConnection.b();
                return;
            }
            case 2 -> {
                EglBase14Impl.EglConnection.b();
                return;
            }
            case 3, 4 -> {
            }
            default -> {
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
            }
        }
    }

    public DeferredTask(a3.x_2 owner, int kind) {
        this.kind = 4;
    }
}
