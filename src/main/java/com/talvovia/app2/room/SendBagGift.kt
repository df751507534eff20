/*
 * Sends a bag gift to one receiver in this room. A request failure or a response with ok false
 * shows a toast and stops; on success the gifts and qp are refetched into the state, and then a
 * poll runs.
 */
package com.talvovia.app2.room

import app.api.ApiClient
import com.talvovia.app2.data.Gift
import kotlinx.coroutines.flow.update

suspend fun RoomViewModel.sendBagGift(gift: Gift, receiverId: Int) {
    val sent = ApiClient.fetchBasic(
        "room.php?a=gift",
        "action" to "send_bag",
        "gift_id" to gift.id,
        "receiver_id" to receiverId,
        "room_id" to roomId,
    )
    sent.onFailure { toast(it.message ?: "") }.onSuccess { b ->
        if (!b.ok) {
            toast(b.error ?: "Not sent")
            return
        }
        // If this refetch fails, the state stays unchanged, but poll still runs.
        ApiClient.getGifts().onSuccess { g ->
            _s.update {
                it.copy(
                    gifts = g.gifts,
                    qp = g.qp,
                    giftsLoaded = true,
                )
            }
        }
        poll()
    }
}
