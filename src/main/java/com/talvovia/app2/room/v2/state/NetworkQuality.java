/*
 * Five network quality levels, best first; getEntries returns them in that order as a list built
 * once at class load.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NetworkQuality {
    EXCELLENT,
    GOOD,
    POOR,
    VERY_POOR,
    RECONNECTING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
