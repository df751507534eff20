// Stand-in for MediaPipe's PoseDetectorGraphOptionsProto (generated protobuf in
// com.google.mediapipe.tasks.vision.posedetector.proto), from the unserved mediapipe tasks
// library. Only the builder setters called.
package com.google.mediapipe.tasks.vision.posedetector.proto;

public final class PoseDetectorGraphOptionsProto {
    private PoseDetectorGraphOptionsProto() {
    }

    public static final class PoseDetectorGraphOptions {
        /**
         * Values are read through public fields in this stub, where a generated protobuf message
         * has getters such as getMinDetectionConfidence.
         */
        public final float minDetectionConfidence;
        public final float minSuppressionThreshold;
        public final int numPoses;

        private PoseDetectorGraphOptions(Builder b) {
            minDetectionConfidence = b.minDetectionConfidence;
            minSuppressionThreshold = b.minSuppressionThreshold;
            numPoses = b.numPoses;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private float minDetectionConfidence;
            private float minSuppressionThreshold;
            private int numPoses;

            public Builder setMinDetectionConfidence(float v) { minDetectionConfidence = v; return this; }
            public Builder setMinSuppressionThreshold(float v) { minSuppressionThreshold = v; return this; }
            public Builder setNumPoses(int v) { numPoses = v; return this; }

            public PoseDetectorGraphOptions build() {
                return new PoseDetectorGraphOptions(this);
            }
        }
    }
}
