/*
 * A Runnable that passes a captured pair to one of four calls chosen by kind. Kind 0 recycles a
 * PresetFilterEngine slot, kind 1 runs FaceTracker.detectAndRecycle on a Bitmap, kind 2 starts a
 * MusicEngine decoder from a Uri, and any other kind detaches a VideoSink from a VideoTrack
 * through QxPixelProbe. Both values are held as Object and cast in run, so their types must match
 * the kind.
 */
package com.talvovia.app2.room;

import android.graphics.Bitmap;
import android.net.Uri;

import livekit.org.webrtc.VideoSink;
import livekit.org.webrtc.VideoTrack;

/**
 * Runnables that hand a captured value to a filter engine, face tracker,
 * music engine or video sink.
 */
public final class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Order matters: for the last kind, first must be the sink and second the track.
     */
    public PairRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PresetFilterEngine.recycleSlot((PresetFilterEngine) first, (PresetFilterEngine.Slot) second);
                return;
            case 1:
                FaceTracker.detectAndRecycle((FaceTracker) first, (Bitmap) second);
                return;
            case 2:
                ((MusicEngine) first).startDecoderFrom((Uri) second);
                return;
            // Reached by kind 3 and by every larger kind.
            default:
                QxPixelProbe.detachSink((VideoSink) first, (VideoTrack) second);
                return;
        }
    }
}
