/*
 * Six connection stages from NONE to DISCONNECTING; getEntries returns them as a list in
 * declaration order, built once.
 */
package com.talvovia.app2.room.v2.stage;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus {
    NONE,
    REQUESTED,
    INVITED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
