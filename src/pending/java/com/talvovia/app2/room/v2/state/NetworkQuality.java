package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum NetworkQuality {
    EXCELLENT,
    GOOD,
    POOR,
    VERY_POOR,
    RECONNECTING;

    /**
     * RECONNECTING is declared last, so it has the highest ordinal.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
