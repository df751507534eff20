/*
 * ThreadFactory whose classId picks where each new thread comes from: 0 uses
 * FaceTracker.newWorkerThread, 1 uses QxFpsPolicyRunner.newWorkerThread, and any other value,
 * negative ones included, uses QxGoLiveTrace.daemonThread.
 */
package com.talvovia.app2.room;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int classId;

    public NamedThreadFactory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.classId) {
            case 0:
                return FaceTracker.newWorkerThread(runnable);
            case 1:
                return QxFpsPolicyRunner.newWorkerThread(runnable);
            default:
                return QxGoLiveTrace.daemonThread(runnable);
        }
    }
}
