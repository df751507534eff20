package com.talvovia.app2.telemetry

import io.livekit.android.room.track.LocalVideoTrack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import livekit.org.webrtc.HardwareVideoEncoderFactory
import livekit.org.webrtc.RtpParameters
import livekit.org.webrtc.RtpSender
import livekit.org.webrtc.SoftwareVideoEncoderFactory

/**
 * Collects what this device's encoder factories offer ([captureFactoryCodecs]) and what the published
 * video sender actually negotiated ([captureSenderParameters]). Rendered as a paste-able block via
 * [buildReport].
 */
object CodecDiagnostic {

    /** Capture time (`HH:mm:ss`) of the last successful sender read; empty until then. */
    @Volatile var capturedAt: String = ""

    /** The codecs carried by the negotiated sender [RtpParameters], in their negotiated order. */
    @Volatile var negotiatedCodecs: String = "not captured"

    /** The encodings carried by the negotiated sender parameters. */
    @Volatile var senderEncodings: String = "not captured"

    /** Is H264 present in the negotiated sender parameters? Null while unknown. */
    @Volatile var h264InSenderParams: Boolean? = null

    /** Why the sender could not be read (no sender found, or a read failure). */
    @Volatile var note: String = ""

    /** The codecs offered by the hardware and software encoder factories. */
    @Volatile var factoryCodecs: String = "not captured"

    /** Does any factory codec mention H264? Null until read. Reported in [buildReport]. */
    @Volatile var h264InFactory: Boolean? = null

    /** Capture the factory codec matrix (informational only). */
    fun captureFactoryCodecs() {
        // A factory that fails to build or list codecs becomes a printable reason, and
        // h264InFactory keeps its previous value.
        runCatching {
            val hw = HardwareVideoEncoderFactory(
                /* sharedContext = */ null,
                /* enableIntelVp8Encoder = */ true,
                /* enableH264HighProfile = */ true,
            )
            val sw = SoftwareVideoEncoderFactory()
            // Software entries come first, and the SW/HW prefix records which factory offers each
            // codec.
            val codecs = (sw.supportedCodecs.map { "SW ${it.name} ${it.params}" } +
                hw.supportedCodecs.map { "HW ${it.name} ${it.params}" })
            // "EMPTY" separates a successful read with no codecs from "not captured".
            factoryCodecs = if (codecs.isEmpty()) "EMPTY" else codecs.joinToString("\n    ")
            // This is a substring match over the whole line, so an H264 mention in the params also
            // counts.
            h264InFactory = codecs.any { it.contains("H264", ignoreCase = true) }
        }.onFailure { factoryCodecs = "factory read failed: ${it::class.java.simpleName}" }
    }

    /**
     * After a publish is negotiated, read the sender's [RtpParameters].
     * The track's `getSender()` is resolved reflectively; a missing sender becomes a printable note
     * rather than a crash.
     */
    fun captureSenderParameters(track: LocalVideoTrack?) {
        // A null track, a missing method, a throwing call or a non-RtpSender result all end up as
        // null.
        val sender = runCatching {
            // Search public and declared methods, then the superclass's public ones; a miss yields null.
            val getSenderMethod = track?.let { t ->
                (t.javaClass.methods + t.javaClass.declaredMethods)
                    .firstOrNull { it.name.startsWith("getSender") && it.parameterCount == 0 }
                    ?: t.javaClass.superclass?.methods?.firstOrNull {
                        it.name.startsWith("getSender") && it.parameterCount == 0
                    }
            }
            // Needed because the match may come from declaredMethods, which include non-public
            // methods.
            getSenderMethod?.isAccessible = true
            getSenderMethod?.invoke(track)
        }.getOrNull() as? RtpSender
        // Values from an earlier successful read are kept; only the note changes.
        if (sender == null) {
            note = "no RtpSender on the published track"
            return
        }
        runCatching {
            val params = sender.parameters
            // The "#i" index is the codec's position in the negotiated list.
            val codecs = params.codecs
            negotiatedCodecs = if (codecs.isNullOrEmpty()) {
                "EMPTY"
            } else {
                codecs.mapIndexed { idx, c ->
                    val fmtp = runCatching { c.parameters?.entries?.joinToString(";") { "${it.key}=${it.value}" } }
                        .getOrNull().orEmpty()
                    val ch = if (c.numChannels != null) " ch=${c.numChannels}" else ""
                    val fmtpTag = if (fmtp.isNotBlank()) " fmtp[$fmtp]" else ""
                    "#$idx ${c.name}/${c.clockRate ?: "-"} pt=${c.payloadType}$ch$fmtpTag"
                }.joinToString("\n    ")
            }
            // This is an exact name match, unlike the factory check, and it stays null when the
            // codec list is null.
            h264InSenderParams = codecs?.any { it.name.equals("H264", ignoreCase = true) }
            senderEncodings = params.encodings?.joinToString("\n    ") {
                "rid=${it.rid} active=${it.active} ssrc=${it.ssrc}"
            } ?: "none"
            note = ""
            // Set last, so a timestamp means every field above was written.
            capturedAt = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
        }.onFailure { note = "sender read failed: ${it::class.java.simpleName}" }
    }

    /** Multi-line report of everything captured so far. */
    fun buildReport(): String = buildString {
        append("CODEC DIAGNOSTIC")
        // The timestamp appears only after a successful sender read.
        if (capturedAt.isNotEmpty()) append("  (captured ").append(capturedAt).append(")")
        append('\n')
        if (note.isNotEmpty()) append("  note  ").append(note).append('\n')
        append("  DEVICE CAN OFFER (encoder factory)\n    ").append(factoryCodecs).append('\n')
        append("  NEGOTIATED SENDER CODECS (ordered · first is used)\n    ").append(negotiatedCodecs).append('\n')
        append("  SENDER ENCODINGS\n    ").append(senderEncodings).append('\n')
        // "?" marks a check that has not produced an answer yet.
        append("  H264 in factory: ").append(h264InFactory ?: "?")
        append("   ·   H264 in sender params: ").append(h264InSenderParams ?: "?").append('\n')
    }
}
