/*
 * A Compose content lambda that draws one button through renderButton, passing the stored text,
 * color, modifier and click action plus a fixed changed-flags value. The changed argument is only
 * checked to be an Integer, and the result is Unit.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui2.ComposeUtils;

public final class ParticipantContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 content;
    public final long color;
    public final Modifier modifier;
    public final String text;

    public ParticipantContent(String text, long color, Modifier modifier, kotlin.jvm.functions.Function0 action, int flags) {
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.content = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        TelemetryScreens.renderButton(this.text, this.color, this.modifier, this.content, (Composer) composerArg, ComposeUtils.updateChangedFlags(3127));
        return kotlin.Unit.INSTANCE;
    }
}
