package com.talvovia.app2.data

import com.talvovia.app2.room.MyInvite
import com.talvovia.app2.room.PollHand
import com.talvovia.app2.room.TopGifter
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// ── Poll response ─────────────────────────────────────────────────────────────

@Serializable
data class PollResponse(
    val ok: Boolean = true,
    val error: String? = null,
    val messages: List<PollMsg> = emptyList(),
    val seats: List<PollSeat> = emptyList(),
    val viewer_count: Int = 0,
    val peak_viewers: Int = 0,
    val room_earned: Long = 0,
    val host_earned: Long = 0,
    val host_citrine: Long = 0,
    val server_now: Long = 0,
    val slow_mode: Int = 0,
    val mic_seats: Int? = null,
    val seat_style: String? = null,
    val layout: Int? = null,
    val status: String = "active",
    val announcement: String? = null,
    val hand_count: Int = 0,
    val goal: JsonElement? = null,
    val top_gifters: List<TopGifter> = emptyList(),
    val pk: JsonElement? = null,
    val pk_result: JsonElement? = null,
    val pending_hands: List<PollHand> = emptyList(),
    val my_invite: MyInvite? = null,
    val room_type: String? = null,
    val guard_on: Int = 0,
    val kicked: Int = 0,
    val prefs: RoomPrefs? = null,
    val entrances: List<EntranceEvent> = emptyList(),
    val world: List<WorldMsg> = emptyList(),
    val qp: Long? = null,
    val qp_rev: Long? = null,
    val rank: RoomRank? = null,
    val boxes: List<LuckyBox> = emptyList(),
    val cp: CpEvent? = null,
    val my_hand: JsonElement? = null,
    val room_mode: String? = null,
    /** An incoming PK invite to this room's host (RoomUiState.pkInvite). */
    val pk_invite: JsonElement? = null
)
