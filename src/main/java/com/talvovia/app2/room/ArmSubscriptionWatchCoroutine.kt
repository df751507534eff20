package com.talvovia.app2.room

/**
 * Runs the suspending block launched by RoomViewModel.armSubscriptionWatch.
 */
class ArmSubscriptionWatchCoroutine(private val block: suspend () -> Unit) {

    suspend operator fun invoke() {
        // Exceptions from the block are not caught here and reach the caller.
        block()
    }
}
