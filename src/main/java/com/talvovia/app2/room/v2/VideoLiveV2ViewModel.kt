/*
 * Runs one live video room: it connects through an engine, binds per-room collectors, drives a
 * stage state machine from host buttons, data messages and presence changes, and executes the RTC
 * effects the binder derives from each stage transition. UI state lives in one flow, and RTC
 * events are folded into its room field by reduce. enter stores the room id once and starts entry.
 * goLive and the guest admit path both wait for a publish grant, and reconnect with a freshly
 * fetched room spec when none arrives. leave and onCleared cancel jobs, disconnect and stop the
 * foreground service.
 */
package com.talvovia.app2.room.v2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.room.LiveService
import com.talvovia.app2.room.v2.engine.LiveKitRoomEngine
import com.talvovia.app2.room.v2.engine.RtcEvent
import com.talvovia.app2.room.v2.engine.RtcEventReducer
import com.talvovia.app2.room.v2.engine.TrackSource
import com.talvovia.app2.room.v2.media.LocalMediaController
import com.talvovia.app2.room.v2.stage.RtcAction
import com.talvovia.app2.room.v2.stage.StageCapacity
import com.talvovia.app2.room.v2.stage.StageEvent
import com.talvovia.app2.room.v2.stage.StageReducer
import com.talvovia.app2.room.v2.stage.StageRole
import com.talvovia.app2.room.v2.stage.StageRtcBinder
import com.talvovia.app2.room.v2.stage.StageState
import com.talvovia.app2.room.v2.state.Role
import com.talvovia.app2.room.v2.state.RoomStateV2
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * V2 live room: LiveKit connection via [LiveKitRoomEngine], local media, and the stage engine whose
 * RTC effects are executed here. Media publish follows the server's can_publish grant.
 */
class VideoLiveV2ViewModel(app: Application) : AndroidViewModel(app) {

    // UI model, published read-only as [ui].
    data class V2UiState(
        val room: RoomStateV2 = RoomStateV2(),
        val local: LocalMediaController.LocalMediaState = LocalMediaController.LocalMediaState(),
        val role: Role = Role.AUDIENCE,
        val isHost: Boolean = false,
        val live: Boolean = false,        // publishing local media
        val hud: HudLocal = HudLocal(),
        val reconnects: Int = 0,
        val status: String = "",
        val error: String? = null,
    )

    /** Local publisher HUD, from outbound-rtp/codec stats of getPublisherRTCStats(). */
    data class HudLocal(
        val codec: String = "N/A",
        val encoder: String = "N/A",
        val width: Int = 0,
        val height: Int = 0,
        val fps: Double = 0.0,
        val kbps: Long = 0L,
    )

    internal val engine = LiveKitRoomEngine(app)
    /**
     * Every update reads the current value and writes a copy, so fields not named in copy keep
     * their values.
     */
    internal val _ui = MutableStateFlow(V2UiState())
    val ui: StateFlow<V2UiState> = _ui.asStateFlow()
    /**
     * Set from cameraTrack after each camera change and after going live, and cleared to null by
     * leave.
     */
    internal val _localTrack = MutableStateFlow<VideoTrack?>(null)
    /** Local camera track for the self-view. */
    val localTrack: StateFlow<VideoTrack?> = _localTrack.asStateFlow()
    /**
     * Created by bindRoom when isHost is true, or lazily by goLiveInternal. While it is null,
     * setMic, setCamera, switchCamera and stopLocalPublish do nothing.
     */
    private var media: LocalMediaController? = null

    /** The engine's current LiveKit [Room], if connected. */
    val room get() = engine.room

    /** Remote video published by the engine. */
    val remoteVideo get() = engine.remoteVideo

    // ===== STAGE ENGINE =====
    // Stage events feed the reducer; the binder's RTC effects are executed by executeEffects.
    internal val _stage = MutableStateFlow(StageState())
    /**
     * Written by stageApply, directly by hostGrowCapacity, and by autoAdmitPublish, which skips
     * the binder.
     */
    val stage: StateFlow<StageState> = _stage.asStateFlow()
    /** uid → seat remote render map from RenderAt/Unrender RTC effects. */
    private val _renderSeats = MutableStateFlow<Map<Int, Int>>(emptyMap())
    /**
     * A RenderAt effect overwrites the uid's entry. Because the map is keyed by uid, each uid
     * renders at no more than one seat.
     */
    val renderSeats: StateFlow<Map<Int, Int>> = _renderSeats.asStateFlow()
    /**
     * Newest lines come first.
     */
    private val _effectLog = MutableStateFlow<List<String>>(emptyList())
    /** Recent stage-event → RTC effect lines, capped at 6. */
    val effectLog: StateFlow<List<String>> = _effectLog.asStateFlow()
    /**
     * Maps each uid to a generation number. onRemoteJoined removes the entry so a rejoining uid
     * gets a new one. Example: uid 7 joins and gets 1, uid 9 gets 2, then uid 7 rejoins and gets
     * 3.
     */
    private val gens = HashMap<Int, Long>()
    private var genSeq = 0L
    /**
     * getOrPut mints the next sequence number only on a uid's first lookup. Later calls return the
     * same value until the entry is removed.
     */
    internal fun gen(uid: Int): Long = gens.getOrPut(uid) { ++genSeq }

    /**
     * Computes the effects from the diff between prev and next before publishing next. The effects
     * run later, in a coroutine, so they read the already updated stage.
     */
    private fun stageApply(event: StageEvent) {
        val prev = _stage.value
        val next = StageReducer.reduce(prev, event)
        val actions = StageRtcBinder.effects(prev, next, myUid)
        _stage.value = next
        val name = event::class.simpleName
        val lines = if (actions.isEmpty()) listOf("$name → (no RTC effect)")
            else actions.map { "$name → ${describe(it)}" }
        // New lines are prepended and the list is cut to 6. Example: 2 new lines plus 6 old ones
        // keep the 2 new and the 4 newest old.
        _effectLog.value = (lines + _effectLog.value).take(6)
        if (actions.isNotEmpty()) {
            // Execution is asynchronous, so stageApply returns before any effect runs.
            // Back-to-back calls each launch their own coroutine.
            viewModelScope.launch { executeEffects(actions) }
        }
    }

    /** Executes the binder's RTC effects against the live room. */
    private suspend fun executeEffects(actions: List<RtcAction>) {
        // Runs actions in list order. Grant and revoke act only when this device is the host.
        for (action in actions) when (action) {
            is RtcAction.GrantPublish -> if (_ui.value.isHost) {
                // Server-side stage grant, then tell the guest over data.
                runCatching { ApiClient.getRoomChat("grant_stage", roomId, "target_uid" to action.uid) }
                // If the grant_stage call fails, runCatching swallows the error and the admit
                // message is still sent. The guest handles it in onData.
                engine.sendData("""{"t":"admit","to":${action.uid}}""")
            }
            is RtcAction.RevokePublish ->
                // Host tells the guest to stop publishing.
                if (_ui.value.isHost) engine.sendData("""{"t":"revoke","to":${action.uid}}""")
            // Skipped when already live or when there is no room.
            RtcAction.StartLocalPublish -> if (!_ui.value.live) engine.room?.let { goLiveInternal(it) }
            RtcAction.StopLocalPublish -> stopLocalPublish()
            is RtcAction.RenderAt -> _renderSeats.value = _renderSeats.value + (action.uid to action.seat)
            is RtcAction.Unrender -> _renderSeats.value = _renderSeats.value - action.uid
        }
    }

    /**
     * Used only to build the effect-log lines.
     */
    private fun describe(action: RtcAction) = when (action) {
        is RtcAction.GrantPublish -> "GrantPublish(${action.uid})"
        is RtcAction.RevokePublish -> "RevokePublish(${action.uid})"
        RtcAction.StartLocalPublish -> "StartLocalPublish"
        RtcAction.StopLocalPublish -> "StopLocalPublish"
        is RtcAction.RenderAt -> "RenderAt(${action.uid}@${action.seat})"
        is RtcAction.Unrender -> "Unrender(${action.uid})"
    }

    /**
     * Walks the seat records in the map's value order and returns the first one holding a uid
     * other than the host.
     */
    private fun firstSeatedGuest(): Int? = _stage.value.seats.values
        .firstOrNull { it.uid != null && it.uid != hostUid }?.uid

    /**
     * The host's own uid is excluded from the result.
     */
    private fun firstGuestOnStage(): Int? = _stage.value.onStage.firstOrNull { it != hostUid }

    // ----- Stage host/guest actions (each goes through stageApply) -----
    fun hostAdmitNext() { _stage.value.queue.firstOrNull()?.let { stageApply(StageEvent.GrantStage(myUid, it, gen(it))) } }
    /**
     * Each stageApply runs synchronously, so every event below is reduced against the state the
     * previous one produced.
     */
    fun hostTangoConnect() {
        // Target preference: guest on stage, then seated guest, then queue head.
        val target = firstGuestOnStage() ?: firstSeatedGuest() ?: _stage.value.queue.firstOrNull() ?: return
        // The same generation is passed to all three events, because gen returns the stored value
        // unless the uid's entry was removed.
        stageApply(StageEvent.InviteConnection(myUid, target, gen(target)))
        stageApply(StageEvent.AcceptConnection(target, gen(target)))
        stageApply(StageEvent.ConnectionEstablished(target, gen(target)))
    }
    /**
     * Ending the connection is followed at once by the closed event, without waiting for any
     * remote reply.
     */
    fun hostTangoEnd() { stageApply(StageEvent.EndConnection(myUid)); stageApply(StageEvent.ConnectionClosed) }
    fun hostPromote() { firstSeatedGuest()?.let { stageApply(StageEvent.PromoteCoHost(myUid, it, gen(it))) } }
    fun hostDemote() { firstSeatedGuest()?.let { stageApply(StageEvent.DemoteCoHost(myUid, it, gen(it))) } }
    fun hostRemove() { firstGuestOnStage()?.let { stageApply(StageEvent.RemoveFromStage(myUid, it, gen(it))) } }
    /**
     * Example: with 3 guest seats, the guest in seat 1, seat 2 occupied and seat 3 free and
     * unlocked, the guest moves to seat 3. If no seat qualifies, nothing happens.
     */
    fun hostMoveSeat() { firstSeatedGuest()?.let { uid -> _stage.value.seatOf(uid)?.let { from ->
        // First free, unlocked guest seat other than the current one.
        val cap = _stage.value.guestSeats
        _stage.value.let { st -> (1..cap).firstOrNull { s ->
            val rec = st.seats[s]; s != from && st.occupant(s) == null && (rec == null || !rec.locked)
        } }?.let { to -> stageApply(StageEvent.MoveSeat(uid, gen(uid), to)) }
    } } }
    /**
     * These two delegate straight to stageApply, passing only the host's uid.
     */
    fun hostAcceptCapacity() = stageApply(StageEvent.AcceptCapacity(myUid))
    fun hostDeclineCapacity() = stageApply(StageEvent.DeclineCapacity(myUid))
    /**
     * SINGLE through FOUR jump to SIX, SIX becomes NINE, and both NINE and TWELVE end at TWELVE,
     * so repeated calls stop growing there.
     */
    fun hostGrowCapacity() { val next = when (_stage.value.capacity) {
        StageCapacity.SINGLE, StageCapacity.TWO, StageCapacity.THREE -> StageCapacity.SIX
        StageCapacity.FOUR -> StageCapacity.SIX
        StageCapacity.SIX -> StageCapacity.NINE
        StageCapacity.NINE, StageCapacity.TWELVE -> StageCapacity.TWELVE
    }
        // Local diagnostic only: bypasses stageApply, so no RTC effect.
        _stage.value = _stage.value.copy(capacity = next)
        _effectLog.value = (listOf("DEBUG grow → $next") + _effectLog.value).take(6) }
    /** Guest side: sends a hand-raise to the host over data. */
    fun guestRaiseHand() {
        // The host never raises a hand.
        if (_ui.value.isHost) return
        _ui.value = _ui.value.copy(status = "hand raised · waiting for host…")
        // On the host, onData turns this into a RaiseHand only if the sender is present on the
        // stage.
        viewModelScope.launch { engine.sendData("""{"t":"hand","from":$myUid}""") }
    }

    /** Raises a hand on the server, waits for (or re-mints) publish rights, then goes live. */
    fun goLive() {
        viewModelScope.launch {
            // No room means nothing can publish, and the status is left unchanged.
            if (engine.room == null) return@launch
            _ui.value = _ui.value.copy(status = "going live…")
            // Errors from the server call are ignored, and the flow goes on to check publish
            // rights.
            runCatching { ApiClient.getRoomChat("raise_hand", roomId) }
            // Waits for a grant to arrive on the current connection, with 3500 as the limit.
            if (!engine.canPublishNow()) engine.awaitPublishGrant(3500)
            if (!engine.canPublishNow()) {   // re-mint and reconnect with publish rights
                // A failed fetch becomes null, which leaves the status as waiting for the host.
                val spec = ApiClient.fetchRoom(roomId).getOrNull()
                val lk = spec?.livekit
                if (spec == null || lk == null || !lk.can_publish) {
                    _ui.value = _ui.value.copy(status = "waiting for host to admit…")
                    return@launch
                }
                // Order matters: reconnect to get the new room, mark it connected, join, then bind
                // collectors to that room before waiting for the grant again.
                val room = engine.reconnect(spec, DevQuality.roomOptions())
                reduce(RtcEvent.RoomConnected)
                engine.joinRoom(roomId)
                bindRoom(room, isHost = true)
                engine.awaitPublishGrant(3500)
            }
            // Audience bindings create no media controller, so binding again with isHost true
            // creates one.
            if (media == null) bindRoom(engine.room!!, isHost = true)
            goLiveInternal(engine.room!!)
        }
    }

    private var entered = false
    /**
     * 0 means no room. The heartbeat loop exits when it reads 0.
     */
    private var roomId = 0
    private var heartbeatJob: Job? = null            // periodic room ping while host
    private var admissionJob: Job? = null
    /**
     * Used as the sender or target in every stage event and data message, and as the uid in local
     * track events.
     */
    internal var myUid = 0
    internal var hostUid = 0
    // Jobs bound to the current Room; cancelled before rebinding.
    private var collectJob: Job? = null
    private var hudJob: Job? = null
    private var mediaStateJob: Job? = null

    /** Enters the room once per ViewModel. */
    fun enter(roomId: Int) {
        // A second call is ignored, even with a different id.
        if (entered) return
        entered = true
        this.roomId = roomId
        viewModelScope.launch { runEnter(roomId) }
    }

    /**
     * Controller errors are swallowed, but the muted or unmuted event is still reduced. The
     * notification then takes the new mic flag and the current camera flag from ui.
     */
    fun setMic(on: Boolean) = viewModelScope.launch {
        val lc = media ?: return@launch
        runCatching { lc.setMic(on) }
        reduce(if (on) RtcEvent.TrackUnmuted(myUid, TrackSource.MICROPHONE) else RtcEvent.TrackMuted(myUid, TrackSource.MICROPHONE))
        // refresh the foreground notification
        LiveService.start(getApplication<Application>(), "Vidora V2 Lab", "You are live (V2)", on, _ui.value.local.cameraEnabled)
    }
    fun setCamera(on: Boolean) = viewModelScope.launch {
        val lc = media ?: return@launch
        runCatching { lc.setCamera(on) }
        reduce(if (on) RtcEvent.TrackUnmuted(myUid, TrackSource.CAMERA) else RtcEvent.TrackMuted(myUid, TrackSource.CAMERA))
        // Refreshed because enabling or disabling the camera can change which track the self-view
        // should show.
        _localTrack.value = lc.cameraTrack()                    // local self-view track
        LiveService.start(getApplication<Application>(), "Vidora V2 Lab", "You are live (V2)", _ui.value.local.micEnabled, on)
    }
    fun switchCamera() { media?.switchCamera() }

    /**
     * Captures the id and the host flag first, because both are cleared or changed before the
     * server call runs.
     */
    fun leave() {
        val r = roomId; val wasHost = _ui.value.isHost
        // Set synchronously so that a heartbeat iteration waking before its cancellation reads 0
        // and returns.
        roomId = 0   // stop the heartbeat loop before its job is cancelled
        viewModelScope.launch {
            stopHeartbeat()
            admissionJob?.cancel()
            collectJob?.cancel(); hudJob?.cancel(); mediaStateJob?.cancel()   // no stale collectors on disconnect
            runCatching { media?.release() }
            engine.disconnect()
            LiveService.stop(getApplication<Application>())
            // The host ends the room and a guest only leaves. Skipped when no room id was set.
            if (r != 0) runCatching { ApiClient.getRoomChat(if (wasHost) "end_room" else "leave", r) }
            // local UI reset after releases
            reduce(RtcEvent.RoomDisconnected); _localTrack.value = null; media = null
        }
    }

    /** Stops the heartbeat, disconnects the room and stops the foreground service. */
    public override fun onCleared() {
        // Runs without launching, because viewModelScope is already cancelled when onCleared is
        // called.
        stopHeartbeat(); admissionJob?.cancel(); roomId = 0
        engine.disconnect()
        LiveService.stop(getApplication<Application>())
    }

    // --- helpers ---

    /** Rebinds collectors to [room]; previous jobs are cancelled first. */
    internal fun bindRoom(room: Room, isHost: Boolean) {
        // Cancelling first stops collectors, the HUD loop and media-state collection bound to an
        // earlier Room.
        collectJob?.cancel(); hudJob?.cancel(); mediaStateJob?.cancel()
        // The initial sync runs before the event collector starts.
        engine.initialSync(room, myUid, hostUid)
        collectJob = viewModelScope.launch { engine.collectEvents(room, myUid, hostUid) }
        hudJob = viewModelScope.launch { hudLoop(room) }
        if (isHost) {
            // Only the host gets a controller here. A guest gets one lazily when it goes live.
            val lc = LocalMediaController(room).also { media = it }
            mediaStateJob = viewModelScope.launch { lc.state.collect { s -> _ui.value = _ui.value.copy(local = s) } }
        }
    }

    /** Guest side, on the host's admit: wait for (or re-mint) publish rights, then go live. */
    private fun autoAdmitPublish() {
        // Follows the same steps as goLive, but with shorter waits. It also checks the grant a
        // final time and stays in a waiting state instead of publishing without one.
        viewModelScope.launch {
            _ui.value = _ui.value.copy(status = "admitted · going live…")
            if (!engine.canPublishNow()) engine.awaitPublishGrant(2000)
            if (!engine.canPublishNow()) {   // re-mint and reconnect with publish rights
                val spec = ApiClient.fetchRoom(roomId).getOrNull()
                val lk = spec?.livekit
                if (spec == null || lk == null || !lk.can_publish) {
                    _ui.value = _ui.value.copy(status = "admitted · waiting for publish authorization…")
                    return@launch
                }
                val room = engine.reconnect(spec, DevQuality.roomOptions())
                reduce(RtcEvent.RoomConnected)
                engine.joinRoom(roomId)
                bindRoom(room, isHost = true)
                engine.awaitPublishGrant(2500)
            }
            if (!engine.canPublishNow()) {
                _ui.value = _ui.value.copy(status = "admitted · waiting for publish authorization…")
                return@launch
            }
             if (media == null) bindRoom(engine.room!!, isHost = true)
             goLiveInternal(engine.room!!)
             // Record the grant in the local stage state directly (no RTC effects).
             _stage.value = StageReducer.reduce(_stage.value, StageEvent.GrantStage(hostUid, myUid, gen(myUid)))
             // Tells peers this guest is live, and ignores a send failure.
             runCatching { engine.sendData("""{"t":"live","from":$myUid}""") }
        }
    }

    internal suspend fun goLiveInternal(room: Room) {
        // When no controller exists yet, it creates one on the engine's current room and starts
        // collecting its state into ui.
        val lc = media ?: LocalMediaController(engine.room!!).also {
            media = it
            mediaStateJob = viewModelScope.launch { it.state.collect { s -> _ui.value = _ui.value.copy(local = s) } }
        }
        // Mic and camera are tried separately, and only when both fail does it abort. Example: mic
        // succeeds and camera fails, so live becomes true, only the microphone publish is reduced,
        // and the notification shows the mic on and the camera off.
        val micOk = runCatching { lc.setMic(true) }.isSuccess
        val camOk = runCatching { lc.setCamera(true) }.isSuccess
        if (!micOk && !camOk) {
            _ui.value = _ui.value.copy(status = "publish failed", error = "could not publish mic or camera")
            return
        }
        if (micOk) reduce(RtcEvent.TrackPublished(myUid, TrackSource.MICROPHONE))
        if (camOk) reduce(RtcEvent.TrackPublished(myUid, TrackSource.CAMERA))
        _localTrack.value = lc.cameraTrack()                    // local self-view track
        _ui.value = _ui.value.copy(
            live = true,
            status = if (_ui.value.isHost) "host · live" else "guest · live",
        )
        LiveService.start(getApplication<Application>(), "Vidora V2 Lab", "You are live (V2)", micOk, camOk)
    }

    /** Polls local publisher stats once a second for the HUD (outbound/codec only). */
    private suspend fun hudLoop(room: Room) {
        // lastBytes and lastT carry across iterations and are updated inside the stats callback.
        var lastBytes = 0L
        var lastT = System.currentTimeMillis()
        while (true) {
            delay(1000)
            runCatching {
                room.getPublisherRTCStats { stats ->
                    val codecs = HashMap<String, String>()
                    // Maps codec stat ids to mime types so an outbound entry's codecId can be
                    // resolved to a name.
                    for (v in stats.statsMap.values) if (v.type == "codec")
                        (v.members["mimeType"] as? String)?.let { codecs[v.id] = it }
                    var codec = "N/A"; var enc = "N/A"; var w = 0; var h = 0; var fps = 0.0; var bytes = 0L
                    // When several outbound video entries match, each one overwrites the
                    // variables, so the last entry iterated supplies the values.
                    for (v in stats.statsMap.values) if (v.type == "outbound-rtp" && v.members["kind"] == "video") {
                        (v.members["frameWidth"] as? Number)?.let { w = it.toInt() }
                        (v.members["frameHeight"] as? Number)?.let { h = it.toInt() }
                        (v.members["framesPerSecond"] as? Number)?.let { fps = it.toDouble() }
                        (v.members["bytesSent"] as? Number)?.let { bytes = it.toLong() }
                        (v.members["encoderImplementation"] as? String)?.let { enc = it }
                        (v.members["codecId"] as? String)?.let { codecs[it]?.let { c -> codec = c } }
                    }
                    val now = System.currentTimeMillis()
                    // Bytes times 8 divided by milliseconds gives kilobits per second. Example:
                    // 250,000 bytes in 1000 ms gives 2000. The first sample, and any sample where
                    // the clock has not advanced, gives 0.
                    val kbps = if (lastBytes > 0 && now > lastT) (bytes - lastBytes) * 8 / (now - lastT) else 0L
                    lastBytes = bytes; lastT = now
                    _ui.value = _ui.value.copy(hud = HudLocal(codec, enc, w, h, fps, kbps))
                }
            }
        }
    }

    internal fun onData(json: String) {
        // Malformed or non-object JSON is dropped silently.
        val o = runCatching { Json.parseToJsonElement(json).jsonObject }.getOrNull() ?: return
        when (o["t"]?.jsonPrimitive?.contentOrNull) {
            "admit" -> {
                val to = o["to"]?.jsonPrimitive?.intOrNull
                // Acts only on a guest that is the addressee and not yet live, so a repeated admit
                // while live is ignored.
                if (to != null && !_ui.value.isHost && to == myUid && !_ui.value.live) autoAdmitPublish()
            }
            // Host side: a present guest's hand becomes a RaiseHand stage event.
            "hand" -> {
                val from = o["from"]?.jsonPrimitive?.intOrNull
                if (from != null && _ui.value.isHost && _stage.value.isPresent(from))
                    stageApply(StageEvent.RaiseHand(from, gen(from)))
            }
            "revoke" -> {   // host revoked this guest → stop local publish
                val to = o["to"]?.jsonPrimitive?.intOrNull
                // The mirror of admit: only the addressed guest that is currently live stops
                // publishing.
                if (to != null && !_ui.value.isHost && to == myUid && _ui.value.live) viewModelScope.launch { stopLocalPublish() }
            }
        }
    }

    internal fun onRemoteJoined(uid: Int) {
        // The host never enters the stage as a joining participant.
        if (uid == hostUid) return
        // Dropping the old generation makes events from the previous presence session
        // distinguishable from the new one.
        gens.remove(uid)                                                     // new presence session
        stageApply(StageEvent.ParticipantJoined(uid, gen(uid), StageRole.AUDIENCE))
    }

    internal fun onRemoteLeft(uid: Int) {
        // Only uids the stage considers present produce a leave event.
        if (!_stage.value.isPresent(uid)) return                             // ignore unknown uids
        stageApply(StageEvent.ParticipantLeft(uid, gen(uid)))
    }

    private suspend fun stopLocalPublish() {
        val lc = media ?: return
        // Both mutes share one runCatching, and the muted events below are reduced regardless of
        // its outcome.
        runCatching { lc.setCamera(false); lc.setMic(false) }
        reduce(RtcEvent.TrackMuted(myUid, TrackSource.CAMERA))
        reduce(RtcEvent.TrackMuted(myUid, TrackSource.MICROPHONE))
        // Clears live so that a later admit or StartLocalPublish can publish again.
        _ui.value = _ui.value.copy(live = false, status = "removed from stage")
    }

    internal fun startHeartbeat() {
        // Guests never ping. A second call replaces the running loop instead of adding another
        // one.
        if (!_ui.value.isHost) return
        heartbeatJob?.cancel()
        heartbeatJob = viewModelScope.launch {
            while (true) {
                // roomId is read fresh on each pass, so leave or onCleared setting it to 0 ends
                // the loop.
                val id = roomId
                if (id == 0) return@launch
                runCatching {
                    val mic = _ui.value.local.micEnabled; val cam = _ui.value.local.cameraEnabled
                    // Sends the current mic and camera flags every 5000 ms. Ping failures are
                    // ignored and the loop goes on.
                    ApiClient.pingRoom(id, mic, cam)
                }
                delay(5_000)
            }
        }
    }
    private fun stopHeartbeat() { heartbeatJob?.cancel(); heartbeatJob = null }

    /**
     * Folds the event into the room field only, leaving the rest of the UI state unchanged.
     */
    internal fun reduce(event: RtcEvent) {
        _ui.value = _ui.value.copy(room = RtcEventReducer.reduce(_ui.value.room, event))
    }
}
