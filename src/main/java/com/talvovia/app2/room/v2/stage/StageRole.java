/*
 * Four stage roles from AUDIENCE to HOST; getEntries returns them in declaration order as one
 * shared list.
 */
package com.talvovia.app2.room.v2.stage;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StageRole {
    AUDIENCE,
    SPEAKER,
    CO_HOST,
    HOST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
