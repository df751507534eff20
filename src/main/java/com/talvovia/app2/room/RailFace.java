/*
 * Three constants; getEntries returns an entry list built once from values(), in declaration
 * order.
 */
package com.talvovia.app2.room;

import kotlin.enums.EnumEntries;

enum RailFace {
    Box,
    Goal,
    Guard;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
