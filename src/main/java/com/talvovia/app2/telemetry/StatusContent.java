/*
 * A Compose content lambda that draws one text line through renderText from the stored text,
 * duration and enabled flag.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;

import app.ui2.ComposeUtils;

public final class StatusContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int extraFlags;
    public final long duration;
    public final int flags;
    public final String text;

    public StatusContent(String text, long duration, boolean enabled, int flags, int extraFlags) {
        this.text = text;
        this.duration = duration;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // The stored flags always get the low bit set before updateChangedFlags, and extraFlags is
        // passed on unchanged. The incoming changed value is not used.
        TelemetryScreens.renderText(this.text, this.duration, this.enabled, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.flags | 0x1), this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
