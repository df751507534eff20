/*
 * Four track origins; getEntries returns them as a list in declaration order, built once at class
 * load.
 */
package com.talvovia.app2.room.v2.engine;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrackSource {
    CAMERA,
    MICROPHONE,
    SCREEN,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
