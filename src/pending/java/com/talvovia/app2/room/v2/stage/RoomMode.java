package com.talvovia.app2.room.v2.stage;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum RoomMode {
    MULTI_SEAT,
    ONE_TO_ONE;

    /**
     * Only two modes exist, and reordering them swaps their ordinals.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
