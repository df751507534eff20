package com.talvovia.app2.room;

import androidx.media3.ui.PlayerView;

import java.util.List;

import kotlin.jvm.functions.Function1;


// The rest of com.talvovia.app2.room.RoomModelFn: its kinds 0, 1, 3, the default and the constructor are
// in the build (src/main/java, same path: the call screen's DisposableEffect, the room screen's
// DisposableEffect (setVisible, then ScreenHiddenOnDispose), the music sheet's picked files and
// LocalFilterView's onRelease). Kind 2 (a YouTube PlayerView binding) and kinds 4 to 8 (the first
// commit's room option bars) have no body in the tree.

/**
 * One-argument callback over a RoomViewModel. The type of the argument depends on kind.
 */
public final class RoomModelFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 2:
                return RoomToolsGridKt.bindPlayerView(this.viewModel, (PlayerView) obj);
            // Kinds 4 to 7 unbox the argument as Integer. A null argument throws
            // NullPointerException here, before the handler runs.
            case 4:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.onOptionSelected(this.viewModel, intValue);
                }
            case 5:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.onOptionBarSelected(this.viewModel, intValue);
                }
            case 6:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.roomSheetModel(this.viewModel, intValue);
                }
            case 7:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.roomOptionBars(this.viewModel, intValue);
                }
            case 8:
                return RoomToolsKt.onRoomOptionSelected(this.viewModel, (String) obj);
        }
    }
}
