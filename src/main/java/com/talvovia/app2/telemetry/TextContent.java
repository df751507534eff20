/*
 * A Compose content lambda with three layouts chosen by kind. Kind 0 draws a telemetry row and
 * kind 1 a labeled value, both from text, a String value and duration. Kind 2 draws a text button
 * whose action is value. The stored flags always get the low bit set before updateChangedFlags,
 * and extraFlags is passed on unchanged.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;

import app.ui2.ComposeUtils;
import app.ui2.WalletScreens;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final long duration;
    public final int extraFlags;
    public final int flags;
    public final String text;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 for kind 2; if the type does not match the
     * kind, the cast in invoke throws.
     */
    public final Object value;

    public TextContent(final int flags, final int extraFlags, final int kind, final long duration, final String text, final String value) {
        this.kind = kind;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.duration = duration;
        this.text = text;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                TelemetryScreens.renderRow(this.text, (String) this.value, this.duration, composer, ComposeUtils.updateChangedFlags(this.flags | 0x1), this.extraFlags);
                break;
            case 1:
                WalletScreens.showLabeledValue(this.text, (String) this.value, this.duration, composer, ComposeUtils.updateChangedFlags(this.flags | 0x1), this.extraFlags);
                break;
            default:
                WalletScreens.TextButton(this.text, this.duration, (kotlin.jvm.functions.Function0) this.value, composer, ComposeUtils.updateChangedFlags(this.flags | 0x1), this.extraFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public TextContent(String text, long duration, kotlin.jvm.functions.Function0 value, int flags, int extraFlags) {
        // This constructor always builds a kind-2 button, so value here is the click action.
        this.kind = 2;
        this.text = text;
        this.duration = duration;
        this.value = value;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
