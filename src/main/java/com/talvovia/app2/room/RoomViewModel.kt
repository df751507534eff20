// The file facade is named RoomViewModelJson: RoomViewModelKt is the Java class holding LIP_SHADES.
@file:JvmName("RoomViewModelJson")

package com.talvovia.app2.room

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.PollResponse
import com.talvovia.app2.data.RoomEntry
import android.media.MediaPlayer
import io.livekit.android.LiveKit
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalVideoTrack
import com.talvovia.app2.room.setMic as setMicNow
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import com.talvovia.app2.data.QxPerf
import livekit.org.webrtc.RTCStatsReport
import com.talvovia.app2.telemetry.SessionState
import com.talvovia.app2.telemetry.VideoBlackMonitor
import io.livekit.android.room.track.VideoQuality
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/** Poll interval while no realtime socket carries the room's events. */
internal const val POLL_MS = 2_000L

/** Poll interval once the realtime socket is joined (it pushes "sync" frames), or while hidden. */
internal const val POLL_MS_BG = 8_000L

/** Chat lines kept in state; older ones drop off the top. */
private const val MAX_MESSAGES = 200

/** Realtime reconnects tried before the room stays on polling alone. */
private const val RT_MAX_TRIES = 5

/**
 * The live room: one room at a time, entered by id. [s] is the whole screen state; the room's
 * extension functions (enterRoom, leave, loadReel, setMic, ...) and the members below change it
 * from the server's answers (rooms.php?a=room, room.php?a=poll / chat / ping), the realtime
 * socket and the LiveKit room.
 */
class RoomViewModel(app: Application) : AndroidViewModel(app) {
    internal val _s = MutableStateFlow(RoomUiState())
    val s: StateFlow<RoomUiState> = _s.asStateFlow()

    internal val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    /** The room shown now; 0 when none. */
    var roomId = 0

    val myUid: Int get() = _s.value.entry?.me?.id ?: 0
    val hostUid: Int get() = _s.value.entry?.room?.host?.id ?: 0

    // ── swipe reel ────────────────────────────────────────────────
    internal var reel: List<Int> = emptyList()
    internal var reelAt = -1
    internal var reelLoadedAt = 0L
    internal var reelBusy = false
    internal var swipeStep = 0

    // ── economy ───────────────────────────────────────────────────
    internal var giftsInFlight = 0
    private var qpRev = 0L

    // ── media ─────────────────────────────────────────────────────
    /** The LiveKit room of the current room; null until connected, or where media can't load. */
    var lk: Room? = null
    internal var bridge: Room? = null
    internal var micPendingUntil = 0L
    internal val stageUids = mutableSetOf<Int>()
    internal var perfReconnects = 0
    internal var levelJob: Job? = null
    private var lkJob: Job? = null

    // ── realtime socket + polling ─────────────────────────────────
    internal var rt: WebSocket? = null
    internal var rtTries = 0
    internal var rtPing: Job? = null
    internal var pollEvery = POLL_MS
    private val rtClient by lazy { OkHttpClient() }
    private var pollJob: Job? = null
    private var pingJob: Job? = null
    private var lastMsgId = 0
    private var entAfter = 0
    private var worldAfter = 0
    private var visible = true

    // ── channel player / YouTube ──────────────────────────────────
    internal var radioUrl = ""
    private var ytParked = false

    /** True while the room's YouTube video plays. */
    val ytPlaying: Boolean get() = _s.value.yt?.state == "play"

    fun toast(msg: String) = _s.update { it.copy(toast = msg) }

    /**
     * Enters room [id] (rooms.php?a=room, then media, realtime, polling, ping and join; see
     * enterRoom). Entering the room already shown does nothing; another room is left first.
     */
    fun enter(id: Int) {
        if (id == roomId && _s.value.entry != null && !_s.value.ended && !_s.value.kicked) return
        if (roomId != 0 && roomId != id) {
            val old = roomId
            cleanup(old)
            viewModelScope.launch { leaveRoom(old) }
        }
        roomId = id
        val keep = _s.value
        _s.value = RoomUiState(qp = keep.qp, qpKnown = keep.qpKnown, gifts = keep.gifts, giftsLoaded = keep.giftsLoaded)
        viewModelScope.launch { enterRoom(id, this) }
    }

    /** Swipes [dir] (+1 next, -1 previous) through the reel of live rooms, wrapping at the ends. */
    internal fun swipeLive(dir: Int) {
        if (reelBusy || reel.size < 2 || dir == 0) return
        val at = reel.indexOf(roomId).takeIf { it >= 0 } ?: reelAt.coerceAtLeast(0)
        val next = reel[((at + dir) % reel.size + reel.size) % reel.size]
        reelBusy = true
        swipeStep = dir
        enter(next)
        reelBusy = false
    }

    /** Leaves the room and stops the background service; the state starts over. */
    fun leaveRoomCompletely() {
        leave()
        radioStop()
        LiveService.stop(getApplication())
        _s.value = RoomUiState()
    }

    /**
     * Leaves the current room: media, realtime, polling and ping stop, then the server is told.
     * Safe to call with no room.
     */
    fun leave() {
        val id = roomId
        if (id == 0) return
        roomId = 0
        cleanup(id)
        viewModelScope.launch { leave(id) }
    }

    // ── LiveKit media ─────────────────────────────────────────────

    /**
     * Connects the room's media (LiveKit url and token from the entry). The LiveKit room is made
     * here and nowhere else: where its WebRTC natives can't load (a plain JVM) the room carries
     * on without media, lk stays null and connected false.
     */
    internal fun connectLiveKit(e: RoomEntry) {
        val info = e.livekit ?: return
        lkJob?.cancel()
        val id = roomId
        lkJob = viewModelScope.launch {
            val room = try {
                LiveKit.create(getApplication())
            } catch (t: Throwable) {
                Log.w("QxRoom", "media unavailable: $t")
                return@launch
            }
            if (roomId != id) { runCatching { room.release() }; return@launch }
            lk = room
            launch { room.events.events.collect(RoomEventCollector(this@RoomViewModel, room, this)) }
            QxPerf.start("room_first_track")
            try {
                room.connect(info.url, info.token)
                _s.update { it.copy(connected = true, reconnecting = false) }
                connectLiveKit(room)
                launch { perfStart() }
            } catch (t: Throwable) {
                Log.w("QxRoom", "connect failed: $t")
                _s.update { it.copy(connected = false) }
            }
        }
    }

    /** Samples who is speaking and how loud, twice a second, while [room] is the current room. */
    internal suspend fun sampleLevels(room: Room) {
        while (lk === room) {
            val levels = HashMap<Int, Float>()
            for (p in room.remoteParticipants.values + room.localParticipant) {
                val u = p.identity?.value?.toIntOrNull() ?: continue
                levels[u] = p.audioLevel
            }
            _s.update { it.copy(levels = levels, speaking = levels.filterValues { v -> v > 0.05f }.keys) }
            delay(500)
        }
    }

    /** Rebuilds the stage tiles: one per user on stage, with their camera track once subscribed. */
    fun rebuildTiles() {
        val room = lk
        if (room == null) { _s.update { it.copy(tiles = emptyList()) }; return }
        val seats = _s.value.seats.associateBy { it.user_id }
        val tiles = ArrayList<StageTile>()
        val me = room.localParticipant
        val myId = me.identity?.value?.toIntOrNull()
        if (myId != null && (myId in stageUids || _s.value.camOn)) {
            val cam = me.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            val seat = seats[myId]
            tiles += StageTile(myId, seat?.display_name ?: seat?.username ?: "You", seat?.avatar_url, cam, true,
                mirror = _s.value.mirror && _s.value.frontCam, micOff = !_s.value.micOn)
        }
        for (p in room.remoteParticipants.values) {
            val u = p.identity?.value?.toIntOrNull() ?: continue
            if (u !in stageUids) continue
            val cam = p.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            val seat = seats[u]
            tiles += StageTile(u, seat?.display_name ?: seat?.username ?: p.name.orEmpty(), seat?.avatar_url, cam, false,
                micOff = !p.isMicrophoneEnabled, waiting = cam == null)
        }
        _s.update { it.copy(tiles = tiles) }
    }

    /** Makes sure we may publish: asks the server for the stage when we sit but can't publish yet. */
    internal suspend fun ensurePublish() {
        val room = lk ?: return
        if (room.localParticipant.permissions?.canPublish == true) return
        ApiClient.getRoomChat("grant_stage", roomId, "target_uid" to myUid)
    }

    /** Waits up to [timeoutMs] for the publish permission on [room]; true once granted. */
    internal suspend fun awaitPublishGrant(room: Room, timeoutMs: Long): Boolean {
        var waited = 0L
        while (waited < timeoutMs) {
            if (room.localParticipant.permissions?.canPublish == true) return true
            delay(100); waited += 100
        }
        return room.localParticipant.permissions?.canPublish == true
    }

    /** Whether a refusal text says the host muted us. */
    internal fun hostMuted(msg: String?): Boolean = msg?.contains("muted", ignoreCase = true) == true

    /**
     * Fetches a fresh entry (new token) and reconnects the media to it; true when connected again.
     */
    internal suspend fun refreshAndReconnect(): Boolean {
        val id = roomId
        val e = ApiClient.fetchRoom(id).getOrNull() ?: return false
        val info = e.livekit ?: return false
        if (roomId != id) return false
        val old = lk
        lk = null
        runCatching { old?.disconnect() }
        runCatching { old?.release() }
        val room = try { LiveKit.create(getApplication()) } catch (t: Throwable) { return false }
        lk = room
        return try {
            room.connect(info.url, info.token)
            _s.update { it.copy(connected = true, reconnecting = false, entry = e) }
            true
        } catch (t: Throwable) {
            _s.update { it.copy(connected = false) }
            false
        }
    }

    /** Keeps the background service's notification in step with the room, mic and camera. */
    internal fun refreshService() {
        val st = _s.value
        val room = st.entry?.room ?: return
        LiveService.start(getApplication(), room.name, "Live room is running · tap to return", st.micOn, st.camOn, room.id)
    }

    /** Goes on stage: asks the server, then publishes the mic, and the camera unless [audioOnly]. */
    fun goOnStage(audioOnly: Boolean) {
        val id = roomId
        if (id == 0) return
        _s.update { it.copy(camBusy = true, pendingAudioOnly = audioOnly) }
        viewModelScope.launch {
            goOnStage6(id)
            ensurePublish()
            val room = lk
            val mic = room != null && runCatching { room.localParticipant.setMicrophoneEnabled(true) }.isSuccess
            val cam = room != null && !audioOnly && runCatching { room.localParticipant.setCameraEnabled(true) }.isSuccess
            if (myUid != 0) stageUids += myUid
            _s.update { it.copy(onStage = true, steppedDown = false, camBusy = false, micOn = mic, camOn = cam) }
            rebuildTiles()
            refreshService()
        }
    }

    /** Turns our camera on or off. */
    fun setCamera(on: Boolean) {
        val room = lk ?: return
        viewModelScope.launch {
            if (on) ensurePublish()
            runCatching { room.localParticipant.setCameraEnabled(on) }
                .onSuccess {
                    _s.update { it.copy(camOn = on) }
                    rebuildTiles()
                    refreshService()
                }
                .onFailure { toast("Camera: ${it.message ?: "permission needed"}") }
        }
    }

    /**
     * Fluent mode: every remote camera is received in low quality (less bitrate, fewer drops on a
     * weak network); Auto returns them to high quality.
     */
    fun setFluent(on: Boolean) {
        _s.update { it.copy(fluent = on) }
        applyFluent()
    }

    /** Asks for the video quality [setFluent] chose on every remote video track published now. */
    internal fun applyFluent() {
        val room = lk ?: return
        val quality = if (_s.value.fluent) VideoQuality.LOW else VideoQuality.HIGH
        for (p in room.remoteParticipants.values) {
            for (pub in p.trackPublications.values) {
                if (pub.kind == Track.Kind.VIDEO) (pub as? RemoteTrackPublication)?.setVideoQuality(quality)
            }
        }
    }

    /** Text size of the chat lines on this device (1.0, 1.15 or 1.3 from the comment settings). */
    fun setChatScale(scale: Float) = _s.update { it.copy(chatScale = scale) }

    /** Shows only chat messages in the chat area, hiding join, gift and system lines. */
    fun setOnlyChat(on: Boolean) = _s.update { it.copy(onlyChat = on) }

    /** Tells the host's followers that the room is live (the server limits it to 3 times a day). */
    fun notifyFollowers() = act("notify_followers", ok = "Your followers were told you are live")

    /** Switches between the front and the back camera. */
    fun flipCamera() {
        val track = lk?.localParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack ?: return
        val front = !_s.value.frontCam
        runCatching { track.switchCamera(position = if (front) CameraPosition.FRONT else CameraPosition.BACK) }
            .onSuccess { _s.update { it.copy(frontCam = front) }; rebuildTiles() }
    }

    /**
     * One WebRTC stats sample of the room (see perfStart): round trip, frame rates and bitrate go
     * to QxPerf, tagged with the room kind and the side (pub/sub).
     */
    fun perfReport(report: RTCStatsReport, kind: String, publisher: Boolean) {
        val ctx = kind + if (publisher) "/pub" else "/sub"
        for (st in report.statsMap.values) {
            val m = st.members
            when (st.type) {
                "candidate-pair" -> (m["currentRoundTripTime"] as? Number)?.let { QxPerf.mark("rtc_rtt_ms", it.toDouble() * 1000, ctx, roomId) }
                "outbound-rtp" -> if (m["kind"] == "video") {
                    (m["framesPerSecond"] as? Number)?.let { QxPerf.mark("rtc_fps_out", it.toDouble(), ctx, roomId) }
                    (m["targetBitrate"] as? Number)?.let { QxPerf.mark("rtc_kbps_out", it.toDouble() / 1000, ctx, roomId) }
                }
                "inbound-rtp" -> if (m["kind"] == "video") {
                    (m["framesPerSecond"] as? Number)?.let { QxPerf.mark("rtc_fps_in", it.toDouble(), ctx, roomId) }
                    (m["jitter"] as? Number)?.let { QxPerf.mark("rtc_jitter_ms", it.toDouble() * 1000, ctx, roomId) }
                }
            }
        }
    }

    /** The screen left composition: the room polls slower until it shows again. */
    fun onScreenHidden() = setVisible(false)

    /** Enters the current room again, so changed settings take effect. */
    fun reenter() {
        val id = roomId
        if (id == 0) return
        cleanup(id)
        roomId = 0
        enter(id)
    }

    // ── channel player (radio / cinema) ───────────────────────────

    private var radio: MediaPlayer? = null

    /** The room's cinema channel: the mp4 shown to everyone, and when it started (epoch seconds). */
    var cinemaUrl: String? = null
        private set
    var cinemaStartedAt = 0L
        private set

    /** Plays the room's radio stream; a failure is retried once after a pause (retryFailedRadio). */
    internal fun radioStart(url: String) {
        radioStop()
        radioUrl = url
        _s.update { it.copy(radio = "loading") }
        val mp = MediaPlayer()
        radio = mp
        runCatching {
            mp.setDataSource(url)
            mp.setOnPreparedListener { if (radio === it) { it.start(); _s.update { s -> s.copy(radio = "playing") } } }
            mp.setOnErrorListener { p, _, _ ->
                if (radio === p) {
                    _s.update { s -> s.copy(radio = "failed") }
                    viewModelScope.launch { retryFailedRadio() }
                }
                true
            }
            mp.prepareAsync()
        }.onFailure {
            _s.update { s -> s.copy(radio = "failed") }
            viewModelScope.launch { retryFailedRadio() }
        }
    }

    internal fun radioStop() {
        val mp = radio ?: return
        radio = null
        runCatching { mp.release() }
        _s.update { it.copy(radio = "off") }
    }

    /** Starts the room's cinema channel from the server's start time, so everyone sees the same frame. */
    internal fun cinemaStart(url: String, startedAt: Long) {
        cinemaUrl = url
        cinemaStartedAt = startedAt
    }

    // ── ludo ──────────────────────────────────────────────────────

    /** Loads the room's ludo table (room.php?a=ludo, state). */
    internal suspend fun ludoState() {
        val id = roomId
        ApiClient.fetchLudo("state", id).onSuccess { r ->
            if (r.ok && roomId == id) {
                _s.update { it.copy(ludo = r.game, showLudo = r.game != null, ludoVersion = r.game?.version ?: 0) }
            }
        }
    }

    /** Stops everything the room [id] started in this view model. */
    internal fun cleanup(id: Int) {
        Log.i("QxRoom", "cleanup $id")
        pollJob?.cancel(); pollJob = null
        pingJob?.cancel(); pingJob = null
        rtPing?.cancel(); rtPing = null
        levelJob?.cancel(); levelJob = null
        lkJob?.cancel(); lkJob = null
        runCatching { rt?.close(1000, "leave") }
        rt = null; rtTries = 0; pollEvery = POLL_MS
        val room = lk
        lk = null
        runCatching { room?.disconnect() }
        runCatching { room?.release() }
        runCatching { bridge?.disconnect() }
        bridge = null
        stageUids.clear()
        radioStop()
        cinemaUrl = null; cinemaStartedAt = 0L
        giftsInFlight = 0
        lastMsgId = 0; entAfter = 0; worldAfter = 0
    }

    /** Screen visibility (activity resumed or stopped); a hidden room polls slower. */
    fun setVisible(on: Boolean) {
        visible = on
    }

    // ── polling ───────────────────────────────────────────────────

    /** One poll of room.php?a=poll; its answer is merged into the state of the same room only. */
    suspend fun poll() {
        val id = roomId
        if (id == 0) return
        ApiClient.pollRoom(id, lastMsgId, entAfter, worldAfter).onSuccess { p ->
            if (roomId == id && p.ok) applyPoll(p)
        }
    }

    private fun applyPoll(p: PollResponse) {
        p.messages.maxOfOrNull { it.id }?.let { lastMsgId = maxOf(lastMsgId, it) }
        p.entrances.maxOfOrNull { it.id }?.let { entAfter = maxOf(entAfter, it) }
        p.world.maxOfOrNull { it.id }?.let { worldAfter = maxOf(worldAfter, it) }
        val me = myUid
        val mine = if (me == 0) null else p.seats.firstOrNull { it.user_id == me }?.seat_num
        _s.update { st ->
            val known = st.messages.mapTo(HashSet()) { it.id }
            val fresh = p.messages.filter { it.id !in known }
            val gifts = fresh.filter { it.type == "gift" }
            st.copy(
                seats = p.seats,
                messages = (st.messages + fresh).takeLast(MAX_MESSAGES),
                viewers = p.viewer_count,
                earned = p.room_earned,
                hostCitrine = p.host_citrine,
                mySeat = mine,
                micOn = st.micOn && mine != null,
                slowMode = p.slow_mode,
                micSeats = p.mic_seats ?: st.micSeats,
                seatStyle = p.seat_style ?: st.seatStyle,
                layout = p.layout ?: st.layout,
                ended = st.ended || p.status == "ended",
                announcement = p.announcement ?: st.announcement,
                topGifters = p.top_gifters,
                hands = p.pending_hands,
                myInvite = p.my_invite,
                roomType = p.room_type ?: st.roomType,
                guardOn = p.guard_on == 1,
                kicked = st.kicked || p.kicked == 1,
                prefs = p.prefs ?: st.prefs,
                yt = if (p.prefs != null) ytFromPref(p.prefs.yt) else st.yt,
                entrances = (st.entrances + p.entrances).takeLast(20),
                world = (st.world + p.world).takeLast(20),
                rank = p.rank ?: st.rank,
                boxes = p.boxes,
                roomMode = p.room_mode ?: st.roomMode,
                // The PK battle this room is in (PK bar), and the result of one it was showing.
                pk = pkStateFrom(p.pk),
                pkResult = pkResultAfter(st, pkResultFrom(p.pk_result)),
                pkInvite = pkInviteFrom(p.pk_invite),
                now = if (p.server_now > 0) p.server_now else System.currentTimeMillis() / 1000,
                lastGift = gifts.lastOrNull() ?: st.lastGift,
                giftSeq = st.giftSeq + gifts.size,
                // New gifts queue their effect (GiftFxLayer); the history of the first poll doesn't.
                giftEvents = if (known.isEmpty()) st.giftEvents else (st.giftEvents + gifts.mapNotNull { giftEventFor(it, st, roomId) }).takeLast(20),
            )
        }
        p.qp?.let { applyServerQp(it, p.qp_rev) }
    }

    /** Polls every [pollEvery] ms (slower while hidden) for as long as this room stays entered. */
    internal fun startPolling() {
        pollJob?.cancel()
        val id = roomId
        pollJob = viewModelScope.launch {
            while (roomId == id) {
                runCatching { poll() }
                delay(if (visible) pollEvery else maxOf(pollEvery, POLL_MS_BG))
            }
        }
    }

    /** Tells the server every 20 s that we are still here, and whether we sit on a seat or cam. */
    internal fun startPing() {
        pingJob?.cancel()
        val id = roomId
        pingJob = viewModelScope.launch {
            while (roomId == id) {
                val st = _s.value
                runCatching { ApiClient.pingRoom(id, st.mySeat != null, st.camOn) }
                delay(20_000)
            }
        }
    }

    /**
     * Applies a balance from the server. A reply carrying a revision older than the last one
     * applied is ignored, so a late answer can't roll the balance back.
     */
    internal fun applyServerQp(bal: Long, rev: Long?) {
        if (rev != null) {
            if (rev < qpRev) return
            qpRev = rev
        }
        _s.update { it.copy(qp = bal, qpKnown = true) }
    }

    // ── realtime socket ───────────────────────────────────────────

    /** Opens the room's realtime socket (URL and token from the entry); without them, polling alone. */
    internal fun startRealtime(e: RoomEntry) {
        val info = e.livekit ?: return
        if (info.ws_url.isBlank() || info.ws_token.isBlank() || roomId == 0) return
        val req = runCatching { Request.Builder().url(info.ws_url).build() }.getOrNull() ?: return
        rt = rtClient.newWebSocket(req, realtimeListener(info.ws_token, roomId, e))
    }

    /** The socket says something changed: poll now. */
    internal fun rtSync() {
        viewModelScope.launch { poll() }
    }

    /** The socket failed or closed: poll at the normal rate and reconnect later, a few times. */
    internal fun rtDown(e: RoomEntry) {
        rtPing?.cancel(); rtPing = null
        rt = null
        pollEvery = POLL_MS
        if (roomId == 0 || rtTries >= RT_MAX_TRIES) return
        rtTries++
        val wait = rtTries * 2_000L
        viewModelScope.launch { startRealtimeAfter(wait, e) }
    }

    internal suspend fun pingLoop(ws: WebSocket) = pingWebSocket(ws)

    /** Sends a small JSON message to the other participants over the LiveKit data channel. */
    internal fun sendData(msg: JsonObject) {
        val room = lk ?: return
        viewModelScope.launch {
            runCatching { room.localParticipant.publishData(msg.toString().toByteArray()) }
        }
    }

    // ── chat ──────────────────────────────────────────────────────

    /**
     * Whether the user may chat now, and why not. The room's chat mode decides: "all" lets
     * everyone chat, "seated" only people on a seat, "followers" only the host's followers. The
     * host and managers may always chat; a kicked user never.
     */
    fun canChat(): Pair<Boolean, String?> {
        val st = _s.value
        if (st.kicked) return false to "You were removed from this room"
        val me = st.entry?.me
        if (me != null && (me.is_host || me.can_manage || me.can_moderate)) return true to null
        return when (st.prefs.chat_mode) {
            "seated" -> if (st.mySeat != null) true to null else false to "Only people on a seat can chat now"
            "followers" -> if (st.following) true to null else false to "Follow the host to chat"
            else -> true to null
        }
    }

    /** Sends a chat line (room.php?a=chat); the line shows up through the poll that follows. */
    fun send(text: String) {
        val body = text.trim()
        if (body.isEmpty() || roomId == 0) return
        val (ok, reason) = canChat()
        if (!ok) { toast(reason ?: ""); return }
        val id = roomId
        viewModelScope.launch {
            ApiClient.sendChatMessage("send", id, arrayOf("body" to body))
                .onSuccess { r ->
                    val good = r["ok"]?.jsonPrimitive?.booleanOrNull ?: false
                    if (good) {
                        _s.update { it.copy(chatDraft = null) }
                        poll()
                    } else {
                        toast(r["error"]?.jsonPrimitive?.contentOrNull ?: "Message not sent")
                    }
                }
                .onFailure { toast(it.message ?: "Message not sent") }
        }
    }

    fun clearDraft() = _s.update { it.copy(chatDraft = null) }

    // ── seats ─────────────────────────────────────────────────────

    /**
     * Asks for seat [seat]. The server either seats us (its seat number wins), or files a request
     * for the host to approve.
     */
    fun takeSeat(seat: Int) {
        val id = roomId
        if (id == 0) return
        viewModelScope.launch {
            ApiClient.getRoomChat("take_seat", id, "seat_num" to seat)
                .onSuccess { r ->
                    when {
                        !r.ok -> toast(r.error ?: "This seat is not available")
                        r.need_approval -> {
                            _s.update { it.copy(joinRequested = true) }
                            toast("Request sent to the host")
                        }
                        else -> {
                            _s.update { it.copy(mySeat = r.seat_num ?: seat, joinRequested = false) }
                            poll()
                        }
                    }
                }
                .onFailure { toast(it.message ?: "Error") }
        }
    }

    /** Leaves our seat: the mic goes off first, then the server frees the seat. */
    fun leaveSeat() {
        val id = roomId
        if (id == 0) return
        viewModelScope.launch {
            runCatching { lk?.localParticipant?.setMicrophoneEnabled(false) }
            ApiClient.getRoomChat("leave_seat", id)
                .onSuccess { r ->
                    if (!r.ok) toast(r.error ?: "Not allowed")
                    else {
                        _s.update { it.copy(mySeat = null, micOn = false) }
                        poll()
                    }
                }
                .onFailure { toast(it.message ?: "Error") }
        }
    }

    /** Runs a room action through [ActCoroutine]: toast the outcome, then poll. */
    internal fun act(action: String, vararg extra: Pair<String, Any?>, ok: String? = null, after: (() -> Unit)? = null) {
        if (roomId == 0) return
        val args: Array<Pair<String, Any?>> = arrayOf(*extra)
        viewModelScope.launch { ActCoroutine(action, this@RoomViewModel, args, ok, after)() }
    }

    fun kickSeat(uid: Int) = act("kick", "user_id" to uid, ok = "Removed from the seat")
    fun lockSeat(seat: Int, lock: Boolean) = act("lock_seat", "seat_num" to seat, "locked" to if (lock) 1 else 0)
    fun muteSeat(uid: Int, mute: Boolean) = act("mute_seat", "user_id" to uid, "muted" to if (mute) 1 else 0)
    /** Lifts a user's removal from this room, so they may enter it again. */
    fun unkick(uid: Int) = act("unkick", "user_id" to uid, ok = "Unblocked")
    /** Room guard: the watched user ([GuardWatch.id]) is trusted, the guard stops flagging them. */
    fun guardTrust(id: Int) = act("guard_trust", "user_id" to id, ok = "Trusted")
    /** Room guard: the watched user ([GuardWatch.id]) is removed from the room. */
    fun guardKick(id: Int) = act("guard_kick", "user_id" to id, ok = "Removed")
    fun clearSeats() = act("clear_seats", ok = "Seats cleared")
    fun endRoom() = act("end_room") { _s.update { it.copy(ended = true) } }
    fun setRole(uid: Int, role: String) = act("set_role", "user_id" to uid, "role" to role, ok = "Saved")
    fun muteChat(uid: Int, on: Boolean) = act("mute_chat", "user_id" to uid, "muted" to if (on) 1 else 0, ok = if (on) "Muted in chat" else "Unmuted")
    fun acceptHand(handId: Int, seat: Int) = act("accept_hand", "hand_id" to handId, "seat_num" to seat)
    fun denyHand(handId: Int) = act("deny_hand", "hand_id" to handId)
    fun inviteMic(uid: Int, seat: Int = 0) = act("invite", "user_id" to uid, "seat_num" to seat, ok = "Invited to the mic")

    /** Shows a floating reaction at once and tells the room. */
    fun react(emoji: String) {
        val r = Reaction(System.nanoTime(), emoji, (0..100).random() / 100f)
        _s.update { it.copy(reactions = (it.reactions + r).takeLast(30)) }
        act("react", "emoji" to emoji)
    }

    // ── room prefs ────────────────────────────────────────────────

    /** Saves one room preference (more.php?a=room_update); [then] runs once the server agreed. */
    fun setPref(key: String, value: Any?, then: (() -> Unit)? = null) {
        val id = roomId
        if (id == 0) return
        viewModelScope.launch {
            ApiClient.updateRoom(id, key to value)
                .onSuccess { r ->
                    if (!r.ok) toast(r.error ?: "Not saved")
                    else { then?.invoke(); poll() }
                }
                .onFailure { toast(it.message ?: "Not saved") }
        }
    }

    // ── gifts ─────────────────────────────────────────────────────

    /** Loads the gift list and the balance (room.php?a=gifts). */
    fun loadGifts() {
        viewModelScope.launch {
            ApiClient.getGifts().onSuccess { g ->
                if (g.ok) _s.update { it.copy(gifts = g.gifts, qp = g.qp, qpKnown = true, giftsLoaded = true) }
            }
        }
    }

    /**
     * Sends [qty] of [gift] to [receiverId]. The cost leaves the shown balance at once; a refusal
     * gives it back (see sendGiftRequest). The same gift to the same receiver again grows the combo.
     */
    fun sendGift(gift: Gift, receiverId: Int, qty: Int) {
        if (roomId == 0) return
        val cost = gift.qp.toLong() * qty
        if (_s.value.qpKnown && _s.value.qp < cost) { toast("Not enough balance"); return }
        giftsInFlight++
        _s.update {
            val c = it.combo
            val combo = if (c != null && c.gift.id == gift.id && c.receiverId == receiverId) c.copy(count = c.count + qty)
                else ComboState(gift, receiverId, qty)
            it.copy(qp = it.qp - cost, combo = combo)
        }
        viewModelScope.launch { sendGiftRequest(gift, receiverId, qty, cost) }
    }

    // ── YouTube together ──────────────────────────────────────────

    /** Reads the room's YouTube state from its "yt" pref (JSON); blank or bad JSON gives none. */
    internal fun ytFromPref(raw: String?): YtState? {
        if (raw.isNullOrBlank()) return null
        return runCatching {
            val o = json.parseToJsonElement(raw).jsonObject
            val id = o["id"]?.jsonPrimitive?.contentOrNull ?: return null
            YtState(
                id = id,
                title = o["title"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                state = o["state"]?.jsonPrimitive?.contentOrNull ?: "play",
                time = o["time"]?.jsonPrimitive?.double ?: 0.0,
                at = o["at"]?.jsonPrimitive?.long ?: 0L,
                startedAt = o["started_at"]?.jsonPrimitive?.long ?: 0L,
            )
        }.getOrNull()
    }

    private fun ytSave(yt: YtState?) {
        _s.update { it.copy(yt = yt) }
        val raw = if (yt == null) "" else
            """{"id":${quoted(yt.id)},"title":${quoted(yt.title)},"state":"${yt.state}","time":${yt.time},"at":${yt.at},"started_at":${yt.startedAt}}"""
        setPref("yt", raw)
    }

    /** The host starts video [id] for the room. */
    fun ytStart(id: String, title: String) {
        val now = System.currentTimeMillis() / 1000
        ytSave(YtState(id, title, "play", 0.0, now, now))
    }

    fun ytStop() = ytSave(null)

    /** Play or pause at [time] seconds, for everyone. */
    fun ytControl(state: String, time: Double) {
        val yt = _s.value.yt ?: return
        ytSave(yt.copy(state = state, time = time, at = System.currentTimeMillis() / 1000))
    }

    /** The room's player left the screen (the room is minimised); the video keeps its place. */
    fun ytPark(context: android.content.Context) {
        Log.i("QxRoom", "yt parked in ${context.javaClass.simpleName}")
        ytParked = true
    }

    /** Back in front: the parked player returns and any floating player closes. */
    fun ytUnpark() {
        ytParked = false
        _s.update { if (it.ytFloating) it.copy(ytFloating = false) else it }
    }

    /** The app went to the background while the room's video played: show it floating. */
    fun ytFloat() {
        if (!ytPlaying) return
        _s.update { it.copy(ytFloating = true) }
    }

    /** Minimises the room to the floating bubble; the room keeps running. */
    fun minimize() = _s.update { it.copy(minimized = true) }

    // ── music and mic ─────────────────────────────────────────────

    private val music = lazy { MusicEngine(getApplication()) }

    /** The room's music player and mic mixer (music and mixer sheets), made on first use. */
    val musicEngine: MusicEngine by music

    /**
     * Puts the music player and mixer on the published mic track (MusicEngine.mixer), so the room
     * hears the songs and the mixer settings; nothing to do while no mic track is published.
     */
    fun attachMusic() {
        val track = lk?.localParticipant?.getTrackPublication(Track.Source.MICROPHONE)?.track as? LocalAudioTrack ?: return
        track.setAudioBufferCallback(musicEngine.mixer)
    }

    /** Opens or closes the mic from the screen; the work (server gate, LiveKit, retry) is SetMic.kt's. */
    fun setMic(on: Boolean) {
        viewModelScope.launch { setMicNow(on) }
    }

    override fun onCleared() {
        if (roomId != 0) cleanup(roomId)
        if (music.isInitialized()) musicEngine.release()
        super.onCleared()
    }

    // region te
    /** Remote cameras by uid (RoomEventCollector), and since when each still waits for its first frame. */
    internal val remoteVideo = java.util.concurrent.ConcurrentHashMap<Int, VideoTrack>()
    internal val pendingFirstFrame = java.util.concurrent.ConcurrentHashMap<Int, Long>()
    /** Names and avatars the LiveKit participants carry, by uid. */
    internal val guestNames = java.util.concurrent.ConcurrentHashMap<Int, String>()
    internal val guestAvatars = java.util.concurrent.ConcurrentHashMap<Int, String>()

    /**
     * Guest: asks the host to bring us on stage ([audioOnly]: without the camera). The hand is
     * raised on the server (room.php chat action "raise_hand"); joinRequested shows it until the
     * host lets us in or we give up.
     */
    fun askToJoin(audioOnly: Boolean) {
        if (roomId == 0) return
        _s.update { it.copy(joinRequested = true, pendingAudioOnly = audioOnly) }
        act("raise_hand", ok = "Asked the host to join")
    }

    /** Host: lets [req]'s guest on stage (chat action "grant_stage" for their uid) and drops the request. */
    fun acceptRequest(req: JoinRequest) {
        _s.update { it.copy(requests = it.requests.filter { r -> r.uid != req.uid }) }
        act("grant_stage", "target_uid" to req.uid)
    }

    /**
     * What the host's ended live [roomId] came to, from the room's last state: null unless that
     * room is the one shown and it has ended.
     */
    fun liveSummary(roomId: Int): LiveSummary? {
        val st = _s.value
        val room = st.entry?.room ?: return null
        if (room.id != roomId || !st.ended) return null
        return LiveSummary(room.id, room.name, st.viewers, st.earned, st.hostCitrine)
    }
    // endregion

    // region rc
    /** The first-frame sink still waiting on each remote camera, by uid (RoomFirstFrames.kt). */
    internal val firstFrameSinks = java.util.concurrent.ConcurrentHashMap<Int, RoomTrackSink>()

    /** Static entry points the room's Java lambda classes call as RoomViewModel.x(vm, ...). */
    companion object {
        /**
         * The subscriber's stats report (RoomStatsCallback): each remote video's inbound-rtp item
         * becomes the SessionState of the tile VideoBlackMonitor watches under that track's sid
         * (the item's trackIdentifier); tracks nobody watches are skipped.
         */
        @JvmStatic
        fun pullInboundStats2(report: RTCStatsReport) {
            for (st in report.statsMap.values) {
                val m = st.members
                if (st.type != "inbound-rtp" || m["kind"] != "video") continue
                val session = VideoBlackMonitor.tracksBySid[m["trackIdentifier"] as? String ?: continue] ?: continue
                fun n(key: String) = (m[key] as? Number)?.toLong() ?: 0L
                session.state = SessionState(
                    n("bytesReceived"), n("framesReceived"), n("framesDecoded"), n("keyFramesDecoded"),
                    n("pliCount"), n("firCount"), n("frameWidth").toInt(), n("frameHeight").toInt(),
                )
            }
        }

        /** RoomTrackSink kind 0: a frame of [participant]'s (the track sid's) subscribed camera [track] of uid [index]. */
        @JvmStatic
        fun onTrackFrame(participant: String, vm: RoomViewModel, index: Int, track: VideoTrack, frame: livekit.org.webrtc.VideoFrame) =
            vm.firstFrameArrived(participant, index, track, frame, afterUnmute = false)

        /** RoomTrackSink's other kind: a frame of a camera that was unmuted (RoomMediaEvents.showWhenRenderable). */
        @JvmStatic
        fun showWhenRenderable2(participant: String, vm: RoomViewModel, index: Int, track: VideoTrack, frame: livekit.org.webrtc.VideoFrame) =
            vm.firstFrameArrived(participant, index, track, frame, afterUnmute = true)

        /** RoomTrackThunk kind 0, on the main thread: the subscribed camera's tile shows. */
        @JvmStatic
        fun handleRemoteTrack(vm: RoomViewModel, track: io.livekit.android.room.track.RemoteVideoTrack): Any = vm.showFirstFrame(track)

        /** RoomTrackThunk kind 1: the unmuted camera's tile shows again. */
        @JvmStatic
        fun handleRemoteTrackUpdate(vm: RoomViewModel, track: io.livekit.android.room.track.RemoteVideoTrack): Any = vm.showAfterUnmute(track)

        /** RoomTrackThunk's other kind: the first-frame sinks still on [track] come off it. */
        @JvmStatic
        fun handleRemoteTrackRelease(vm: RoomViewModel, track: io.livekit.android.room.track.RemoteVideoTrack): Any = vm.releaseFirstFrameSinks(track)

        /** RoomViewModelTextAction kind 1: [text] goes to the room's chat (the chat mode's rules apply). */
        @JvmStatic
        fun sendChatMessage(vm: RoomViewModel, text: String): Any {
            vm.send(text)
            return Unit
        }

        /** RoomViewModelTextAction kind 2: the room's name becomes [text]; the room is entered again to show it. */
        @JvmStatic
        fun updateRoomTitle(vm: RoomViewModel, text: String): Any {
            vm.setPref("name", text.trim()) { vm.reenter() }
            return Unit
        }

        /** RoomViewModelTextAction's other kind: the room's short notice ([RoomUiState.notice]; the poll clears it after 15 s). */
        @JvmStatic
        fun updateNotice(vm: RoomViewModel, text: String): Any {
            vm._s.update { it.copy(notice = text.ifBlank { null }) }
            return Unit
        }

        /** RoomViewModelIndexAction kind 3: seat [seat] is locked (nobody can take it). */
        @JvmStatic
        fun lockSeatAt(vm: RoomViewModel, seat: Int): Any {
            vm.lockSeat(seat, true)
            return Unit
        }

        /** RoomViewModelIndexAction's other kind: seat [seat] is unlocked. */
        @JvmStatic
        fun unlockSeatAt(vm: RoomViewModel, seat: Int): Any {
            vm.lockSeat(seat, false)
            return Unit
        }

        /** RoomViewModelAction kind 2: the app-wide gift-sound switch of the More sheet ([setGiftSound]). */
        @JvmStatic
        fun onSwitchChanged(vm: RoomViewModel, on: Boolean): Any {
            vm.setGiftSound(on)
            return Unit
        }

        /** RoomViewModelAction kind 3: the fluent-mode toggle (every remote camera in low quality while on). */
        @JvmStatic
        fun onToggleChanged(vm: RoomViewModel, on: Boolean): Any {
            vm.setFluent(on)
            return Unit
        }

        /** RoomViewModelAction's other kind: the comment sheet's "only chat" check ([setOnlyChat]). */
        @JvmStatic
        fun onCheckChanged(vm: RoomViewModel, on: Boolean): Any {
            vm.setOnlyChat(on)
            return Unit
        }

        /** RoomViewModelThunk kind 0: our hand is down (lowered, or the host answered it); the join request no longer shows. */
        @JvmStatic
        @JvmName("applyLowerHand\$lambda\$0")
        fun lowerHandDone(vm: RoomViewModel): Any {
            vm._s.update { it.copy(joinRequested = false, myHand = null) }
            return Unit
        }

        /** RoomViewModelThunk kind 1: the host's seat invite to us was declined; it no longer shows. */
        @JvmStatic
        @JvmName("declineSeatInvite\$lambda\$0")
        fun seatInviteDeclined(vm: RoomViewModel): Any {
            vm._s.update { it.copy(myInvite = null) }
            return Unit
        }

        /** RoomViewModelThunk kind 2: the room's music player and mic mixer, made on first use ([musicEngine]'s lazy). */
        @JvmStatic
        @JvmName("musicEngine\$lambda\$0")
        fun newMusicEngine(vm: RoomViewModel): Any = MusicEngine(vm.getApplication())

        // region ra
        // endregion
        // region rb
        /** RemoteTrackThunk kind 0: [publication]'s subscription state, the black-video monitor's codec probe. */
        @JvmStatic
        fun subscriptionStatusName(vm: RoomViewModel, publication: RemoteTrackPublication): String = vm.subscriptionStatusNameOf(publication)

        /** RemoteTrackThunk's other kind: the stream state of [publication]'s track, the monitor's device probe. */
        @JvmStatic
        fun publicationLabel(vm: RoomViewModel, publication: RemoteTrackPublication): String? = vm.publicationLabelOf(publication)

        /** The room's JSON reading rules (RoomConfigFunction kind 0): unknown keys are skipped, bad values take their defaults. */
        @JvmStatic
        @JvmName("buildJsonConfig\$lambda\$17")
        fun buildJsonConfig(builder: kotlinx.serialization.json.JsonBuilder): Any {
            builder.ignoreUnknownKeys = true
            builder.coerceInputValues = true
            return Unit
        }
        // endregion
    }
    // endregion
}

private fun quoted(s: String): String = kotlinx.serialization.json.JsonPrimitive(s).toString()
