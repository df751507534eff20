/*
 * Holds any session object in a public currentSession field, and @Keep stops code shrinkers from
 * removing or renaming the class.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/** Capturer stand-in that exposes {@code currentSession}. */
@Keep
class QxFpsLifecycleSelfTest$FakeCameraCapturer {

    public final Object currentSession;

    public QxFpsLifecycleSelfTest$FakeCameraCapturer(Object session) {
        this.currentSession = session;
    }
}
