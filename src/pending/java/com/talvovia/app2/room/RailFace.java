package com.talvovia.app2.room;

import hb.a_2;

enum RailFace {
    Box,
    Goal,
    Guard;

    /**
     * Reordering the constants changes their ordinals and the order of values().
     */
    private static final a_2 $ENTRIES = z8.c_2.r(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
