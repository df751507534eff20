package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum MicrophoneState {
    NOT_PUBLISHED,
    MUTED,
    ACTIVE;

    /**
     * Three states, and their ordinals follow declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
