package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/**
 * A capturer stand-in that exposes none of the capturer-side chain, only
 * {@code capturerObserver} and {@code isCapturerRunning}.
 */
@Keep
final class QxFpsLifecycleSelfTest$FakeSourceOnly {

    /**
     * A new Object per instance, never null; isCapturerRunning is always true.
     */
    public final Object capturerObserver = new Object();
    public final boolean isCapturerRunning;

    public QxFpsLifecycleSelfTest$FakeSourceOnly() {
        isCapturerRunning = true;
    }
}
