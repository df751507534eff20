/*
 * Six renderer stages from DETACHED to RECOVERING; getEntries returns them in declaration order as
 * one shared list.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RendererState {
    DETACHED,
    ATTACHING,
    WAITING_FIRST_FRAME,
    RENDERING,
    FROZEN,
    RECOVERING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
