/*
 * Holds seven drawing parameters and hands them, together with each DrawScope passed to invoke, to
 * RoomScreenKt.seatCell, so one configured cell can be drawn in any draw pass through Function1.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import s1.v0_2;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import y.d0_2;
import androidx.compose.runtime.State;

public final class RoomScreenLambda implements Function1 {
    public final float width;
    public final float height;
    public final float radius;
    public final v0_2 shape;
    public final long duration;
    public final float alpha;
    public final d0_2 style;

    /**
     * Stores every argument as given, with no range or null checks.
     */
    public RoomScreenLambda(float width, float height, float radius, v0_2 shape, long duration, float alpha, d0_2 style) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.shape = shape;
        this.duration = duration;
        this.alpha = alpha;
        this.style = style;
    }

    /**
     * The argument is cast to DrawScope, so any other type throws ClassCastException; the result
     * is whatever seatCell returns.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Size, radius, shape, duration, alpha and style are fixed at construction; only the DrawScope
        // argument varies per call.
        return RoomScreenKt.seatCell(this.width, this.height, this.radius, this.shape, this.duration, this.alpha, this.style, (DrawScope) obj);
    }
}
