/*
 * Lists two video codecs, each with a lowercase identifier from getMime and an uppercase display
 * string from getLabel; getEntries gives both in declaration order.
 */
package com.talvovia.app2.room.v2.qualitylab;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LabCodec {
    VP8("vp8", "VP8"),
    H264("h264", "H264");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String label;

    private final String mime;

    /**
     * Takes the identifier first, then the label, so swapping them in a new constant swaps both
     * getters' results.
     */
    private LabCodec(String mime, String label) {
        this.mime = mime;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getMime() {
        return this.mime;
    }
}
