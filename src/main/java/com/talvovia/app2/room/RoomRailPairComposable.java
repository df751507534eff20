/*
 * Lets one class supply two composable bodies for the room rail. Kind 0 draws roomRailContent and
 * any other kind draws roomRailEntry, both from the same UI state, view model and captured changed
 * flags.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RoomRailPairComposable implements Function2 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomUiState state;
    public final RoomViewModel viewModel;
    public final int changed;

    public RoomRailPairComposable(RoomUiState state, RoomViewModel viewModel, int changed, int kind) {
        this.switching_field = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The Compose-supplied flags arrive as an Object and are unboxed here. A null would throw
        // NullPointerException before either branch runs.
        int flags = (Integer) changedArg;
        switch (this.switching_field) {
            case 0:
                return RoomRailKt.roomRailContent(this.state, this.viewModel, this.changed, composer, flags);
            default:
                return RoomRailKt.roomRailEntry(this.state, this.viewModel, this.changed, composer, flags);
        }
    }
}
