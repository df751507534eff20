/*
 * Sends a gift and settles it. Each reply decrements the shared giftsInFlight counter once, and
 * any failure adds totalCost back to qp.
 */
package com.talvovia.app2.room

import app.api.ApiClient
import com.talvovia.app2.data.Gift
import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.sendGiftRequest(gift: Gift, receiverId: Int, qty: Int, totalCost: Long) {
    ApiClient.sendGift(gift.id, receiverId, roomId, qty)
        .onSuccess { result ->
            giftsInFlight--
            if (result.ok) {
                // Only the last pending reply applies the server balance, so an earlier reply
                // cannot overwrite qp while other sends are still outstanding.
                if (giftsInFlight == 0) {
                    applyServerQp(result.new_qp_bal, result.qp_rev)
                }
                poll()
            } else {
                // For example, qp 500 becomes 800 when a gift costing 300 is refused.
                _s.update { it.copy(qp = it.qp + totalCost) }
                toast(result.error ?: "Gift not sent")
            }
        }
        .onFailure {
            giftsInFlight--
            _s.update { it.copy(qp = it.qp + totalCost) }
            toast(it.message ?: "Gift not sent")
        }
}
