/*
 * Each time it is invoked, answers one yes-or-no question about the room by reading the latest
 * RoomUiState from source. kind picks the question, and kinds 2 and 5 give the same answer.
 */
package com.talvovia.app2.telemetry;

import com.talvovia.app2.room.RoomUiState;

public final class RoomFlagPredicate implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Must be a kind-0 RoomStateSource, because other kinds return Unit and the cast to
     * RoomUiState would throw.
     */
    public final RoomStateSource source;

    public RoomFlagPredicate(RoomStateSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getEnded());
            case 1:
                // True if the room has ended or the user was kicked.
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getEnded() || ((RoomUiState) this.source.invoke()).getKicked());
            case 2:
                return Boolean.valueOf(!((RoomUiState) this.source.invoke()).getRequests().isEmpty());
            case 3:
                return Boolean.valueOf(!((RoomUiState) this.source.invoke()).getCamOn());
            case 4:
                return Boolean.valueOf(!((RoomUiState) this.source.invoke()).getOnStage());
            case 5:
                return Boolean.valueOf(!((RoomUiState) this.source.invoke()).getRequests().isEmpty());
            default:
                return Boolean.valueOf(((RoomUiState) this.source.invoke()).getMicOn());
        }
    }
}
