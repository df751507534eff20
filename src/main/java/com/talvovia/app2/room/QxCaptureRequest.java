/*
 * A stateless singleton that decides whether a size is in portrait order, swaps portrait sizes
 * into raw order, and scores how far a size is from a wanted one.
 */
package com.talvovia.app2.room;

public final class QxCaptureRequest {
    public static final int $stable = 0;
    public static final QxCaptureRequest INSTANCE = new QxCaptureRequest();

    private QxCaptureRequest() {
    }

    public final boolean isPortrait(int width, int height) {
        // True only for a positive width strictly below height: 720x1280 is portrait, while
        // 1080x1080 and 0x10 are not.
        return 1 <= width && width <= height - 1;
    }

    // Raw sizes are in landscape order, so portrait sizes are swapped.
    public final int rawWidth(int width, int height) {
        return isPortrait(width, height) ? height : width;
    }

    public final int rawHeight(int width, int height) {
        return isPortrait(width, height) ? width : height;
    }

    public final int score(int width, int height, int wantWidth, int wantHeight) {
        // Sum of absolute differences: 1280x720 against a wanted 1920x1080 scores 640 + 360 =
        // 1000, and a lower score is closer.
        return Math.abs(height - wantHeight) + Math.abs(width - wantWidth);
    }
}
