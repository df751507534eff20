/*
 * Runs one room session for measuring video quality. enter looks up the user's role, connects
 * through LiveKitRoomEngine, binds event collection, local media and a stats sampler to the Room,
 * then publishes mic and camera at once for hosts, or after polling for a publish grant for
 * guests. All UI state lives in one LabState flow, with the local camera track in its own flow,
 * and each writer replaces the whole value by copy. roomId is the shared stop flag for the
 * heartbeat and guest-watch loops, so leave zeroes it before teardown. reconfigure repeats the
 * bind path after a full reconnect with new options.
 */
package com.talvovia.app2.room.v2.qualitylab

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.data.TokenStore
import com.talvovia.app2.room.LiveService
import com.talvovia.app2.room.v2.engine.LiveKitRoomEngine
import com.talvovia.app2.room.v2.engine.RtcEvent
import com.talvovia.app2.room.v2.engine.RtcEventReducer
import com.talvovia.app2.room.v2.engine.TrackSource
import com.talvovia.app2.room.v2.media.LocalMediaController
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

class QualityLabViewModel(app: Application) : AndroidViewModel(app) {

    companion object { const val TAG = "QXQUAL" }

    // ---- lab UI state ----
    data class LabState(
        val roomId: Int = 0,
        val config: LabConfig = LabConfig(),
        val conn: String = "-",
        val role: Role = Role.AUDIENCE,
        val isHost: Boolean = false,
        val live: Boolean = false,           // local mic + camera published
        val reconnects: Int = 0,
        val room: RoomStateV2 = RoomStateV2(),   // driven by RtcEventReducer
        val pub: PubStats = PubStats(),
        val sub: SubStats = SubStats(),
        val error: String? = null,
    )

    // ---- local camera track, exposed as its own StateFlow outside LabState ----
    private val _localTrack = MutableStateFlow<VideoTrack?>(null)
    /**
     * Set by the bind's media job, by goLive and by setCamera from the controller's current camera
     * track, and reset to null by leave.
     */
    val localTrack: StateFlow<VideoTrack?> = _localTrack.asStateFlow()

    /**
     * One publisher snapshot. Fields read from the last outbound video entry in a report, kbps
     * values are bits per second divided by 1000, and time fields are converted from seconds to
     * ms.
     */
    data class PubStats(
        val codec: String = "-", val encImpl: String = "-",
        val capW: Int = 0, val capH: Int = 0, val encW: Int = 0, val encH: Int = 0,
        val fps: Double = 0.0, val targetKbps: Long = 0, val actualKbps: Long = 0, val availOutKbps: Long = 0,
        val qp: Double = 0.0, val encMsPerFrame: Double = 0.0,
        val framesEncoded: Long = 0, val framesSent: Long = 0, val keyFrames: Long = 0,
        val qualityLimit: String = "-",
        val rttMs: Double = 0.0, val lossPct: Double = 0.0, val jitterMs: Double = 0.0,
        val nack: Long = 0, val pli: Long = 0, val fir: Long = 0,
    )

    /**
     * One subscriber snapshot from the inbound video entry. recvKbps is a per-sample delta, not a
     * cumulative counter.
     */
    data class SubStats(
        val decImpl: String = "-", val decW: Int = 0, val decH: Int = 0,
        val fps: Double = 0.0, val recvKbps: Long = 0,
        val framesReceived: Long = 0, val framesDecoded: Long = 0, val framesDropped: Long = 0,
        val freezeCount: Long = 0, val freezeMs: Double = 0.0,
        val jitterBufMs: Double = 0.0, val lossPct: Double = 0.0, val jitterMs: Double = 0.0, val qp: Double = 0.0,
    )

    /**
     * Single source of LabState. Every update here is a copy of the current value, so untouched
     * fields carry over between writers.
     */
    private val _s = MutableStateFlow(LabState())
    val s = _s.asStateFlow()
    /** Clears the sampled stats and the last error (the lab's "clear results"). */
    fun clearStats() { _s.value = _s.value.copy(pub = PubStats(), sub = SubStats(), error = null) }

    // ---- runtime ----
    private val engine = LiveKitRoomEngine(app)
    /**
     * Replaced on every bindRoom and reused by goLive. While it is null, setCamera, setMic and
     * switchCamera do nothing.
     */
    private var media: LocalMediaController? = null
    private var collectJob: Job? = null
    private var mediaJob: Job? = null
    private var statsJob: Job? = null
    private var hbJob: Job? = null
    /**
     * Non-zero only while in a room. The heartbeat and guest publish-watch loops test it on each
     * pass, so zeroing it ends them.
     */
    private var roomId = 0
    private var myUid = 0
    /**
     * Equals myUid when this user owns the room, otherwise 0. It is passed to the engine's sync
     * and event collection, and autoGrant skips it.
     */
    private var hostUid = 0
    /**
     * Uids already sent a grant_stage request, so each uid is requested at most once for the life
     * of this view model.
     */
    private val granted = HashSet<Int>()

    val room: Room? get() = engine.room
    val remoteVideo get() = engine.remoteVideo

    // ============ entry / leave ============
    private var entered = false

    /**
     * Only the first call does anything. Nothing shown resets entered, so a later enter, even
     * after leave, returns immediately.
     */
    fun enter(roomId: Int, config: LabConfig) {
        if (entered) return
        entered = true
        this.roomId = roomId
        _s.value = _s.value.copy(roomId = roomId, config = config)
        Log.i(TAG, "ENTER room=$roomId ${config.tag}")
        viewModelScope.launch {
            val store = TokenStore(getApplication())
            // With no stored uid the session runs as uid 0.
            myUid = store.getUid() ?: 0
            // Host only when the server role string is exactly "owner". Any other answer makes
            // this user audience.
            val host = ApiClient.getRole(roomId) == "owner"
            hostUid = if (host) myUid else 0
            _s.value = _s.value.copy(isHost = host,
                role = if (host) Role.HOST else Role.AUDIENCE)

            val entry = ApiClient.fetchRoom(roomId).getOrNull()
            // Without a room entry the session stops here with an error. No connect, heartbeat or
            // publish happens.
            if (entry == null) { _s.value = _s.value.copy(error = "no room token"); return@launch }
            try {
                // Order matters: connect, mark connected in the reducer, join, then bind. Binding
                // needs the connected Room, and the heartbeat starts only once all of these have
                // succeeded.
                val room = engine.connect(entry, config.roomOptions())
                reduce(RtcEvent.RoomConnected)
                engine.joinRoom(roomId)
                bindRoom(room)
                // A guest asks for a stage grant for itself. For a guest hostUid is 0, so the host
                // check in autoGrant does not block its own uid.
                if (!host) autoGrant(myUid)
                ApiClient.pingRoom(roomId, true, true)   // first beat right away, then the heartbeat loop
                startHeartbeat()
                if (host) goLive(room)
                else startGuestPublishWatch()
            } catch (t: Throwable) {
                // Any throwable from the connect sequence lands here, recorded by message or, when
                // there is none, by the throwable itself.
                _s.value = _s.value.copy(error = "connect failed: ${t.message ?: t}")
            }
        }
    }

    // Feeds an event through the v2 reducer into the lab state.
    private fun reduce(ev: RtcEvent) { _s.value = _s.value.copy(room = RtcEventReducer.reduce(_s.value.room, ev)) }

    // Heartbeat every 5 s while a room is set.
    private fun startHeartbeat() {
        // Cancelling any earlier heartbeat keeps a single loop running.
        hbJob?.cancel()
        hbJob = viewModelScope.launch {
            // Ping failures are swallowed. After leave zeroes roomId, the loop exits at the next
            // check following its 5 s delay.
            while (roomId != 0) { runCatching { ApiClient.pingRoom(roomId, true, true) }; delay(5_000) }
        }
    }

    // Guests poll until they may publish, reconnecting once the room entry grants it, then go live.
    private fun startGuestPublishWatch() {
        // The job is not kept, so it ends only when live turns true or roomId becomes 0.
        viewModelScope.launch {
            while (roomId != 0 && !_s.value.live) {
                // If the engine already reports publish permission, publish on the current Room.
                if (engine.canPublishNow()) {
                    goLive(engine.room!!)
                } else {
                    // Otherwise it re-fetches the entry. When it carries can_publish, it
                    // reconnects with the current config, rebinds and waits on awaitPublishGrant
                    // with 2500, and the next pass re-checks canPublishNow. A failed fetch or no
                    // grant just waits 1.2 s and tries again.
                    val e = ApiClient.fetchRoom(roomId).getOrNull()
                    if (e?.livekit?.can_publish == true) {
                        engine.reconnect(e, _s.value.config.roomOptions())
                        reduce(RtcEvent.RoomConnected)
                        engine.joinRoom(roomId)
                        bindRoom(engine.room!!)
                        engine.awaitPublishGrant(2500)
                    }
                }
                delay(1_200)
            }
        }
    }

    /**
     * Cancels the previous collector, media and stats jobs first, so a rebind after reconnect
     * leaves nothing running against the old Room. It also starts a fresh statsLoop with zeroed
     * baselines.
     */
    private fun bindRoom(room: Room) {
        collectJob?.cancel(); mediaJob?.cancel(); statsJob?.cancel()
        // Initial sync runs before event collection starts, using the same uid pair.
        engine.initialSync(room, myUid, hostUid)
        collectJob = viewModelScope.launch { engine.collectEvents(room, myUid, hostUid) }
        val controller = LocalMediaController(room).also { media = it }
        mediaJob = viewModelScope.launch { _localTrack.value = controller.cameraTrack() }
        statsJob = viewModelScope.launch { statsLoop(room) }
    }

    /**
     * granted.add returns false for a repeat uid, so duplicates and the host are skipped. A failed
     * request is ignored, and the uid stays marked as granted.
     */
    private fun autoGrant(uid: Int) {
        if (uid == hostUid || !granted.add(uid)) return
        viewModelScope.launch { runCatching { ApiClient.getRoomChat("grant_stage", roomId, "target_uid" to uid) } }
    }

    private suspend fun goLive(room: Room) {
        // Reuses the controller made by bindRoom, creating one only if none exists yet.
        val m = media ?: LocalMediaController(room).also { media = it }
        // Separate runCatching calls so a camera failure does not stop the mic. The state below
        // marks only the tracks that actually published.
        val mic = runCatching { m.setMic(true) }; val cam = runCatching { m.setCamera(true) }   // publish mic + camera
        // Only a successful publish is reported to the reducer, per track.
        if (mic.isSuccess) reduce(RtcEvent.TrackPublished(myUid, TrackSource.MICROPHONE))
        if (cam.isSuccess) reduce(RtcEvent.TrackPublished(myUid, TrackSource.CAMERA))
        _localTrack.value = m.cameraTrack()
        // When both fail, the mic error is the one shown.
        val err = (mic.exceptionOrNull() ?: cam.exceptionOrNull())?.let { "publish failed: ${it.message ?: it}" }
        // Live if at least one track published. With no new error, the previous error text is
        // kept.
        _s.value = _s.value.copy(live = mic.isSuccess || cam.isSuccess, error = err ?: _s.value.error)
        // Starts LiveService with a title and a text naming the config tag.
        LiveService.start(getApplication(), "QX Quality Lab", "measuring ${_s.value.config.tag}", true, true)
    }

    // ---- camera/mic toggles ----
    fun setCamera(on: Boolean) = viewModelScope.launch {
        // No controller yet means the toggle is ignored.
        val m = media ?: return@launch
        runCatching { m.setCamera(on) }
        // Sent as a mute or unmute event on the camera source. The call result above is not
        // checked before this.
        reduce(if (on) RtcEvent.TrackUnmuted(myUid, TrackSource.CAMERA)
               else RtcEvent.TrackMuted(myUid, TrackSource.CAMERA))
        // Re-read after the toggle so the preview follows the controller's current camera track.
        _localTrack.value = m.cameraTrack()
    }
    /**
     * Unlike setCamera, no reducer event is sent and the local track flow is left as is. Failures
     * are swallowed.
     */
    fun setMic(on: Boolean) = viewModelScope.launch { media?.let { m -> runCatching { m.setMic(on) } } }
    fun switchCamera() { media?.switchCamera() }

    // ============ reconfigure = full reconnect with the new options ============
    fun reconfigure(config: LabConfig) {
        // live drops to false before reconnecting. If the entry fetch fails it returns silently
        // and stays not live.
        viewModelScope.launch {
            _s.value = _s.value.copy(config = config, live = false)
            val entry = ApiClient.fetchRoom(roomId).getOrNull() ?: return@launch
            try {
                val room = engine.reconnect(entry, config.roomOptions())
                reduce(RtcEvent.RoomConnected)
                engine.joinRoom(roomId)
                bindRoom(room)
                // A host always republishes. A guest republishes only if the new connection
                // already allows publishing.
                if (_s.value.isHost) goLive(room) else if (engine.canPublishNow()) goLive(room)
                Log.i(TAG, "RECONFIG -> ${config.tag}")
            } catch (t: Throwable) { _s.value = _s.value.copy(error = "reconfig failed: ${t.message ?: t}") }
        }
    }

    fun leave() {
        // Role and room id are captured before roomId is cleared, because the request below needs
        // both.
        val rid = roomId; val host = _s.value.isHost
        roomId = 0   // set synchronously so the heartbeat and publish-watch loops stop
        viewModelScope.launch {
            // Jobs are cancelled before media release and disconnect, so no collector or stats
            // loop runs against a closed Room.
            hbJob?.cancel(); collectJob?.cancel(); mediaJob?.cancel(); statsJob?.cancel()
            runCatching { media?.release() }
            engine.disconnect(); LiveService.stop(getApplication())
            // The host ends the room for everyone, while a guest only leaves. It is skipped when
            // no room was entered.
            if (rid != 0) runCatching { ApiClient.getRoomChat(if (host) "end_room" else "leave", rid) }
            // Disconnected is reduced only after the engine disconnect has been called.
            reduce(RtcEvent.RoomDisconnected)
            _localTrack.value = null
            // Clearing the controller makes later toggles no-ops until a new bind.
            media = null
        }
    }
    /**
     * Zeroing roomId also ends the guest watch loop. Unlike leave, no end_room or leave request is
     * sent and no reducer event is fed.
     */
    override fun onCleared() { hbJob?.cancel(); roomId = 0; engine.disconnect(); LiveService.stop(getApplication()) }

    // ============ stats ============
    // Samples publisher and subscriber RTC stats once a second; rates are deltas against the previous sample.
    private suspend fun statsLoop(room: Room) {
        // Baselines live for one loop only. A rebind starts a new loop from zero, so its first
        // sample reports the whole cumulative counters as if sent in about a second.
        var prevBytesSent = 0L
        var prevBytesRecv = 0L
        var prevEncodeTime = 0.0
        var prevFramesEncoded = 0L
        var prevQpSum = 0.0
        var prevQpFrames = 0L
        var last = System.currentTimeMillis()
        while (true) {
            delay(1_000)
            val now = System.currentTimeMillis()
            // Clamped to 1 ms so the rate divisions below never divide by zero.
            val dtMs = (now - last).coerceAtLeast(1L)
            val tag = _s.value.config.tag
            runCatching {
                room.getPublisherRTCStats { report ->
                    val codecs = HashMap<String, String>()
                    // Codec entries are collected in a separate first pass, so codecId lookups
                    // work whatever order the report map yields.
                    for (st in report.statsMap.values) {
                        if (st.type == "codec") {
                            (st.members["mimeType"] as? String)?.let { codecs[st.id] = it }
                        }
                    }
                    var pub = PubStats()
                    var framesEncoded = 0L
                    var encodeTime = 0.0
                    var bytesSent = 0L
                    var qpSum = 0.0
                    // With several outbound or inbound video entries, each later one overwrites
                    // the earlier, so the last in iteration order wins.
                    for (st in report.statsMap.values) {
                        when (st.type) {
                            "outbound-rtp" -> {
                                val m = st.members
                                if (m["kind"] == "video") {
                                    val w = num(m["frameWidth"])
                                    val h = num(m["frameHeight"])
                                    framesEncoded = num(m["framesEncoded"])
                                    encodeTime = dbl(m["totalEncodeTime"])
                                    qpSum = dbl(m["qpSum"])
                                    bytesSent = num(m["bytesSent"])
                                    val codecId = m["codecId"] as? String
                                    // Bytes become kbps here by dividing bits per second by 1000,
                                    // for example a targetBitrate of 1500000 gives 1500.
                                    pub = pub.copy(
                                        codec = codecId?.let { codecs[it] } ?: "-",
                                        encImpl = m["encoderImplementation"] as? String ?: "-",
                                        encW = w.toInt(), encH = h.toInt(),
                                        fps = dbl(m["framesPerSecond"]),
                                        targetKbps = num(m["targetBitrate"]) / 1000,
                                        framesEncoded = framesEncoded,
                                        framesSent = num(m["framesSent"]),
                                        keyFrames = num(m["keyFramesEncoded"]),
                                        qualityLimit = m["qualityLimitationReason"] as? String ?: "-",
                                        nack = num(m["nackCount"]), pli = num(m["pliCount"]), fir = num(m["firCount"]),
                                    )
                                }
                            }
                            "remote-inbound-rtp" -> {
                                val m = st.members
                                if (m["kind"] == "video") {
                                    pub = pub.copy(
                                        rttMs = if (pub.rttMs > 0.0) pub.rttMs else dbl(m["roundTripTime"]) * 1000,
                                        lossPct = dbl(m["fractionLost"]) * 100,
                                        jitterMs = dbl(m["jitter"]) * 1000,
                                    )
                                }
                            }
                            "candidate-pair" -> {
                                val m = st.members
                                // Accepts the nominated pair or any pair reporting a positive
                                // outgoing bitrate estimate.
                                if (m["nominated"] == true || num(m["availableOutgoingBitrate"]) > 0L) {
                                    pub = pub.copy(
                                        availOutKbps = num(m["availableOutgoingBitrate"]) / 1000,
                                        rttMs = dbl(m["currentRoundTripTime"]) * 1000,
                                    )
                                }
                            }
                        }
                    }
                    // Encode time per frame over the interval, clamped when the frame counter goes
                    // backwards. For example 0.5 s more encode time over 30 new frames gives about
                    // 16.7 ms.
                    val dFrames = (framesEncoded - prevFramesEncoded).coerceAtLeast(0L)
                    val encMs = if (dFrames > 0L) (encodeTime - prevEncodeTime) / dFrames * 1000 else 0.0
                    // Mean QP of frames encoded this interval, for example a qpSum rise of 900
                    // over 30 frames gives 30.0, and 0 when no new frames.
                    val qp = if (framesEncoded - prevQpFrames > 0L) (qpSum - prevQpSum) / (framesEncoded - prevQpFrames) else 0.0
                    val out = pub.copy(
                        capW = _s.value.config.profile.width,
                        capH = _s.value.config.profile.height,
                        actualKbps = (bytesSent - prevBytesSent) * 8 / dtMs,
                        qp = qp,
                        encMsPerFrame = encMs,
                    )
                    // Baselines advance only when a report callback runs, so a missed report
                    // widens the next delta.
                    prevBytesSent = bytesSent
                    prevEncodeTime = encodeTime
                    prevFramesEncoded = framesEncoded
                    prevQpSum = qpSum
                    prevQpFrames = framesEncoded
                    _s.value = _s.value.copy(pub = out)
                    Log.i(TAG, "$tag PUB codec=${out.codec} enc=${out.encImpl} res=${out.encW}x${out.encH}" +
                        " fps=${"%.1f".format(out.fps)} tgt=${out.targetKbps}k act=${out.actualKbps}k" +
                        " avail=${out.availOutKbps}k qp=${"%.1f".format(out.qp)}" +
                        " encMs=${"%.1f".format(out.encMsPerFrame)} fenc=${out.framesEncoded}" +
                        " fsent=${out.framesSent} kf=${out.keyFrames} limit=${out.qualityLimit}" +
                        " rtt=${"%.0f".format(out.rttMs)} loss=${"%.1f".format(out.lossPct)}" +
                        " jit=${"%.0f".format(out.jitterMs)} nack=${out.nack} pli=${out.pli} fir=${out.fir}")
                }
            }
            runCatching {
                room.getSubscriberRTCStats { report ->
                    var sub = SubStats()
                    var bytesRecv = 0L
                    for (st in report.statsMap.values) {
                        if (st.type == "inbound-rtp") {
                            val m = st.members
                            if (m["kind"] == "video") {
                                bytesRecv = num(m["bytesReceived"])
                                // Jitter buffer delay is averaged per emitted frame, for example
                                // 3.0 s over 60 frames gives 50 ms, and 0 when none were emitted.
                                sub = sub.copy(
                                    decImpl = m["decoderImplementation"] as? String ?: "-",
                                    decW = num(m["frameWidth"]).toInt(),
                                    decH = num(m["frameHeight"]).toInt(),
                                    fps = dbl(m["framesPerSecond"]),
                                    framesReceived = num(m["framesReceived"]),
                                    framesDecoded = num(m["framesDecoded"]),
                                    framesDropped = num(m["framesDropped"]),
                                    freezeCount = num(m["freezeCount"]),
                                    freezeMs = dbl(m["totalFreezesDuration"]) * 1000,
                                    jitterBufMs = num(m["jitterBufferEmittedCount"]).let { c -> if (c > 0L) dbl(m["jitterBufferDelay"]) / c * 1000 else 0.0 },
                                    jitterMs = dbl(m["jitter"]) * 1000,
                                )
                            }
                        }
                    }
                    // Same delta formula as the publisher rate, using the shared dtMs.
                    val out = sub.copy(recvKbps = (bytesRecv - prevBytesRecv) * 8 / dtMs)
                    prevBytesRecv = bytesRecv
                    _s.value = _s.value.copy(sub = out)
                    // Subscriber stats are always stored, but they are logged only once some
                    // remote video frames have arrived.
                    if (out.framesReceived > 0L) {
                        Log.i(TAG, "$tag SUB dec=${out.decImpl} res=${out.decW}x${out.decH}" +
                            " fps=${"%.1f".format(out.fps)} recv=${out.recvKbps}k frecv=${out.framesReceived}" +
                            " fdec=${out.framesDecoded} fdrop=${out.framesDropped}" +
                            " freeze=${out.freezeCount}/${"%.0f".format(out.freezeMs)}ms" +
                            " jbuf=${"%.0f".format(out.jitterBufMs)} jit=${"%.0f".format(out.jitterMs)}")
                    }
                }
            }
            // The time base advances once per pass, after both samples have been requested.
            last = now
        }
    }

    /**
     * Missing or non-numeric members read as 0, so absent stats show as zero instead of throwing.
     */
    private fun num(v: Any?): Long = (v as? Number)?.toLong() ?: 0L

    /**
     * Same fallback as num, but for fractional values such as seconds and ratios.
     */
    private fun dbl(v: Any?): Double = (v as? Number)?.toDouble() ?: 0.0
}
