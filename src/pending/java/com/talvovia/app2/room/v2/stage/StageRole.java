package com.talvovia.app2.room.v2.stage;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum StageRole {
    AUDIENCE,
    SPEAKER,
    CO_HOST,
    HOST;

    /**
     * Constants are declared from AUDIENCE up to HOST, and the entries keep that order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
