package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the video stage. invoke receives the Composer and an Integer and appends them
 * after the captured arguments.
 */
public final class RoomVideoStageContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomUiState uiState;

    public final Room room;

    public final boolean enabled;

    public final int index;

    public final Function1 onChange;

    public final Modifier modifier;

    public final Function0 content;

    public final RoomViewModel viewModel;

    public final int flags;

    public final int extraFlags;

    /**
     * This constructor takes onChange before content and fixes variant 1, the body restart.
     */
    public RoomVideoStageContent(RoomUiState uiState, Room room, boolean enabled, int index, Function1 onChange, Modifier modifier, Function0 content, RoomViewModel viewModel, int flags, int extraFlags) {
        this.variant = 1;

        this.uiState = uiState;

        this.room = room;

        this.enabled = enabled;

        this.index = index;

        this.onChange = onChange;

        this.modifier = modifier;

        this.content = content;

        this.viewModel = viewModel;

        this.flags = flags;

        this.extraFlags = extraFlags;
    }

    /**
     * This constructor takes content before onChange and fixes variant 0, so parameter order alone
     * picks which restart function runs.
     */
    public RoomVideoStageContent(RoomUiState uiState, Room room, boolean enabled, int index, Function0 content, Function1 onChange, Modifier modifier, RoomViewModel viewModel, int flags, int extraFlags) {
        this.variant = 0;

        this.uiState = uiState;

        this.room = room;

        this.enabled = enabled;

        this.index = index;

        this.content = content;

        this.onChange = onChange;

        this.modifier = modifier;

        this.viewModel = viewModel;

        this.flags = flags;

        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // arg2 must be a non-null Integer, because unboxing null throws NullPointerException.
        int intValue = (Integer) arg2;
        switch (this.variant) {
            case 0:
                // Both branches pass the fields in the same order, so the two constructors store
                // identical state.
                return VideoStageKt.restartVideoStage(this.uiState, this.room, this.enabled, this.index, this.onChange, this.modifier, this.content, this.viewModel, this.flags, this.extraFlags, composer, intValue);
            default:
                return VideoStageKt.restartVideoStageBody(this.uiState, this.room, this.enabled, this.index, this.onChange, this.modifier, this.content, this.viewModel, this.flags, this.extraFlags, composer, intValue);
        }
    }
}
