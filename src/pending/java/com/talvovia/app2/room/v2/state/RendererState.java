package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum RendererState {
    DETACHED,
    ATTACHING,
    WAITING_FIRST_FRAME,
    RENDERING,
    FROZEN,
    RECOVERING;

    /**
     * Ordinals follow declaration order, so inserting a state shifts every later ordinal.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
