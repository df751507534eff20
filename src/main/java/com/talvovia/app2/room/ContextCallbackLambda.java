package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableFloatState;

/**
 * Single-argument lambdas that capture the view model and two other values.
 */
public final class ContextCallbackLambda implements Function1 {
    public final int kind;
    /**
     * first and second change type with kind: MusicEngine and MutableFloatState for 0 (kinds 1-3,
     * GuardStatus / Context / RoomUi, are in src/pending).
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
        // The argument is a Float for kind 0; the wrong type fails at the cast.
        switch (kind) {
            case 0: {
                MusicEngine context = (MusicEngine) first;
                MutableFloatState mixerState = (MutableFloatState) second;
                float value = ((Float) o).floatValue();
                MixerSheet2.Companion.setMicGain(context, viewModel, mixerState, value);
                return Unit.INSTANCE;
            }
            // Kinds 1 (setGuardLevel), 2 (bindRoomContext) and 3 (roomSheetsSubmit), with their
            // constructors, stay under src/pending (same path): their bodies are not in the tree.
            default:
                throw new IllegalArgumentException("ContextCallbackLambda kind " + kind);
        }
    }
}
