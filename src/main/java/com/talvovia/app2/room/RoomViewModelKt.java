/*
 * Builds one list of six name and integer pairs when the class loads; the getter returns that same
 * list each time.
 */
package com.talvovia.app2.room;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RoomViewModelKt {
    private static final List<Pair> LIP_SHADES = CollectionsKt.listOf(new Pair[]{new Pair("Rose", 12734059), new Pair("Red", 12597547), new Pair("Cherry", 10165040), new Pair("Coral", 15298651), new Pair("Nude", 12156533), new Pair("Berry", 8200774)});

    public static final List<Pair> getLIP_SHADES() {
        return LIP_SHADES;
    }
}
