/*
 * Runs one action on a person row through ToolsPersonLine.Companion with the captured view model,
 * row and MutableState. caseIndex 0 calls clearPersonRole, 1 calls unmuteChatPerson, and any other
 * value calls unkickPerson; invoke returns Unit afterwards.
 */
package com.talvovia.app2.room;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for person-row actions; caseIndex picks the body.
public final class RoomModelRowThunk implements Function0 {
    public final int caseIndex;
    public final RoomViewModel model;
    public final PersonRow row;
    public final MutableState value;

    public RoomModelRowThunk(RoomViewModel roomViewModel, PersonRow personRow, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = roomViewModel;
        this.row = personRow;
        this.value = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ToolsPersonLine.Companion.clearPersonRole(this.model, this.row, this.value);
                return Unit.INSTANCE;
            case 1:
                ToolsPersonLine.Companion.unmuteChatPerson(this.model, this.row, this.value);
                return Unit.INSTANCE;
        }
        // This is the path for every caseIndex other than 0 and 1.
        ToolsPersonLine.Companion.unkickPerson(this.model, this.row, this.value);
        return Unit.INSTANCE;
    }
}
