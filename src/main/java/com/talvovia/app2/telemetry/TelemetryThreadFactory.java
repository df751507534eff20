/*
 * Makes only daemon threads, so telemetry threads never keep the process alive, and the kind picks
 * the thread name and priority.
 */
package com.talvovia.app2.telemetry;

import java.util.concurrent.ThreadFactory;

/** Creates the named daemon threads of the telemetry pools. */
public final class TelemetryThreadFactory implements ThreadFactory {

    public final int kind;

    public TelemetryThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0 -> {
                Thread thread = new Thread(runnable, "qx-tel");
                thread.setDaemon(true);
                // Kind 0 threads, named qx-tel, run at the lowest priority so that telemetry work
                // gives way to other threads.
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
            default -> {
                // Any other kind gets the name qx-viewer-trace and keeps the creating thread's
                // priority.
                Thread thread = new Thread(runnable, "qx-viewer-trace");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
