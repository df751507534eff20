// Stand-in for MediaPipe's FaceLandmarker (com.google.mediapipe.tasks.vision.facelandmarker), from
// the unserved mediapipe tasks library. Only the members the app calls. The model runs in the
// library's native code, which this build does not have: createFromOptions fails as it does where
// the native library can't load, and the app's face tracking stays off.
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import java.io.Closeable;

public final class FaceLandmarker implements Closeable {
    private FaceLandmarker() {
    }

    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        throw new UnsupportedOperationException("MediaPipe tasks are not available in this build");
    }

    /**
     * Both detect methods throw in this stub, where MediaPipe returns the landmarks found; with a
     * private constructor and createFromOptions throwing, no instance exists to call them on.
     */
    public FaceLandmarkerResult detect(MPImage image) {
        throw new IllegalStateException("closed");
    }

    public FaceLandmarkerResult detectForVideo(MPImage image, long timestampMs) {
        throw new IllegalStateException("closed");
    }

    @Override
    public void close() {
    }

    public static final class FaceLandmarkerOptions {
        public final BaseOptions baseOptions;
        public final RunningMode runningMode;
        public final int numFaces;
        public final float minFaceDetectionConfidence;
        public final float minTrackingConfidence;
        public final float minFacePresenceConfidence;

        private FaceLandmarkerOptions(Builder b) {
            baseOptions = b.baseOptions;
            runningMode = b.runningMode;
            numFaces = b.numFaces;
            minFaceDetectionConfidence = b.minFaceDetectionConfidence;
            minTrackingConfidence = b.minTrackingConfidence;
            minFacePresenceConfidence = b.minFacePresenceConfidence;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private int numFaces = 1;
            private float minFaceDetectionConfidence = 0.5f;
            private float minTrackingConfidence = 0.5f;
            private float minFacePresenceConfidence = 0.5f;

            public Builder setBaseOptions(BaseOptions v) { baseOptions = v; return this; }
            public Builder setRunningMode(RunningMode v) { runningMode = v; return this; }
            public Builder setNumFaces(int v) { numFaces = v; return this; }
            public Builder setMinFaceDetectionConfidence(float v) { minFaceDetectionConfidence = v; return this; }
            public Builder setMinTrackingConfidence(float v) { minTrackingConfidence = v; return this; }
            public Builder setMinFacePresenceConfidence(float v) { minFacePresenceConfidence = v; return this; }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(this);
            }
        }
    }
}
