/*
 * Three microphone states from NOT_PUBLISHED to ACTIVE; getEntries returns them as a list in
 * declaration order.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MicrophoneState {
    NOT_PUBLISHED,
    MUTED,
    ACTIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
