@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.UserCard

/**
 * The call's gift sheet sends (RoomFunction3's gift kind): a gift held in the bag goes from the
 * bag, any other [qty] times, always to the call's peer [card] (the only recipient, so [all] is moot).
 */
@JvmName("CallBody\$lambda\$25")
fun callGiftSend(vm: RoomViewModel, card: UserCard, gift: Gift, qty: Int, all: Boolean): Any {
    if (gift.bag > 0) vm.sendBag(gift, card.id) else vm.sendGift(gift, card.id, qty)
    return Unit
}
