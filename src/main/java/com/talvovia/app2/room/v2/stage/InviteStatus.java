/*
 * Four invite outcomes, PENDING first; getEntries returns them as a list in declaration order,
 * built once.
 */
package com.talvovia.app2.room.v2.stage;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InviteStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
