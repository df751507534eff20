/*
 * Shares one volatile boolean across the process, false until set; writes through setDone or
 * through the public field are visible to every thread.
 */
package com.talvovia.app2.room;

public final class ResumeOnce {
    public static final int $stable = 8;
    public static final ResumeOnce INSTANCE = new ResumeOnce();
    public static volatile boolean done;

    private ResumeOnce() {
    }

    public final boolean getDone() {
        return done;
    }

    public final void setDone(boolean done) {
        ResumeOnce.done = done;
    }
}
