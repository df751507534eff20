/*
 * Two room layouts; getEntries lists MULTI_SEAT then ONE_TO_ONE, built once at class load.
 */
package com.talvovia.app2.room.v2.stage;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RoomMode {
    MULTI_SEAT,
    ONE_TO_ONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
