/*
 * Seven presence stages; declaration order fixes each ordinal, so reordering changes ordinal
 * comparisons and the getEntries list.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PresenceState {
    NOT_PRESENT,
    AUDIENCE,
    REQUESTING,
    INVITED,
    ON_STAGE,
    LEAVING_STAGE,
    DISCONNECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
