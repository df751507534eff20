/*
 * Click callback for a Featured item. kind 0 passes item.room itself to onSelect, while any other
 * kind passes item.room.getId(), so onSelect must accept whichever type its kind supplies.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class RoomSelectCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final Featured item;

    public RoomSelectCallback(Function1 onSelect, Featured item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.item.room);
                break;
            default:
                this.onSelect.invoke(this.item.room.getId());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
