/*
 * Each time it is invoked, answers a yes-or-no question about one uid by reading the latest
 * RoomUiState from source. Kinds 0, 1, 3 and the default scan the stage tiles for that uid. Kind 2
 * instead compares the uid with the current room's id.
 */
package com.talvovia.app2.telemetry;

import com.talvovia.app2.data.RoomEntry;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.room.RoomUiState;
import com.talvovia.app2.room.StageTile;

import java.util.List;

public final class RoomPredicate implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RoomStateSource source;
    /**
     * Used as a user id by the tile kinds and as a room id by kind 2.
     */
    public final int uid;

    public RoomPredicate(RoomStateSource source, int uid, int kind) {
        this.kind = kind;
        this.source = source;
        this.uid = uid;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List<StageTile> tiles = ((RoomUiState) this.source.invoke()).getTiles();
                int targetUid = this.uid;
                if (tiles == null || !tiles.isEmpty()) {
                    for (StageTile tile : tiles) {
                        // True when the uid has a tile whose mic is not off; an empty list gives
                        // false.
                        if (tile.getUid() == targetUid && !tile.getMicOff()) {
                            return true;
                        }
                    }
                }
                return false;
            case 1:
                List<StageTile> tiles2 = ((RoomUiState) this.source.invoke()).getTiles();
                int targetUid2 = this.uid;
                if (tiles2 == null || !tiles2.isEmpty()) {
                    for (StageTile tile2 : tiles2) {
                        // True only when no tile has the uid, so an empty list gives true.
                        if (tile2.getUid() == targetUid2) {
                            return false;
                        }
                    }
                }
                return true;
            case 2:
                RoomEntry entry = ((RoomUiState) this.source.invoke()).getEntry();
                int targetId = this.uid;
                RoomInfo room;
                // A missing entry or room gives false rather than throwing.
                return entry != null && (room = entry.getRoom()) != null && room.getId() == targetId;
            case 3:
                List<StageTile> tiles3 = ((RoomUiState) this.source.invoke()).getTiles();
                int targetUid3 = this.uid;
                if (tiles3 == null || !tiles3.isEmpty()) {
                    for (StageTile tile3 : tiles3) {
                        // The same live-video test as JoinRequestPredicate: the uid matches, a
                        // video is present and the tile is not waiting.
                        if (tile3.getUid() == targetUid3 && tile3.getVideo() != null && !tile3.getWaiting()) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                List<StageTile> tiles4 = ((RoomUiState) this.source.invoke()).getTiles();
                int targetUid4 = this.uid;
                if (tiles4 == null || !tiles4.isEmpty()) {
                    for (StageTile tile4 : tiles4) {
                        // True when the uid has a tile with its mic off. For example, with tiles
                        // for uids 3 and 7 where only 7 is muted, the result is true for 7 and
                        // false for 3.
                        if (tile4.getUid() == targetUid4 && tile4.getMicOff()) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
