package com.talvovia.app2.telemetry

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import io.livekit.android.room.track.LocalVideoTrack
import java.io.File
import java.math.BigInteger
import livekit.org.webrtc.RTCStats

/**
 * Video-operations telemetry: device health probes (thermal, memory, battery, network, CPU) and the
 * encoder metrics taken from the outbound-rtp item of the video track's getStats() report. Everything
 * here is best-effort: a failing probe leaves its metric N/A.
 */
internal object VideoTelemetry {

    var sampleJob: kotlinx.coroutines.Job? = null
    var reportJob: kotlinx.coroutines.Job? = null

    // ── Probe bookkeeping ──
    private var cpuAvailable = true
    private var thermalFile: File? = null
    private var thermalScanned = false
    private var lastCpuSampleNanos = 0L
    private var lastCpuTicks = 0L
    private val failedProbes = HashSet<String>()
    private var previousValues = HashMap<String, Double>() // WebRTC stats deltas (bitrate/loss/frames)
    private var lastTimestampUs = 0.0
    private var lastFramesEncoded = -1.0
    private var stallStreak = 0

    // ══════════════════════════════════════════════════════════════════════════
    // Device metrics — pure local sources
    // ══════════════════════════════════════════════════════════════════════════

    fun collectDeviceMetrics(ctx: Application) {
        // Welches Feld welchen Wert trägt:
        //   resolution   = thermal status label
        //   bitrateMbps  = thermal  in °C
        //   width        = app heap in MB;   height = system available RAM in MB
        //   keyFrameInterval = battery %
        //   hardware     = charging (true/false)
        //   errorText    = network type (Wi-Fi / Cellular / Ethernet / VPN / other / none)
        //   fps          = CPU % of this process
        val device = CameraTelemetry.thermal
        // First the thermal status — each transition is logged as THERMAL_CHANGED.
        if (Build.VERSION.SDK_INT >= 29) runCatching {
            val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Unknown status codes map to "?".
            val label = when (pm.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_NONE -> "NONE"
                PowerManager.THERMAL_STATUS_LIGHT -> "LIGHT"
                PowerManager.THERMAL_STATUS_MODERATE -> "MODERATE"
                PowerManager.THERMAL_STATUS_SEVERE -> "SEVERE"
                PowerManager.THERMAL_STATUS_CRITICAL -> "CRITICAL"
                PowerManager.THERMAL_STATUS_EMERGENCY -> "EMERGENCY"
                PowerManager.THERMAL_STATUS_SHUTDOWN -> "SHUTDOWN"
                else -> "?"
            }
            // resolution slot carries the thermal status label.
            if (CameraTelemetry.enabled) {
                // With telemetry disabled the slot is not written. The first known value is never
                // logged as a change because before is null.
                val before = device.resolution
                device.resolution = label
                if (before != null && before != label) {
                    CameraTelemetry.recordEvent("THERMAL_CHANGED", "$before → $label")
                }
            }
        }

        // Numeric temperature — scanned once for a thermal zone whose type mentions CPU/SoC; best effort.
        if (!thermalScanned) {
            // Set before scanning so a scan that finds nothing or throws is never repeated.
            thermalScanned = true
            thermalFile = runCatching {
                File("/sys/class/thermal").listFiles()?.firstNotNullOfOrNull { zone ->
                    val type = runCatching { File(zone, "type").readText().trim() }.getOrNull()
                        ?: return@firstNotNullOfOrNull null
                    val temp = File(zone, "temp")
                    if (temp.canRead() && (type.contains("cpu", ignoreCase = true) ||
                            type.contains("soc", ignoreCase = true) ||
                            type.contains("tsens", ignoreCase = true))) temp else null
                }
            }.getOrNull()
            if (thermalFile == null) Log.i(TAG, "no readable thermal zone · temperature will read N/A")
        }
        device.bitrateMbps = thermalFile?.let { runCatching {
            val raw = it.readText().trim().toFloat()
            // Example: a raw 45000 reads as 45.0 °C. Readings outside 5..120 °C are dropped as
            // N/A.
            val degrees = if (raw > 1000f) raw / 1000f else raw // zones report millideg or deg
            degrees.takeIf { d -> d in 5f..120f }
        }.getOrNull() }

        // app heap (total minus free of this runtime) and system available RAM.
        runCatching {
            val rt = Runtime.getRuntime()
            // Integer division truncates to whole MB, so 1.9 MB reads as 1.
            device.width = ((rt.totalMemory() - rt.freeMemory()) / 1048576).toInt()
            val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo().also(am::getMemoryInfo)
            device.height = (info.availMem / 1048576).toInt()
        }

        // battery percentage + charging flag.
        runCatching {
            val bm = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            device.keyFrameInterval = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            device.hardware = bm.isCharging
        }

        // network type — each transition is logged as NETWORK_CHANGED.
        runCatching {
            val net = getNetworkType(ctx)
            if (CameraTelemetry.enabled) {
                val before = device.errorText
                device.errorText = net
                if (before != null && before != net) {
                    CameraTelemetry.recordEvent("NETWORK_CHANGED", "$before → $net")
                }
            }
        }

        // CPU of our own process % since the last sample — delta of utime+stime from /proc/self/stat in
        // CLK_TCK (100/s) ticks. Fields 14+15 (utime, stime) are parts[11]/[12] of the text after the last ')'.
        device.fps = if (!cpuAvailable) null else runCatching {
            val line = File("/proc/self/stat").readText()
            // Text after the last ')' starts at field 3 (state), so field 14 lands at index 11.
            // This also skips a process name that itself contains spaces or ')'.
            val parts = line.substring(line.lastIndexOf(')') + 1).trim().split(' ')
            val ticks = parts[11].toLong() + parts[12].toLong()       // utime + stime
            val now = SystemClock.elapsedRealtimeNanos()
            val result = if (lastCpuSampleNanos != 0L) {
                val dtSec = (now - lastCpuSampleNanos) / 1e9
                // Assumes 100 ticks per second. Example: 200 → 300 ticks over 2 s is 1.0 s busy,
                // so 50%. Time on several cores can push this above 100%.
                val busy = (ticks - lastCpuTicks) / 100.0
                if (dtSec <= 0.0) null else (busy / dtSec * 100.0).toFloat()
            } else null // first call: baseline only
            lastCpuSampleNanos = now; lastCpuTicks = ticks
            result
        }.onFailure {
            // Any failure, including a parse error, turns the CPU probe off for the life of the
            // process.
            cpuAvailable = false
            Log.i(TAG, "/proc/self/stat not readable · CPU will read N/A")
        }.getOrNull()
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Encoder + traffic — outbound-rtp item + media-source item of the same getStats() report
    // ══════════════════════════════════════════════════════════════════════════

    suspend fun collectRtcStats(videoTrack: LocalVideoTrack?) {
        // No video track → clear the encoder info (if set) and reset the delta state.
        if (videoTrack == null) {
            // Pushes an empty info only when one is still set, so repeated calls without a track
            // don't keep updating the hub.
            if (CameraTelemetry.encoderInfo.encoderImplementation != null) CameraTelemetry.updateEncoderInfo(RtcStats())
            // Clearing the baselines makes the next track start with null deltas instead of
            // diffing against the old track's counters.
            previousValues = HashMap(); lastTimestampUs = 0.0
            lastFramesEncoded = -1.0; stallStreak = 0; return
        }
        // A missing report returns with every baseline untouched.
        val report = videoTrack.getRTCStats() ?: return

        // Collect the items in one linear pass over the report.
        val codecById = HashMap<String, RTCStats>()
        var outbound: RTCStats? = null
        var inbound: RTCStats? = null
        var selectedPair: RTCStats? = null
        var fallbackPair: RTCStats? = null
        var videoSource: RTCStats? = null
        for (entry in report.statsMap.entries) {
            val s = entry.value
            when (s.type) {
                "outbound-rtp" -> if (s.members["kind"] == "video" || s.members["mediaType"] == "video") {
                    // Several encoder layers → the most active one (= highest bytesSent); a row is only
                    // replaced by a strictly higher byte count.
                    if ((s.members["bytesSent"].asDouble() ?: 0.0) >
                        (outbound?.members?.get("bytesSent").asDouble() ?: -1.0)
                    ) outbound = s
                }
                "remote-inbound-rtp" -> if (s.members["kind"] == "video") inbound = s
                "candidate-pair" -> if (s.members["state"] == "succeeded" || fallbackPair == null)
                    // The last succeeded pair wins. Only the first non-succeeded pair is kept as
                    // the fallback.
                    if (s.members["state"] == "succeeded") selectedPair = s else fallbackPair = s
                "media-source" -> if (s.members["kind"] == "video") videoSource = s
                "codec" -> codecById[s.id] = s
            }
        }
        val pair = selectedPair ?: fallbackPair

        // Capture diagnostics: the media-source item (the encoder input).
        videoSource?.let { src ->
            with(CapturePipeline.mediaSourceStage) {
                deviceLabel = "WebRTC getStats · media-source (kind=video)"
                instrumented = true; mirrored = true
                // firstFrameTimeNs is set to 1 only while still 0, so an existing nonzero value is
                // never overwritten.
                src.members["frames"].asDouble()?.toLong()?.let { if (it > 0) { frameCount = it; if (firstFrameTimeNs == 0L) firstFrameTimeNs = 1 } }
                src.members["width"].asDouble()?.toInt()?.takeIf { it > 0 }?.let { width = it; height = src.members["height"].asDouble()?.toInt() ?: 0 }
                reportedFps = src.members["framesPerSecond"].asDouble()?.toFloat()
            }
        }

        // Only the encoder info is cleared here. The delta baselines and lastTimestampUs stay from
        // the last full sample.
        if (outbound == null) { CameraTelemetry.updateEncoderInfo(RtcStats()); return }   // no outbound video

        // codecId points at a codec item collected in the same pass; if either is missing, codec
        // stays null.
        val codec = (outbound.members["codecId"] as? String)?.let { codecById[it] }
        val ts = outbound.timestampUs
        // On the first sample dtSec is 0, so every rate below comes out null.
        val dtSec = if (lastTimestampUs > 0) (ts - lastTimestampUs) / 1_000_000.0 else 0.0

        val framesEncoded = outbound.members["framesEncoded"].asDouble()
        // Each counter goes through deltaSinceLast on every sample, even if unused, so its
        // baseline stays one sample old.
        val dFrames = deltaSinceLast("framesEncoded", framesEncoded)
        val dEncodeTime = deltaSinceLast("totalEncodeTime", outbound.members["totalEncodeTime"].asDouble())
        val dQp = deltaSinceLast("qpSum", outbound.members["qpSum"].asDouble())
        val dBytes = deltaSinceLast("bytesSent", outbound.members["bytesSent"].asDouble())
        val dRetryBytes = deltaSinceLast("retransmittedBytesSent", outbound.members["retransmittedBytesSent"].asDouble())
        val dSentPackets = deltaSinceLast("packetsSent", outbound.members["packetsSent"].asDouble())
        // Without a remote-inbound item this key is not updated, and the next delta spans every
        // sample since the last one that had it.
        val dLost = deltaSinceLast("packetsLost", inbound?.members?.get("packetsLost").asDouble())

        // Freeze detector: "encoder up but delivering nothing". Only after 2 consecutive samples in which
        // framesEncoded stood still WHILE the frame stats report a capture interval > 0.
        val frozen = framesEncoded?.let { cur ->
            val stoodStill = lastFramesEncoded >= 0 && cur <= lastFramesEncoded
            // -1 means no baseline yet; the current count becomes the baseline on every sample.
            lastFramesEncoded = cur
            when {
                // Example: framesEncoded 300, 300, 300 with a nonzero capture interval gives
                // streak 1 (not frozen), then 2 (frozen). Any advance, or no capture interval,
                // resets the streak.
                !stoodStill || CameraTelemetry.frameIntervals.snapshot.count <= 0L -> { stallStreak = 0; false }
                else -> { stallStreak++; stallStreak >= 2 }
            }
        } ?: false

        // totalEncodeTime is in seconds. Example: 0.5 s over 30 frames is about 16.7 ms per frame.
        val encoderLatencyMs = if (dFrames != null && dFrames > 0 && dEncodeTime != null)
            (dEncodeTime / dFrames * 1000.0).toFloat() else null
        val avgQp = if (dFrames != null && dFrames > 0 && dQp != null) (dQp / dFrames).toFloat() else null
        // Example: 250000 bytes in 2 s is 2,000,000 bit/s, so 1000 kbps.
        val targetBitrateKbps = if (dtSec > 0 && dBytes != null) ((dBytes * 8.0 / dtSec) / 1000.0).toFloat() else null
        val retransBitrateKbps = if (dtSec > 0 && dRetryBytes != null) ((dRetryBytes * 8.0 / dtSec) / 1000.0).toFloat() else null
        // Loss ratio over ALL packets of the interval (lost + sent), not packetsSent alone — else above 100%.
        val packetsLostPct = if (dSentPackets != null && dSentPackets > 0 && dLost != null)
            (dLost / (dLost + dSentPackets) * 100.0).toFloat().coerceAtLeast(0f) else null

        CameraTelemetry.updateEncoderInfo(RtcStats(
            encoderImplementation = outbound.members["encoderImplementation"] as? String,
            // "video/H264" → "H264".
            codec = (codec?.members?.get("mimeType") as? String)?.substringAfter('/')?.uppercase(),
            // isHardwareEncoder: inferred from the impl name (libvpx/openh264 → SW,
            // "HWEncoder"/MediaCodec/c2./OMX. → HW, else null=N/A).
            isHardwareEncoder = (outbound.members["encoderImplementation"] as? String)?.let { impl ->
                when {
                    // Hardware markers are checked first, so a name containing both a hardware
                    // marker and a software one counts as hardware.
                    impl.contains("HWEncoder", true) || impl.contains("MediaCodec", true) ||
                        impl.startsWith("OMX.") || impl.startsWith("c2.") -> true
                    impl.contains("libvpx", true) || impl.contains("openh264", true) ||
                        (impl.contains("SimulcastEncoderAdapter", true) && impl.contains("libvpx", true)) -> false
                    else -> null
                }
            },
            powerEfficientEncoder = outbound.members["powerEfficientEncoder"] as? Boolean,
            scalabilityMode = outbound.members["scalabilityMode"] as? String,
            frameWidth = outbound.members["frameWidth"].asDouble()?.toInt(),
            frameHeight = outbound.members["frameHeight"].asDouble()?.toInt(),
            encoderFps = outbound.members["framesPerSecond"].asDouble()?.toFloat(),
            encoderLatencyMs = encoderLatencyMs,
            avgQp = avgQp,
            targetBitrateKbps = targetBitrateKbps,
            targetBpsKbps = outbound.members["targetBitrate"].asDouble()?.let { (it / 1000.0).toFloat() },
            framesEncoded = framesEncoded?.toLong(),
            keyFramesEncoded = outbound.members["keyFramesEncoded"].asDouble()?.toLong(),
            pli = outbound.members["pliCount"].asDouble()?.toLong(),
            fir = outbound.members["firCount"].asDouble()?.toLong(),
            nack = outbound.members["nackCount"].asDouble()?.toLong(),
            retransBitrateKbps = retransBitrateKbps,
            packetsLostPct = packetsLostPct,
            // RTT: remote-inbound value first, else the candidate-pair RTT.
            roundTripMs = (inbound?.members?.get("roundTripTime").asDouble()
                ?: pair?.members?.get("currentRoundTripTime").asDouble())?.let { (it * 1000.0).toFloat() },
            qualityLimitationReason = outbound.members["qualityLimitationReason"] as? String,
            qualityLimitationDurations = runCatching {
                (outbound.members["qualityLimitationDurations"] as? Map<*, *>)
                    ?.entries?.joinToString(" ") { (k, v) -> "$k=${v.asDouble()?.toInt() ?: 0}s" }
            }.getOrNull(),
            totalEncodedBytesTargetKb = outbound.members["totalEncodedBytesTarget"].asDouble()?.let { (it / 1000.0).toLong() },
            resChanges = outbound.members["qualityLimitationResolutionChanges"].asDouble()?.toLong(),
            frozen = frozen,
        ))

        // Capture diagnostics: media-source dimensions (the encoder's input) and the outbound-rtp stage.
        videoSource?.let { src ->
            with(CapturePipeline.encoderInputStage) {
                deviceLabel = "WebRTC getStats · media-source dimensions (the encoder's input)"
                instrumented = true; mirrored = true
                src.members["width"].asDouble()?.toInt()?.takeIf { it > 0 }?.let { width = it; height = src.members["height"].asDouble()?.toInt() ?: 0 }
                src.members["frames"].asDouble()?.toLong()?.let { if (it > 0) frameCount = it }
            }
        }
        with(CapturePipeline.encoderOutputStage) {
            deviceLabel = "WebRTC getStats · outbound-rtp"
            instrumented = true; mirrored = true
            // Height falls back to 0 when frameHeight is absent but frameWidth is present.
            outbound.members["frameWidth"].asDouble()?.toInt()?.takeIf { it > 0 }?.let { width = it; height = outbound.members["frameHeight"].asDouble()?.toInt() ?: 0 }
            reportedFps = outbound.members["framesPerSecond"].asDouble()?.toFloat()
            framesEncoded?.toLong()?.let { if (it > 0) frameCount = it }
        }

        // Mirror the packet/byte counters and send rates into the self-test.
        VideoOverrideSelfTest.rtpSent = true
        VideoOverrideSelfTest.rtpPackets = outbound.members["packetsSent"].asDouble()?.toLong()
        // Packets per second over the same interval as the bitrate; null on the first sample.
        VideoOverrideSelfTest.rtpPps = if (dtSec > 0 && dSentPackets != null)
            (dSentPackets / dtSec).toFloat() else null
        VideoOverrideSelfTest.rtpBytes = outbound.members["bytesSent"].asDouble()?.toLong()
        VideoOverrideSelfTest.rtpKbps = targetBitrateKbps
        // Updated only after a complete outbound sample, so dtSec always spans two such samples.
        lastTimestampUs = ts
    }

    /** Logs a failed probe once per probe name. */
    fun reportProbeFailure(probe: String, e: Throwable) {
        // add() returns false for a known name, so each probe is logged once for the life of the
        // object.
        if (failedProbes.add(probe)) {
            Log.w(TAG, "probe $probe failed (metric will read N/A): ${e.message}")
        }
    }

    /** Delta of a cumulative stats counter since the previous sample; null on the first sample or a counter reset. */
    private fun deltaSinceLast(key: String, value: Double?): Double? {
        if (value != null) {
            val previous = previousValues[key]
            // The baseline is replaced before the comparison so a reset or first sample still
            // seeds the next delta.
            previousValues[key] = value
            if (previous != null) {
                val delta = value - previous
                // A negative delta means the counter restarted; it yields null, but the new value
                // is already stored above, so the next sample measures from the restarted count.
                if (!(delta < 0.0)) return delta
            }
        }
        return null
    }

    private fun getNetworkType(ctx: Application): String {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, reads as "none".
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        // Order matters: a VPN over Wi-Fi that also reports the Wi-Fi transport reads as "Wi-Fi".
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
            else -> "other"
        }
    }

    /**
     * Stats members come in several numeric types. Anything that is not a Number, such as a
     * String, maps to null.
     */
    private fun Any?.asDouble(): Double? = when (this) {
        is Double -> this
        is Float -> toDouble()
        is Long -> toDouble()
        is Int -> toDouble()
        is BigInteger -> toDouble()
        is Number -> toDouble()
        else -> null
    }
}

// ══════════════════════════════════════════════════════════════════════════
// Helpers
// ══════════════════════════════════════════════════════════════════════════

private const val TAG = "QxVideoTel"
