package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for person-row actions; caseIndex picks the body.
public final class RoomModelRowThunk implements a_2 {
    public final int caseIndex;
    public final RoomViewModel model;
    public final PersonRow row;
    public final v0_2 value;

    /**
     * The index is the last parameter. model, row and value are handed unchanged to whichever
     * action runs.
     */
    public RoomModelRowThunk(RoomViewModel roomViewModel, PersonRow personRow, v0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = roomViewModel;
        this.row = personRow;
        this.value = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RoomToolsKt$ToolsSheet$2$1$44$1.clearPersonRole(this.model, this.row, this.value);
            case 1:
                return RoomToolsKt$ToolsSheet$2$1$44$1.unmuteChatPerson(this.model, this.row, this.value);
        }
        // Any index other than 0 or 1 runs unkickPerson. An out-of-range index performs this
        // action instead of failing.
        return RoomToolsKt$ToolsSheet$2$1$44$1.unkickPerson(this.model, this.row, this.value);
    }
}
