/*
 * Composable content lambda that draws one Room through WalletScreens, picking the composable by
 * mode: 0 is RoomCard, 1 is RoomRow, 2 is RoomTile, and anything else is drawRoomCard. All four
 * receive the room, onAction and onBack in that order, with updateChangedFlags(1).
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Room;

public final class RoomContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Room room;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onBack;

    /**
     * mode is fixed at construction, so a given instance always draws the same composable.
     */
    public RoomContentLambda(Room room, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onBack, int changed, int mode) {
        this.mode = mode;
        this.room = room;
        this.onAction = onAction;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0:
                WalletScreens.RoomCard(this.room, this.onAction, this.onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                WalletScreens.RoomRow(this.room, this.onAction, this.onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                WalletScreens.RoomTile(this.room, this.onAction, this.onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                WalletScreens.drawRoomCard(this.room, this.onAction, this.onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
