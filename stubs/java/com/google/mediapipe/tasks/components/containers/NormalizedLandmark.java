// Stand-in for MediaPipe's NormalizedLandmark (com.google.mediapipe.tasks.components.containers),
// from the unserved mediapipe tasks library: one point, in 0..1 image coordinates.
package com.google.mediapipe.tasks.components.containers;

public final class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;

    public NormalizedLandmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }
}
