package com.talvovia.app2.room;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

// The rest of ContextCallbackLambda: kind 0 (the mixer's mic volume, MixerSheet2's setMicGain) is
// in the build (src/main/java, same path); kind 1 waits on the first commit's paged ToolsSheet
// (setGuardLevel), kinds 2 (bindRoomContext) and 3 (roomSheetsSubmit) on bodies declared nowhere.
/**
 * Single-argument lambdas that capture the view model and two other values.
 */
public final class ContextCallbackLambda implements Function1 {
    public final int kind;
    /**
     * first and second change type with kind: MusicEngine and MutableFloatState for 0, GuardStatus and a state
     * for 1, Context and a state for 2, and RoomUi and RoomUiState for 3 and above.
     */
    public final Object first;
    public final RoomViewModel viewModel;
    public final Object second;

    // kind = 0
    public ContextCallbackLambda(MusicEngine context, RoomViewModel viewModel,
                          MutableFloatState mixerState) {
        this.kind = 0;
        this.first = context;
        this.viewModel = viewModel;
        this.second = mixerState;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is a Float for kind 0, a Boolean for 1 and 2, and a String otherwise; the
        // wrong type fails at the cast.
        switch (kind) {
            case 0: {
                MusicEngine context = (MusicEngine) first;
                MutableFloatState mixerState = (MutableFloatState) second;
                float value = ((Float) o).floatValue();
                MixerSheet2.Companion.setMicGain(context, viewModel, mixerState, value);
                return Unit.INSTANCE;
            }
            case 1: {
                GuardStatus gs = (GuardStatus) first;
                MutableState state = (MutableState) second;
                boolean value = ((Boolean) o).booleanValue();
                return RoomToolsKt$ToolsSheet$2.setGuardLevel(viewModel, gs, state, value);
            }
            case 2: {
                boolean value = ((Boolean) o).booleanValue();
                return RoomScreenKt.bindRoomContext(viewModel, (Context) first,
                        (MutableState) second, value);
            }
            default: {
                String text = (String) o;
                return RoomToolsKt.roomSheetsSubmit((RoomUi) first,
                        (RoomUiState) second, viewModel, text);
            }
        }
    }

    // kind = 3
    public ContextCallbackLambda(RoomUi ui, RoomUiState ui2,
                          RoomViewModel viewModel) {
        this.kind = 3;
        this.first = ui;
        this.second = ui2;
        this.viewModel = viewModel;
    }

    // kind = 1 or 2
    public ContextCallbackLambda(RoomViewModel viewModel, Object first, MutableState state, int kind) {
        // Any other kind here would, on invoke, cast first to MusicEngine (0) or to RoomUi (3 and
        // above) and fail.
        this.kind = kind;
        this.viewModel = viewModel;
        this.first = first;
        this.second = state;
    }
}
