/*
 * A click callback that passes a show's room id to the onRoom handler. The three kinds run the
 * same body.
 */
package app.ui2;

import com.talvovia.app2.data.Show;

import kotlin.jvm.functions.Function1;

public final class RoomClickAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 $onRoom;
    public final Show $x;

    public RoomClickAction(Show show, Function1 function1, int kind) {
        this.kind = kind;
        this.$x = show;
        this.$onRoom = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read when clicked, not when the callback was built; a show without a
                // room id makes the click do nothing, so the handler only ever gets a non-null
                // Integer.
                Integer room_id = this.$x.getRoom_id();
                if (room_id != null) {
                    this.$onRoom.invoke(room_id);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Integer room_id2 = this.$x.getRoom_id();
                if (room_id2 != null) {
                    this.$onRoom.invoke(room_id2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Integer room_id3 = this.$x.getRoom_id();
                if (room_id3 != null) {
                    this.$onRoom.invoke(room_id3);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
