/*
 * Sends one of several gifts and decrements the shared giftsInFlight counter once per reply.
 */
package com.talvovia.app2.room

import app.api.ApiClient
import com.talvovia.app2.data.Gift

private suspend fun RoomViewModel.sendOneGiftOfMany(gift: Gift, r: Int, qty: Int) {
    ApiClient.sendGift(gift.id, r, roomId, qty)
        .onSuccess { result ->
            giftsInFlight--
            if (!result.ok) {
                toast(result.error ?: "One gift did not send")
            }
            // Only the reply that brings the counter to zero applies the server balance and polls;
            // if the last reply is a failure, neither happens.
            if (giftsInFlight == 0) {
                applyServerQp(result.new_qp_bal, result.qp_rev)
                poll()
            }
        }
        .onFailure {
            giftsInFlight--
            toast(it.message ?: "")
        }
}
