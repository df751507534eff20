package com.talvovia.app2.room.v2.multihost;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

/**
 * Two terminal-style statuses, and reordering them changes their ordinals.
 */
public enum MultiHostStatus {
    ACTIVE,
    ENDED;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
