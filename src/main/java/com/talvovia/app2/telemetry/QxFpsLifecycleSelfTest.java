package com.talvovia.app2.telemetry;

import androidx.annotation.Keep;

/** The fakes FpsPolicyLifecycleTests drives the FPS policy runner with. */
final class QxFpsLifecycleSelfTest {
    private QxFpsLifecycleSelfTest() {}

    /** Capturer stand-in that exposes {@code currentSession}. */
    @Keep
    static class FakeCameraCapturer {

        /**
         * Set once from the constructor and may hold null.
         */
        public final Object currentSession;

        public FakeCameraCapturer(Object session) {
            this.currentSession = session;
        }
    }

    /** {@code Camera2Session} stand-in with its camera thread handler, device, surface and capture session. */
    @Keep
    static final class FakeSession {

        /**
         * All four start null and are set directly by the test.
         */
        public Object cameraThreadHandler;
        public Object cameraDevice;
        public Object surface;
        public Object captureSession;

        public FakeSession() {}
    }

    /**
     * A capturer stand-in that exposes none of the capturer-side chain, only
     * {@code capturerObserver} and {@code isCapturerRunning}.
     */
    @Keep
    static final class FakeSourceOnly {

        /**
         * A new Object per instance, never null; isCapturerRunning is always true.
         */
        public final Object capturerObserver = new Object();
        public final boolean isCapturerRunning;

        public FakeSourceOnly() {
            isCapturerRunning = true;
        }
    }

    /**
     * Track stand-in that keeps the capturer in a private field, so the only capturer path
     * is {@code getCapturer()}.
     */
    @Keep
    static final class FakeTrack {

        /**
         * Readable only through getCapturer(), which returns it unchanged.
         */
        private final Object c;

        public FakeTrack(Object c) {
            this.c = c;
        }

        public final Object getCapturer() {
            return c;
        }
    }

    /** Wrapper stand-in that exposes its capturer as a public field. */
    @Keep
    static final class FakeWrapper {

        /**
         * Set once from the constructor argument and may be null.
         */
        public final Object capturer;

        public FakeWrapper(Object capturer) {
            this.capturer = capturer;
        }
    }
}
