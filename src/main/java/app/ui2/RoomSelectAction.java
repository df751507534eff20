/*
 * Runs one room action chosen by kind. Kind 0 passes the room id to a Function1, and kind 1 passes
 * a chat route string to it. Any other kind asks a Function0 for the current RoomUiState and
 * reports whether that state shows this room.
 */
package app.ui2;

import com.talvovia.app2.data.RoomEntry;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.room.RoomUiState;

import kotlin.jvm.functions.Function0;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomSelectAction implements Function0 {

    public final int kind;

    public final Function callback;

    public final int roomId;

    /**
     * Kinds 0 and 1 need a Function1 callback. Any other kind needs an Function0 that returns
     * a RoomUiState.
     */
    public RoomSelectAction(Function callback, int roomId, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(this.roomId);
                break;
            case 1:
                ((Function1) this.callback).invoke("chat/" + this.roomId);
                break;
            default:
                // true when the current room state shows this room
                RoomEntry entry = ((RoomUiState) ((Function0) this.callback).invoke()).getEntry();
                RoomInfo room;
                boolean matches;
                // A null entry or a null room gives false, and so does a room with a different id.
                if (entry != null && (room = entry.getRoom()) != null && room.getId() == this.roomId) {
                    matches = true;
                } else {
                    matches = false;
                }
                // This path returns a Boolean while kinds 0 and 1 return Unit, so callers must
                // know the kind to read the result.
                return matches;
        }
        return Unit.INSTANCE;
    }
}
