/*
 * A Compose content lambda that draws a telemetry screen from the stored RenderStats and source
 * function. Kind 0 draws the flight recorder, and every other kind draws the video summary.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;

import app.ui2.ComposeUtils;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final RenderStats model;
    public final kotlin.jvm.functions.Function0 source;

    public ScreenContent(RenderStats model, kotlin.jvm.functions.Function0 source, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.source = source;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The changed argument is only checked to be an Integer; both branches pass the same fixed
        // value through updateChangedFlags.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                TelemetryScreens.renderFlightRecorder(this.model, this.source, composer, ComposeUtils.updateChangedFlags(49));
                break;
            default:
                TelemetryScreens.renderVideoSummary(this.model, this.source, composer, ComposeUtils.updateChangedFlags(49));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
