/*
 * Works as a Consumer that writes each value it receives into one field of a wrapped
 * PoseDetectorGraphOptions builder, changing that builder in place; the kind fixed at construction
 * picks the field.
 */
package com.google.mediapipe.tasks.vision.holisticlandmarker;

import com.google.mediapipe.tasks.vision.posedetector.proto.PoseDetectorGraphOptionsProto;

import java.util.function.Consumer;

/** Applies one pose detector option, chosen by kind, to the wrapped builder. */
public final class a_2 implements Consumer {
    public final int kind;
    public final PoseDetectorGraphOptionsProto.PoseDetectorGraphOptions.Builder builder;

    public a_2(PoseDetectorGraphOptionsProto.PoseDetectorGraphOptions.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        // Kinds 0 and 1 expect a Float and any other kind an Integer; a wrong type throws
        // ClassCastException and a null value throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                this.builder.setMinDetectionConfidence(((Float) value).floatValue());
                return;
            case 1:
                this.builder.setMinSuppressionThreshold(((Float) value).floatValue());
                return;
            default:
                this.builder.setNumPoses(((Integer) value).intValue());
                return;
        }
    }
}
