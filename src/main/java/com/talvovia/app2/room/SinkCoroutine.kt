package com.talvovia.app2.room

/**
 * The sink coroutine of RoomViewModel.armSubscriptionWatch: rebuilds the video tiles.
 */
class SinkCoroutine(private val model: RoomViewModel) {

    /**
     * Not suspending; the tiles are rebuilt synchronously on the calling thread.
     */
    operator fun invoke() {
        model.rebuildTiles()
    }
}
