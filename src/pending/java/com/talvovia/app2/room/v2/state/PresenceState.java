package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum PresenceState {
    NOT_PRESENT,
    AUDIENCE,
    REQUESTING,
    INVITED,
    ON_STAGE,
    LEAVING_STAGE,
    DISCONNECTED;

    /**
     * Entries are built once at class init in declaration order, with NOT_PRESENT first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
