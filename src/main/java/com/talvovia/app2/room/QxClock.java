package com.talvovia.app2.room;

public final class QxClock {
    public static final int $stable = 8;
    public static final QxClock INSTANCE = new QxClock();
    /**
     * Volatile, so a skew learned on one thread is seen by readers on others.
     */
    private static volatile long skew;

    private QxClock() {
    }

    public final long getSkew() {
        return skew;
    }

    public final void setSkew(long skew) {
        QxClock.skew = skew;
    }

    // Stores the difference between the server's epoch seconds and the local clock.
    public final void learn(long serverEpoch) {
        // Non-positive values are ignored and the old skew kept. A server time of 1010 s read at
        // local 1000 s gives a skew of 10.
        if (serverEpoch > 0) {
            skew = serverEpoch - (System.currentTimeMillis() / ((long) 1000));
        }
    }
}
