/*
 * Lets a VideoFrame carry only a width and a height. retain and release do nothing, so there is no
 * reference count to balance, and any attempt to read pixels through toI420 throws.
 */
package com.talvovia.app2.telemetry;

import livekit.org.webrtc.VideoFrame;

/** A pixel-less buffer that only carries a size. */
public final class LifecycleFrameBuffer implements VideoFrame.Buffer {

    public final int width;
    public final int height;

    public LifecycleFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final VideoFrame.I420Buffer toI420() {
        throw new UnsupportedOperationException("lifecycle frames carry no pixels");
    }

    @Override
    public final void retain() {}

    @Override
    public final void release() {}

    @Override
    public final VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight,
            int scaleWidth, int scaleHeight) {
        // Cropping is ignored and the new buffer takes only the scale size, so cropAndScale(0, 0,
        // 640, 480, 320, 240) gives a 320x240 buffer.
        return new LifecycleFrameBuffer(scaleWidth, scaleHeight);
    }
}
