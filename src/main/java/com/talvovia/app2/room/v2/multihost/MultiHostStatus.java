/*
 * Two statuses, ACTIVE and ENDED; getEntries exposes both as a list built once at class load.
 */
package com.talvovia.app2.room.v2.multihost;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MultiHostStatus {
    ACTIVE,
    ENDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
