/*
 * Checks the two builders that turn a gift PollMsg into a gift event: giftEventOf, given its
 * arguments directly, and giftEventFor, which reads the gift catalogue in RoomUiState. Each case
 * copies the shared msg fixture and changes only the fields it needs.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.PollMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a gift message of the room's poll becomes the effect GiftFxLayer plays (giftEventOf, giftEventFor). */
@RunWith(RobolectricTestRunner::class)
class GiftEventTest {
    /**
     * The body carries the quantity ("3x") and the receiver's name before "(seat 2)"; gift_asset
     * starts with "3d:", the case the first test expects to give no icon.
     */
    private val msg = PollMsg(
        id = 41, type = "gift", body = "sent 3x Rose to Maya (seat 2)", gift_id = 7, receiver_id = 12,
        user_id = 5, username = "ann", display_name = "Ann", gift_name = "Rose", gift_emoji = "🌹", gift_tier = 2,
        gift_asset = "3d:rose.glb",
    )

    @Test
    fun theMessageBodyGivesQuantityAndReceiverAndA3dAssetIsNoIcon() {
        // Traced values: key 41 is the message id, qty 3 comes from "3x", the receiver is the name
        // before "(seat 2)", and the sender is display_name "Ann", not username "ann".
        val ev = giftEventOf(msg, null, 2500, 9)!!
        assertEquals(41, ev.key)
        assertEquals(3, ev.qty)
        assertEquals("Maya", ev.receiverName)
        assertEquals("Ann", ev.senderName)
        assertEquals(12, ev.receiverId)
        assertNull(ev.icon)
        // A message without a gift id plays nothing.
        assertNull(giftEventOf(msg.copy(gift_id = null), null, 2500, 9))
    }

    @Test
    fun theRoomCatalogueGivesPictureTimeAndEffectFile() {
        val rose = Gift(7, "Rose", icon = "/uploads/rose.png", display_ms = 4000, effect_url = "/fx/rose.svga")
        val st = RoomUiState(gifts = listOf(rose))
        // Without "3x" in the body the quantity falls back to 1; display time, picture and effect
        // file come from the catalogue entry whose id 7 matches gift_id.
        val ev = giftEventFor(msg.copy(gift_asset = null, body = "sent Rose to Maya (seat 2)"), st, 9)!!
        assertEquals(1, ev.qty)
        assertEquals(4000, ev.displayMs)
        // Only the path's tail is asserted, so whatever prefix the builder puts before catalogue
        // paths is left free.
        assertEquals(true, ev.icon!!.endsWith("/uploads/rose.png"))
        assertEquals(true, ev.asset!!.endsWith("/fx/rose.svga"))
    }
}
