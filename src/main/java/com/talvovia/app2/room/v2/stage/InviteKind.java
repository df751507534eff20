/*
 * Three invite kinds; getEntries returns them in declaration order as a list built once at class
 * load.
 */
package com.talvovia.app2.room.v2.stage;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InviteKind {
    SPEAKER,
    CO_HOST,
    ONE_TO_ONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
