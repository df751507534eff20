/*
 * Holds mutable state shared with its callers: a chain of 70 Pt segments laid out at construction,
 * a list of Prt, three fixed floats in roarAt, and the scalars hs, roared and flash, which are
 * read and overwritten through the accessors.
 */
package com.talvovia.app2.room;

import java.util.ArrayList;

final class DragonState {
    private float flash;
    private final int n = 70;
    private final ArrayList<Prt> p = new ArrayList<>();
    private final Pt[] seg;
    private final float[] roarAt = {0.2f, 4.4f, 8.2f};
    private float hs = 1.0f;
    private int roared;

    public DragonState(float w, float h) {
        // Segments start off-screen to the left, 38 units apart.
        Pt[] segArray = new Pt[this.n];
        // The bound is written as 70 rather than n; both are 70 and must change together. Segment
        // i sits at x = -300 - 38i, so segment 0 is at -300 and segment 69 at -2922, all at y =
        // 0.45h.
        for (int i = 0; i < 70; i++) {
            segArray[i] = new Pt(-300.0f - (((float) i) * 38.0f), 0.45f * h);
        }
        this.seg = segArray;
    }

    public final int getN() {
        return this.n;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this state; getRoarAt
     * and getSeg do the same with their arrays.
     */
    public final ArrayList<Prt> getP() {
        return this.p;
    }

    public final float[] getRoarAt() {
        return this.roarAt;
    }

    public final float getHs() {
        return this.hs;
    }

    public final void setHs(float hs) {
        this.hs = hs;
    }

    public final int getRoared() {
        return this.roared;
    }

    public final void setRoared(int roared) {
        this.roared = roared;
    }

    public final float getFlash() {
        return this.flash;
    }

    public final void setFlash(float flash) {
        this.flash = flash;
    }

    public final Pt[] getSeg() {
        return this.seg;
    }
}
