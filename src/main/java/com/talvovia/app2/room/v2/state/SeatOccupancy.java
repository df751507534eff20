/*
 * Seven seat occupancy states from EMPTY to LOCKED; getEntries returns them in declaration order
 * as one shared list.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SeatOccupancy {
    EMPTY,
    RESERVED,
    REQUESTED,
    INVITED,
    OCCUPIED_AUDIO,
    OCCUPIED_VIDEO,
    LOCKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
