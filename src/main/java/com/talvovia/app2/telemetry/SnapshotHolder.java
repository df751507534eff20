package com.talvovia.app2.telemetry;

import androidx.annotation.Nullable;

/** A value and a name together with their timestamp. */
public final class SnapshotHolder {

    /**
     * Each field is volatile on its own, and the three are not updated atomically together.
     */
    @Nullable public volatile String value;
    @Nullable public volatile String name;
    public volatile long timestampNs;

}
