/*
 * Depending on kind, either reads one flag from the RoomUiState that source returns or runs source
 * as a callback. Kinds 0 to 4 return a Boolean, with kinds 3 and 4 returning the same one. Kinds 5
 * and up return Unit.
 */
package com.talvovia.app2.telemetry;

import com.talvovia.app2.data.Session;
import com.talvovia.app2.room.RoomUiState;

public final class RoomStatePredicate implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * For kinds 0 to 4 this must return a RoomUiState, or the cast throws; for the other kinds its
     * result is ignored.
     */
    public final kotlin.jvm.functions.Function0 source;

    public RoomStatePredicate(kotlin.jvm.functions.Function0 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getCamOn() && ((RoomUiState) this.source.invoke()).getOnStage());
            case 1:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getConnected());
            case 2:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getCamOn());
            case 3:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getJoinRequested());
            case 4:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getJoinRequested());
            case 5:
                this.source.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.source.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                kotlin.jvm.functions.Function0 callback = this.source;
                // Kind 7 is the only kind that tolerates a null source.
                if (callback != null) {
                    callback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The session refresh runs before the callback.
                Session.INSTANCE.refresh();
                this.source.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
