package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum SeatOccupancy {
    EMPTY,
    RESERVED,
    REQUESTED,
    INVITED,
    OCCUPIED_AUDIO,
    OCCUPIED_VIDEO,
    LOCKED;

    /**
     * Entries list the occupancy states in declaration order, starting with EMPTY.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
