package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/**
 * Track stand-in that keeps the capturer in a private field, so the only capturer path
 * is {@code getCapturer()}.
 */
@Keep
final class QxFpsLifecycleSelfTest$FakeTrack {

    /**
     * Readable only through getCapturer(), which returns it unchanged.
     */
    private final Object c;

    public QxFpsLifecycleSelfTest$FakeTrack(Object c) {
        this.c = c;
    }

    public final Object getCapturer() {
        return c;
    }
}
