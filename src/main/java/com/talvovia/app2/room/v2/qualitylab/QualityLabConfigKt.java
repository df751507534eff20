/*
 * Fixed tables for the quality lab: fourteen LabProfile entries and ten bitrates in kbps, each
 * exposed both as a public field and through a getter.
 */
package com.talvovia.app2.room.v2.qualitylab;

import kotlin.collections.ArraysKt;

import java.util.List;

public final class QualityLabConfigKt {

    /**
     * Entries run from 360p up to 720p, and the smaller 270p and 180p entries come last, so the
     * list is not sorted by size.
     */
    public static final List<LabProfile> LAB_PROFILES = ArraysKt.asList(new LabProfile[]{new LabProfile("360p15", 640, 360, 15, 800), new LabProfile("360p20", 640, 360, 20, 800), new LabProfile("360p24", 640, 360, 24, 900), new LabProfile("360p30", 640, 360, 30, 1000), new LabProfile("540p15", 960, 540, 15, 1200), new LabProfile("540p20", 960, 540, 20, 1500), new LabProfile("540p24", 960, 540, 24, 1800), new LabProfile("540p30", 960, 540, 30, 2000), new LabProfile("720p15", 1280, 720, 15, 2000), new LabProfile("720p20", 1280, 720, 20, 2500), new LabProfile("720p24", 1280, 720, 24, 2500), new LabProfile("720p30", 1280, 720, 30, 2500), new LabProfile("270p15", 480, 270, 15, 400), new LabProfile("180p10", 320, 180, 10, 200)});

    /**
     * Sorted from 2500 down to 150; asList gives a fixed-size view of the array, so add or remove
     * throws UnsupportedOperationException.
     */
    public static final List<Integer> LAB_BITRATES_KBPS = ArraysKt.asList(new Integer[]{2500, 1700, 1200, 1000, 800, 600, 400, 300, 250, 150});

    public static final List<Integer> getLAB_BITRATES_KBPS() {
        return LAB_BITRATES_KBPS;
    }

    public static final List<LabProfile> getLAB_PROFILES() {
        return LAB_PROFILES;
    }
}
