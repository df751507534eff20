package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import com.talvovia.app2.data.Gift
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hangs up the private call (or leaves the room shown): the server is told (social.php?a=call,
 * "hangup") and the room is left completely, so the bubble and the call screen go away.
 */
fun RoomViewModel.hangUp() {
    val id = roomId
    if (id == 0) return
    leaveRoomCompletely()
    viewModelScope.launch { hangUp(id) }
}

/** The gift effect [key] has been shown (GiftFxLayer's onDone): it leaves the queue. */
fun RoomViewModel.consumeGift(key: Int) {
    _s.update { st -> st.copy(giftEvents = st.giftEvents.filter { it.key != key }) }
}

/** Sends one [gift] from the bag to [receiverId] (room.php?a=gift, send_bag; see sendBagGift). */
fun RoomViewModel.sendBag(gift: Gift, receiverId: Int) {
    viewModelScope.launch { sendBagGift(gift, receiverId) }
}
