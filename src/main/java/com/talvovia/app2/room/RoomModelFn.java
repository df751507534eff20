package com.talvovia.app2.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;

/**
 * One-argument callback over a RoomViewModel. The type of the argument depends on kind.
 */
public final class RoomModelFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;

    public RoomModelFn(RoomViewModel roomViewModel, int kind) {
        this.switching_field = kind;
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 1:
                return RoomScreenKt.roomDisposableEffect(this.viewModel, (DisposableEffectScope) obj);
            case 3:
                return RoomToolsGridKt.applyPickedItems(this.viewModel, (List) obj);
            // Kind 0 is the call screen's effect (a first-commit inline DisposableEffect there), kind 2
            // the YouTube player view's binding, kinds 4 to 8 the first commit's room option bars and
            // the default the video stage's preview release (a first-commit inline onRelease); they
            // stay under src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("RoomModelFn kind " + this.switching_field);
        }
    }
}
