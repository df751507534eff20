package com.talvovia.app2.room;

import ab.m_2;

import bb.r_2;

import java.util.List;

public final class RoomViewModelKt {
    /**
     * A fixed list built once at class load; every caller gets the same instance.
     */
    private static final List<m_2> LIP_SHADES = r_2.k0(new m_2[]{new m_2("Rose", 12734059), new m_2("Red", 12597547), new m_2("Cherry", 10165040), new m_2("Coral", 15298651), new m_2("Nude", 12156533), new m_2("Berry", 8200774)});

    public static final List<m_2> getLIP_SHADES() {
        return LIP_SHADES;
    }
}
