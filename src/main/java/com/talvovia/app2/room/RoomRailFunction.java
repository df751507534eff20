/*
 * Runs one of two one-argument bodies that apply the boolean flag to a view. Kind 0 turns a
 * Compose graphics layer around its vertical axis when flag is true. Any other kind sets mirroring
 * on a WebRTC SurfaceViewRenderer.
 */
package com.talvovia.app2.room;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import livekit.org.webrtc.SurfaceViewRenderer;

public final class RoomRailFunction implements Function1 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    /**
     * Used by both kinds: it is the rotate condition for kind 0 and the mirror value for every
     * other kind.
     */
    public final boolean flag;

    public RoomRailFunction(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // RoomRail's inner face box: graphicsLayer { if (flipped) rotationY = 180f }.
                if (this.flag) ((GraphicsLayerScope) argument).setRotationY(180f);
                return Unit.INSTANCE;
            default:
                // LocalFilterView's update: runCatching { r.setMirror(mirror) }.
                try {
                    ((SurfaceViewRenderer) argument).setMirror(this.flag);
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
