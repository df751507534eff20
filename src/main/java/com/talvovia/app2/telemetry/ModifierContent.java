/*
 * A Compose content lambda that draws the telemetry overlay with the stored modifier. Both kinds
 * make the same renderOverlay call, so kind does not change the output.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui2.ComposeUtils;

public final class ModifierContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Modifier modifier;

    public ModifierContent(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The changed argument is only checked to be an Integer; a fixed value goes through
        // updateChangedFlags instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                TelemetryScreens.renderOverlay(this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                break;
            default:
                TelemetryScreens.renderOverlay(this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
