package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The rest of com.talvovia.app2.room.RoomStateComposeLambda: its kinds 0 (music), 2 (perf), 6 (topic), 8
// (raised hands), the default (the video room's filter sheet) and both constructors are in the build
// (src/main/java, same path; RoomScreen and VideoRoomBody draw those sheets through it). Kinds 1
// (linkSheet) and 3 (pinSheet) have no sheet in the tree; kinds 4 and 7 call roomSettingsSheet /
// manageSheet with the state, while the tree's restarts take (vm, onDismiss) as RoomToolsGridComposable2 calls them; kind 5's mixer keeps its
// settings in RoomScreen (MixerState) across openings, which a (state, vm, onDismiss) sheet can't.

/**
 * Composable sheet lambdas that capture the UI state, the view model and a
 * dismiss callback.
 */
public final class RoomStateComposeLambda implements Function2 {
    public final int kind;
    public final RoomUiState state;
    public final RoomViewModel viewModel;
    public final Function0 content;
    public final int flags;


    @Override
    public final Object invoke(Object o, Object o1) {
        // Kinds 0 to 8 each pick one sheet, and any other kind shows the filter sheet. Every sheet
        // gets state, viewModel, content and flags in the same order.
        switch (kind) {
            case 1: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.linkSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 3: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.pinSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 4: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.roomSettingsSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 5: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.mixerSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 7: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.manageSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
        }
    }
}
