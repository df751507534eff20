/*
 * Six camera publication stages; declaration order fixes each ordinal, so reordering changes
 * ordinal comparisons and the getEntries list.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CameraPublicationState {
    NOT_PUBLISHED,
    PUBLISHING,
    PUBLISHED_MUTED,
    PUBLISHED_ACTIVE,
    UNPUBLISHING,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
