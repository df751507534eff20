package com.talvovia.app2.room;

/**
 * A point of the dragon's body (DragonState.seg): one per segment, moved every frame.
 */
final class Pt {
    private float x;
    private float y;

    public Pt(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }
}
