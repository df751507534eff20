/*
 * Re-runs either the tools grid content or a stage icon toggle with captured arguments, passing
 * the Composer and changed flags from invoke straight through and returning the callee's result.
 * The RoomUiState constructor sets kind 0 and the ImageVector constructor sets kind 1. state and
 * function change type with kind: kind 0 holds a RoomUiState and a Function1, and kind 1 holds an
 * ImageVector and the label String.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;


import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; kind picks which composable is re-run.
public final class RoomStateComposeBlock implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean flag;
    public final Object state;
    public final Function0 content;
    public final Object function;

    public RoomStateComposeBlock(ImageVector imageVector, String text, boolean flag, Function0 content, int changed) {
        this.kind = 1;
        this.state = imageVector;
        this.function = text;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    public RoomStateComposeBlock(RoomUiState roomUiState, boolean flag, Function0 content, Function1 function1, int changed) {
        this.kind = 0;
        this.state = roomUiState;
        this.flag = flag;
        this.content = content;
        this.function = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                RoomUiState roomUiState = (RoomUiState)this.state;
                Function1 function1 = (Function1)this.function;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return RoomToolsGridKt.toolsGridContent(roomUiState, this.flag, this.content, function1, this.changed, composer, flags);
            }
        }
        // Only kind 1 reaches this point, so state holds the ImageVector and function holds the
        // label text.
        ImageVector imageVector = (ImageVector)this.state;
        String text = (String)this.function;
        Composer composer = (Composer)composerArg;
        int flags = (Integer)changedArg;
        return VideoStageKt.stageIconToggle(imageVector, text, this.flag, this.content, this.changed, composer, flags);
    }
}
