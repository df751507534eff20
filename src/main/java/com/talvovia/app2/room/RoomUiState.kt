/*
 * Holds, in one immutable value, everything a room screen can show: the room entry and error,
 * seats and chat, audio and video, stage requests, the ludo game, PK battles, speaker invites,
 * moderation, the gift economy, connection flags and camera beauty settings. Every property has a
 * default, so a bare constructor call gives a complete starting state. Nullable properties start
 * as null and collections start empty. Changes are made by building a new instance with the data
 * class copy function and naming only the properties that differ. Because equality is generated
 * from all properties and list, set and map equality compare contents, two states built from equal
 * data compare equal.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.EntranceEvent
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.LuckyBox
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomEntry
import com.talvovia.app2.data.RoomPrefs
import com.talvovia.app2.data.RoomRank
import com.talvovia.app2.data.WorldMsg

/**
 * The default for now is evaluated each time the constructor runs without that argument, turning
 * milliseconds into epoch seconds by integer division, so 12_345 ms becomes 12. Calling copy
 * passes the existing now back in unless a new value is given, so copies keep the original
 * timestamp rather than refreshing it. Other defaults are fixed literals: layout 9, micSeats 8,
 * lipIdx -1, chatScale 1f, and the strings radio "off", quality "ok", pkAccept "all", roomType
 * "public" and roomMode "live". The property order is also the order of the generated componentN
 * functions, so inserting a property shifts positional destructuring.
 */
data class RoomUiState(
    val entry: RoomEntry? = null,
    val error: String? = null,
    val ended: Boolean = false,
    val seats: List<PollSeat> = emptyList(),
    val messages: List<PollMsg> = emptyList(),
    val viewers: Int = 0,
    val earned: Long = 0,
    val hostCitrine: Long = 0,
    val mySeat: Int? = null,
    val micOn: Boolean = false,
    val speaking: Set<Int> = emptySet(),
    val levels: Map<Int, Float> = emptyMap(),
    val connected: Boolean = false,
    val gifts: List<Gift> = emptyList(),
    val qp: Long = 0,
    val qpKnown: Boolean = false,
    val canSwipe: Boolean = false,
    val toast: String? = null,
    val lastGift: PollMsg? = null,
    val giftSeq: Int = 0,
    val giftEvents: List<GiftEvent> = emptyList(),

    // ── seated video ─────────────────────────────────────────────
    val camOn: Boolean = false,
    val frontCam: Boolean = true,
    val layout: Int = 9,
    val tiles: List<StageTile> = emptyList(),

    // ── stage / join requests ─────────────────────────────────────
    val onStage: Boolean = false,
    val steppedDown: Boolean = false,
    val joinRequested: Boolean = false,
    val invited: Boolean = false,
    val letIn: Boolean = false,
    val requests: List<JoinRequest> = emptyList(),
    val camBusy: Boolean = false,
    val pendingAudioOnly: Boolean = false,

    // ── ludo ──────────────────────────────────────────────────────
    val ludo: LudoGame? = null,
    val showLudo: Boolean = false,
    val ludoVersion: Int = 0,

    // ── flags / chrome ────────────────────────────────────────────
    val kicked: Boolean = false,
    val minimized: Boolean = false,
    val soundOff: Boolean = false,
    val mirror: Boolean = true,
    val health: Boolean = false,
    val radio: String = "off",
    val prefs: RoomPrefs = RoomPrefs(),
    val yt: YtState? = null,
    val entrances: List<EntranceEvent> = emptyList(),
    val world: List<WorldMsg> = emptyList(),
    val nowPlaying: String? = null,
    val nowPlayingBy: String? = null,
    val musicTick: Int = 0,
    val quality: String = "ok",
    val showSfx: Boolean = false,
    val combo: ComboState? = null,
    val fluent: Boolean = false,
    val onlyChat: Boolean = false,
    val chatScale: Float = 1f,

    // ── battle / PK ───────────────────────────────────────────────
    val pk: PkState? = null,
    val pkResult: PkResult? = null,
    val pkInvite: PkInvite? = null,
    val pkTargets: List<PkTarget>? = null,
    val pkSent: String? = null,
    val pkAccept: String = "all",
    val pkRecords: PkRecords? = null,
    val pkLast: PkTarget? = null,

    // ── speaker invite ────────────────────────────────────────────
    val now: Long = System.currentTimeMillis() / 1000, // epoch seconds
    val hands: List<PollHand> = emptyList(),
    val myInvite: MyInvite? = null,
    val quietSince: Map<Int, Long> = emptyMap(),
    val micCheck: MicCheck? = null,
    val keepUntil: Map<Int, Long> = emptyMap(),

    // ── moderation ────────────────────────────────────────────────
    val announcement: String? = null,
    val slowMode: Int = 0,

    // ── economy ───────────────────────────────────────────────────
    val topGifters: List<TopGifter> = emptyList(),
    val rank: RoomRank? = null,
    val boxes: List<LuckyBox> = emptyList(),

    // ── room theme & config ───────────────────────────────────────
    val roomType: String = "public",
    val themeKey: String = "",
    val freeSeat: Boolean = false,

    // ── engagement ────────────────────────────────────────────────
    val guardOn: Boolean = false,
    val following: Boolean = false,
    val reactions: List<Reaction> = emptyList(),
    val bullets: List<Pair<Long, String>> = emptyList(),

    // ── seats ─────────────────────────────────────────────────────
    val micSeats: Int = 8,
    val seatsLive: Int = 0,
    val seatStyle: String = "",
    val premiumQp: Int = 0,
    val myHand: String? = null,
    val endedMineKind: String? = null,

    // ── drafts + connection state ─────────────────────────────────
    val chatDraft: String? = null,
    val roomMode: String = "live",
    val reconnecting: Boolean = false,
    val weakNet: Boolean = false,
    val endedMsg: String? = null,
    val notice: String? = null,
    val kickedMessage: String? = null,
    val giftsLoaded: Boolean = false,
    val ytFloating: Boolean = false,

    // ── host self-camera beauty/filters ───────────────────────────
    val beautyOn: Boolean = false,
    val filterIdx: Int = 0,
    val beautyLevel: Float = 0f,
    val whitenLevel: Float = 0f,
    val ageLevel: Float = 0f,
    val beautySmooth: Float = 0.55f,
    val beautyAge: Float = 0.45f,
    val beautyWarm: Float = 0.35f,
    val beautyBright: Float = 0.3f,
    val beautySlim: Float = 0f,
    val beautyEyes: Float = 0f,
    val lipIdx: Int = -1,
    val lipAmt: Float = 0.6f,
)
