/*
 * Seven camera subscription stages; declaration order fixes each ordinal, so reordering changes
 * ordinal comparisons and the getEntries list.
 */
package com.talvovia.app2.room.v2.state;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CameraSubscriptionState {
    NOT_REQUIRED,
    REQUESTED,
    SUBSCRIBING,
    SUBSCRIBED,
    PAUSED,
    RECOVERING,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
