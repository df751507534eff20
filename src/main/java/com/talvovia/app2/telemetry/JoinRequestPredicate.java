/*
 * Each time it is invoked, answers whether the user behind the stored join request currently has a
 * live video tile. It does this by pulling the latest RoomUiState from source and scanning its
 * tiles. Both kinds run the same test.
 */
package com.talvovia.app2.telemetry;

import com.talvovia.app2.room.JoinRequest;
import com.talvovia.app2.room.RoomUiState;
import com.talvovia.app2.room.StageTile;

import java.util.List;

public final class JoinRequestPredicate implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 source;
    public final JoinRequest request;

    public JoinRequestPredicate(kotlin.jvm.functions.Function0 source, JoinRequest request, int kind) {
        this.kind = kind;
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List<StageTile> tiles = ((RoomUiState) this.source.invoke()).getTiles();
                // An empty tile list skips the scan and yields false.
                if (tiles == null || !tiles.isEmpty()) {
                    for (StageTile tile : tiles) {
                        // A tile counts only if its uid matches the request's uid, it has a video
                        // and it is not waiting. For example, a matching tile that has video but
                        // is still waiting gives false.
                        if (tile.getUid() == this.request.getUid() && tile.getVideo() != null && !tile.getWaiting()) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                List<StageTile> tiles2 = ((RoomUiState) this.source.invoke()).getTiles();
                if (tiles2 == null || !tiles2.isEmpty()) {
                    for (StageTile tile2 : tiles2) {
                        if (tile2.getUid() == this.request.getUid() && tile2.getVideo() != null && !tile2.getWaiting()) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
