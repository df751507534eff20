/*
 * A video buffer that carries only a width and a height. It has no pixel data, does no reference
 * counting, and throws if asked for I420 planes.
 */
package com.talvovia.app2.telemetry;

import livekit.org.webrtc.VideoFrame;

public final class StubVideoBuffer implements VideoFrame.Buffer {
    public final int width;
    public final int height;

    public StubVideoBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // livekit.org.webrtc.VideoFrame.Buffer
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // The crop arguments are ignored. For example, cropAndScale(0, 0, 1280, 720, 640, 360)
        // returns a 640 by 360 buffer.
        return new StubVideoBuffer(scaleWidth, scaleHeight);
    }

    @Override // livekit.org.webrtc.VideoFrame.Buffer
    public int getHeight() {
        return this.height;
    }

    @Override // livekit.org.webrtc.VideoFrame.Buffer
    public int getWidth() {
        return this.width;
    }

    @Override // livekit.org.webrtc.RefCounted
    public void release() {
    }

    @Override // livekit.org.webrtc.RefCounted
    public void retain() {
    }

    @Override // livekit.org.webrtc.VideoFrame.Buffer
    public VideoFrame.I420Buffer toI420() {
        // Any caller that needs pixel planes fails here.
        throw new UnsupportedOperationException("matrix frames carry no pixels");
    }
}
