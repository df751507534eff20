/*
 * Pairs three short display tags with WebRTC RtpParameters degradation preferences, so one
 * selected constant supplies both the tag through getLabel and the preference through getPref.
 */
package com.talvovia.app2.room.v2.qualitylab;

import kotlin.enums.EnumEntries;

import livekit.org.webrtc.RtpParameters;

import kotlin.enums.EnumEntriesKt;

public enum LabDeg {
    BALANCED(RtpParameters.DegradationPreference.BALANCED, "BAL"),
    /**
     * Under WebRTC's rules, MAINTAIN_RESOLUTION keeps resolution and MAINTAIN_FRAMERATE keeps
     * frame rate when the encoder must cut quality.
     */
    MAINTAIN_RES(RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION, "RES"),
    MAINTAIN_FPS(RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE, "FPS");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String label;

    private final RtpParameters.DegradationPreference pref;

    private LabDeg(RtpParameters.DegradationPreference pref, String label) {
        this.pref = pref;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }

    public final RtpParameters.DegradationPreference getPref() {
        return this.pref;
    }
}
