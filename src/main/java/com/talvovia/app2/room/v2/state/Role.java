/*
 * Five participant roles; getEntries returns them in declaration order as a list built once at
 * class load.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Role {
    HOST,
    COHOST,
    GUEST,
    AUDIENCE,
    MODERATOR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
