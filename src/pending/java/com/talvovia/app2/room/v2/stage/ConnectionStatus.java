package com.talvovia.app2.room.v2.stage;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum ConnectionStatus {
    NONE,
    REQUESTED,
    INVITED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    /**
     * Declaration order fixes both ordinal() and the order of getEntries().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
