package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/** Wrapper stand-in that exposes its capturer as a public field. */
@Keep
final class QxFpsLifecycleSelfTest$FakeWrapper {

    /**
     * Set once from the constructor argument and may be null.
     */
    public final Object capturer;

    public QxFpsLifecycleSelfTest$FakeWrapper(Object capturer) {
        this.capturer = capturer;
    }
}
