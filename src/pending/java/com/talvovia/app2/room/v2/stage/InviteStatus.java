package com.talvovia.app2.room.v2.stage;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum InviteStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    EXPIRED;

    /**
     * Reordering the constants changes their ordinals and the order in which entries are listed.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
