package com.talvovia.app2.room.v2.state;

import hb.EnumEntries;

import z8.EnumEntriesFactory;

public enum CameraPublicationState {
    NOT_PUBLISHED,
    PUBLISHING,
    PUBLISHED_MUTED,
    PUBLISHED_ACTIVE,
    UNPUBLISHING,
    FAILED;

    /**
     * Entries list the six states in declaration order, with FAILED last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
