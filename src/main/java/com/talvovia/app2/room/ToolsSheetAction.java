package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action that applies one of thirty handlers to a single captured state. kind is the
 * first constructor argument.
 */
public final class ToolsSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final MutableState state;

    public ToolsSheetAction(int i, MutableState mutableState) {
        this.switching_field = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Handlers from several screens share these numbers. Renumbering a case rebinds actions
        // across all of those screens.
        switch (this.switching_field) {
            case 12:
                ToolsSheetHideClearConfirm.dismissConfirmClear(this.state);
                return Unit.INSTANCE;
            case 13:
                ToolsSheetHideEnd.dismissConfirmEnd(this.state);
                return Unit.INSTANCE;
            case 15:
                UserCardHideReport.dismissReport(this.state);
                return Unit.INSTANCE;
            // Kinds 0-11, 14 and 16-29 go into bodies of the first commit's paged ToolsSheet, More
            // sheet, video room, call screen, live bubble and PK sheet that the tree holds inline or
            // not at all; they stay under src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("ToolsSheetAction kind " + this.switching_field);
        }
    }
}
