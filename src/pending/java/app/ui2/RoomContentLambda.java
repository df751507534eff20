package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Room;

/**
 * Draws one room in a layout chosen by `mode`: 0 card, 1 row, 2 tile. Any other mode falls back to
 * drawRoomCard.
 */
public final class RoomContentLambda implements nb.d_2 {
    public final int mode;
    public final Room room;
    public final nb.a_2 onAction;
    public final nb.a_2 onBack;

    public RoomContentLambda(Room room, nb.a_2 onAction, nb.a_2 onBack, int i, int i2) {
        this.mode = i2;
        this.room = room;
        this.onAction = onAction;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                WalletScreens.RoomCard(this.room, this.onAction, this.onBack, composer, z0.d_2.c0(1));
                break;
            case 1:
                WalletScreens.RoomRow(this.room, this.onAction, this.onBack, composer, z0.d_2.c0(1));
                break;
            case 2:
                WalletScreens.RoomTile(this.room, this.onAction, this.onBack, composer, z0.d_2.c0(1));
                break;
            default:
                WalletScreens.drawRoomCard(this.room, this.onAction, this.onBack, composer, z0.d_2.c0(1));
                break;
        }
        return ab.j0_2.a;
    }
}
