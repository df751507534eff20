/*
 * No-argument action that hands a Room to a Function1 callback in one of two forms chosen by kind.
 * Even kinds 0-22 pass the Room object itself, while odd kinds 1-21 and every kind reaching the
 * default pass room.getId(). The callback is raw, so it must accept the form its kind sends.
 */
package app.ui2;

import com.talvovia.app2.data.Room;

import kotlin.jvm.functions.Function1;

public final class RoomCallbackAction implements kotlin.jvm.functions.Function0 {
    /**
     * Raw Function1 whose argument type is not checked, so pairing a callback written for an id
     * with an even kind makes it receive a Room.
     */
    public final Function1 callback;
    public final int kind;
    /**
     * Read only in invoke. The id cases dereference it, so a null room throws NullPointerException
     * there, while the Room cases pass null straight on.
     */
    public final Room room;

    public RoomCallbackAction(Function1 callback, Room room, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.room = room;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 4 calls callback(room), kind 7 calls callback(room.getId()), and kind
        // 30 or -1 reaches the default and also passes the id.
        switch (this.kind) {
            case 0:
                // The callback's return value is ignored, and invoke always returns Unit.
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 1:
                // getId returns an Integer object, which is passed on without unboxing.
                Integer id2 = this.room.getId();
                this.callback.invoke(id2);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 3:
                Integer id3 = this.room.getId();
                this.callback.invoke(id3);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 5:
                Integer id4 = this.room.getId();
                this.callback.invoke(id4);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 7:
                Integer id5 = this.room.getId();
                this.callback.invoke(id5);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 9:
                Integer id6 = this.room.getId();
                this.callback.invoke(id6);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 11:
                Integer id7 = this.room.getId();
                this.callback.invoke(id7);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 13:
                Integer id8 = this.room.getId();
                this.callback.invoke(id8);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 15:
                Integer id9 = this.room.getId();
                this.callback.invoke(id9);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 17:
                Integer id10 = this.room.getId();
                this.callback.invoke(id10);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 19:
                Integer id11 = this.room.getId();
                this.callback.invoke(id11);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            case 21:
                Integer id12 = this.room.getId();
                this.callback.invoke(id12);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.callback.invoke(this.room);
                return kotlin.Unit.INSTANCE;
            default:
                // The default covers 23 and above as well as negative kinds, and all of them send
                // the id.
                Integer id13 = this.room.getId();
                this.callback.invoke(id13);
                return kotlin.Unit.INSTANCE;
        }
    }
}
