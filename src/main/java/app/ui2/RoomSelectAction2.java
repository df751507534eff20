/*
 * Takes the first room in the list and reports it through onResult. Variant 0 passes the Room
 * object; any other variant passes its id.
 */
package app.ui2;

import com.talvovia.app2.data.Room;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RoomSelectAction2 implements Function0 {
    public final int variant;
    public final Function1 onResult;
    public final ArrayList rooms;

    public RoomSelectAction2(int variant, ArrayList rooms, Function1 onResult) {
        this.variant = variant;
        this.onResult = onResult;
        this.rooms = rooms;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // CollectionsKt.first throws NoSuchElementException on an empty list, so rooms
                // must hold at least one entry.
                this.onResult.invoke(CollectionsKt.first(this.rooms));
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(((Room) CollectionsKt.first(this.rooms)).getId());
                return Unit.INSTANCE;
        }
    }
}
