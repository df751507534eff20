/*
 * A mutable record of eight floats and an int: x, y, vx, vy, life and r can be overwritten through
 * setters, while max, kind and g are final and only readable.
 */
package com.talvovia.app2.room;

final class Prt {
    private float x;
    private float y;
    private float vx;
    private float vy;
    private float life;
    /**
     * Final, unlike life, so it keeps its constructor value however often life is reset.
     */
    private final float max;
    private float r;
    private final int kind;
    private final float g;

    /**
     * Arguments are taken in field order; no relation between life and max is checked, so any pair
     * is stored as given.
     */
    public Prt(float x, float y, float vx, float vy, float life, float max, float r, int kind, float g) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.life = life;
        this.max = max;
        this.r = r;
        this.kind = kind;
        this.g = g;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float getVx() {
        return this.vx;
    }

    public final float getVy() {
        return this.vy;
    }

    public final float getLife() {
        return this.life;
    }

    public final float getMax() {
        return this.max;
    }

    public final float getG() {
        return this.g;
    }

    public final float getR() {
        return this.r;
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setLife(float life) {
        this.life = life;
    }

    public final void setR(float r) {
        this.r = r;
    }

    public final void setVx(float vx) {
        this.vx = vx;
    }

    public final void setVy(float vy) {
        this.vy = vy;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }
}
