/*
 * Covers five one-argument callbacks, each capturing a single target: a trend chart drawn from a
 * list, two disposable effects bound to an activity or a window, a player view made from an
 * ExoPlayer, and a boolean toggle forwarded to a callback. The target's type depends on kind and
 * is cast only when invoke runs.
 */
package com.talvovia.app2.room;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;

public final class RoomWindowFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object target;

    public RoomWindowFn(Object target, int kind) {
        this.switching_field = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.switching_field) {
            case 0:
                // drawTrendChart's result is dropped and Unit.INSTANCE is returned in its place.
                PerfSheetContent.Companion.drawTrendChart((ArrayList) this.target, (DrawScope) argument);
                return Unit.INSTANCE;
            case 1:
                return RoomScreenKt.roomScreenEffect((Activity) this.target, (DisposableEffectScope) argument);
            case 2:
                return RoomScreenKt.bindWindowEffect((Window) this.target, (DisposableEffectScope) argument);
            case 3:
                return RoomToolsGridKt.createPlayerView((ExoPlayer) this.target, (Context) argument);
            default:
                // Default covers kind 4 and any other value, and the argument is cast to Boolean.
                return RoomToolsGridKt.rowToggle((Function1) this.target, (Boolean) argument);
        }
    }
}
