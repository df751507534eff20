package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends one room action, chosen by kind, to a handler that takes the model and state.
 */
public final class RoomActionInvoker implements Function0 {
    public final int kind;
    public final RoomViewModel model;
    public final MutableState state;

    public RoomActionInvoker(RoomViewModel roomViewModel, int kind, MutableState state) {
        this.kind = kind;
        this.model = roomViewModel;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // Kinds 2 and 7 both open PK targets, but through handlers from different screens.
                return RoomScreenKt.onOpenPkTargets(this.model, this.state);
            case 3:
                ConfirmLeaveSeat.Companion.confirmLeaveSeat(this.model, this.state);
                return Unit.INSTANCE;
            case 5:
                ToolsSheetConfirmEnd.endRoom(this.model, this.state);
                return Unit.INSTANCE;
            // Kinds 0, 1, 4, 6 and 7 and above go into bodies of the first commit's live bubble
            // (inline there), RoomScreen, ManageSheet and video room that the tree doesn't hold as
            // such; they stay under src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("RoomActionInvoker kind " + this.kind);
        }
    }
}
