package com.talvovia.app2.room.v2.engine;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum TrackSource {
    CAMERA,
    MICROPHONE,
    SCREEN,
    UNKNOWN;

    /**
     * Built once at class init from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
