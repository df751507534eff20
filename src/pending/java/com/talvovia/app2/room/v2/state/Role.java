package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum Role {
    HOST,
    COHOST,
    GUEST,
    AUDIENCE,
    MODERATOR;

    /**
     * Reordering the roles changes their ordinal() and the order of getEntries().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
