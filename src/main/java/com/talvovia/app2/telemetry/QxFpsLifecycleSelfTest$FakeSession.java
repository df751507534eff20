package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/** {@code Camera2Session} stand-in with its camera thread handler, device, surface and capture session. */
@Keep
final class QxFpsLifecycleSelfTest$FakeSession {

    /**
     * All four start null and are set directly by the test.
     */
    public Object cameraThreadHandler;
    public Object cameraDevice;
    public Object surface;
    public Object captureSession;

    public QxFpsLifecycleSelfTest$FakeSession() {}
}
