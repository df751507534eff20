/*
 * Lists the device's video encoders through MediaCodecList and logs, for each mime type, which
 * encoder WebRTC's legacy selection would count as hardware. It also offers a factory wrapper that
 * logs what is offered to WebRTC and what gets built. logDeviceEncoders walks every encoder for
 * five video mime types and logs its name, hardware status, size range and profiles. It then calls
 * logWebRtcVerdict even when the listing fails. LoggingFactory forwards each call to its delegate,
 * adds log lines and a QxGoLiveTrace entry, and returns the delegate's results unchanged.
 */
package com.talvovia.app2.room

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import livekit.org.webrtc.VideoCodecInfo
import livekit.org.webrtc.VideoEncoder
import livekit.org.webrtc.VideoEncoderFactory

/**
 * Logs the video encoders this device has and which of them WebRTC would
 * accept as hardware.
 *
 * [LoggingFactory] wraps an encoder factory and logs what is offered to
 * WebRTC and which encoder actually gets built.
 */
object QxEncoderProbe {

    private const val TAG = "QxEncoder"

    fun logDeviceEncoders() {
        runCatching {
            // ALL_CODECS includes codecs that the regular list leaves out, so this count can
            // differ from the one logged by logWebRtcVerdict.
            val list = MediaCodecList(MediaCodecList.ALL_CODECS)
            val wanted = setOf(
                MediaFormat.MIMETYPE_VIDEO_AVC,    // h.264
                MediaFormat.MIMETYPE_VIDEO_HEVC,   // h.265
                MediaFormat.MIMETYPE_VIDEO_VP8,    // vp8
                MediaFormat.MIMETYPE_VIDEO_VP9,    // vp9
                MediaFormat.MIMETYPE_VIDEO_AV1,    // av1
            )

            Log.i(TAG, "── encoders on this device ──")
            for (info in list.codecInfos) {
                if (!info.isEncoder) continue
                for (type in info.supportedTypes) {
                    // The MediaFormat constants are lowercase, so each reported type is lowercased
                    // before the set lookup to match mixed-case names.
                    if (type.lowercase() !in wanted) continue

                    val hardware = when {
                        // isHardwareAccelerated exists only from API 29; older devices take the
                        // name branch below.
                        Build.VERSION.SDK_INT >= 29 -> if (info.isHardwareAccelerated) "HARDWARE" else "software"
                        // Before 29 only the codec name tells software from hardware.
                        else -> when {
                            info.name.startsWith("OMX.google") -> "software (by name)"
                            info.name.startsWith("c2.android") -> "software (by name)"
                            else -> "hardware (by name)"
                        }
                    }

                    // A throw here yields null caps, so the line still logs, with size "?" and no
                    // profiles.
                    val caps = runCatching { info.getCapabilitiesForType(type) }.getOrNull()
                    val size = caps?.videoCapabilities?.let {
                        "${it.supportedWidths.lower}-${it.supportedWidths.upper}x" +
                            "${it.supportedHeights.lower}-${it.supportedHeights.upper}"
                    } ?: "?"

                    // Each entry becomes "p<profile>/l<level>"; the joined text is cut to 60
                    // characters, so a long list can end mid-entry.
                    val profiles = caps?.profileLevels
                        ?.joinToString(",") { formatProfileLevel(it) }
                        ?.take(60) ?: ""

                    Log.i(TAG, "  $type  ${info.name}  $hardware  $size  $profiles")
                }
            }
        }.onFailure { Log.w(TAG, "could not list encoders: ${it.message}") }
        // This sits outside the runCatching above, so the WebRTC verdict is logged even when the
        // device listing failed.
        logWebRtcVerdict()
    }

    /**
     * What WebRTC's legacy codec enumeration would accept as hardware for
     * each mime type, rather than what the device has.
     */
    private fun logWebRtcVerdict() {
        val mimes = listOf(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            MediaFormat.MIMETYPE_VIDEO_VP8,
            MediaFormat.MIMETYPE_VIDEO_VP9,
        )

        runCatching {
            val all = ArrayList<MediaCodecInfo>()
            // This is the index-based enumeration that the legacy selection walks, so its order
            // decides which hardware match comes first.
            for (i in 0 until MediaCodecList.getCodecCount()) all.add(MediaCodecList.getCodecInfoAt(i))
            val haveHardwareFlag = Build.VERSION.SDK_INT >= 29
            Log.i(TAG, "── what WebRTC sees (legacy getCodecInfoAt list, ${all.size} codecs) ──")
            Log.i(
                TAG,
                "  gate in use: " + if (haveHardwareFlag)
                    "platform isHardwareAccelerated (API >= 29)"
                else
                    "name prefix OMX.qcom./OMX.Exynos. (API < 29)",
            )

            for (mime in mimes) {
                val candidates = all.filter { info ->
                    info.isEncoder && info.supportedTypes.any { it.equals(mime, ignoreCase = true) }
                }
                // On API 29 and above only the platform flag counts; below that, only the vendor
                // prefixes count.
                val hardware = candidates.filter { info ->
                    // Platform flag from API 29, vendor name prefixes before.
                    if (haveHardwareFlag) {
                        info.isHardwareAccelerated
                    } else {
                        // The Intel prefix counts only for mime types other than AVC, which here
                        // means VP8 and VP9.
                        info.name.startsWith("OMX.qcom.") ||
                            info.name.startsWith("OMX.Exynos.") ||
                            (mime != MediaFormat.MIMETYPE_VIDEO_AVC && info.name.startsWith("OMX.Intel."))
                    }
                }
                // The reported encoder is the first hardware match in enumeration order, and every
                // candidate is listed after it.
                Log.i(
                    TAG,
                    "  $mime → " + (if (hardware.isEmpty())
                        "SOFTWARE — WebRTC accepts none of these as hardware"
                    else
                        "HARDWARE via ${hardware.first().name}") +
                        "  (candidates: " + (if (candidates.isEmpty()) "none"
                    else candidates.joinToString(", ") { it.name }) + ")",
                )

                if (haveHardwareFlag && hardware.isNotEmpty()) {
                    // True when none of the candidates carries the qcom or Exynos prefix, even
                    // though the platform flag found a hardware encoder.
                    val nameFallback = candidates.none {
                        it.name.startsWith("OMX.qcom.") || it.name.startsWith("OMX.Exynos.")
                    }
                    if (nameFallback) {
                        Log.w(
                            TAG,
                            "    on API 26-28 this would fall back to SOFTWARE · " +
                                "no OMX-prefixed encoder exists for $mime",
                        )
                    }
                }
            }
        }.onFailure { Log.w(TAG, "legacy enumeration failed: ${it.message}") }
    }

    fun formatProfileLevel(pl: MediaCodecInfo.CodecProfileLevel): String {
        return "p${pl.profile}/l${pl.level}"
    }

    // ── WebRTC side ──────────────────────────────────────────────────

    /**
     * Wraps an encoder factory and logs what is offered to WebRTC and
     * which encoder actually gets built.
     */
    class LoggingFactory(private val delegate: VideoEncoderFactory) : VideoEncoderFactory {

        override fun getSupportedCodecs(): Array<VideoCodecInfo> {
            val codecs = delegate.supportedCodecs
            // The delegate is queried once, and the same array is both logged and returned.
            Log.i(TAG, "codecs offered to WebRTC: " + codecs.joinToString(", ") {
                describe(it)
            })
            return codecs
        }

        override fun createEncoder(codecInfo: VideoCodecInfo?): VideoEncoder? {
            // The delegate builds the encoder; this wrapper only observes the result and never
            // substitutes one of its own.
            val encoder = delegate.createEncoder(codecInfo)
            val name = codecInfo?.name ?: "?"
            val params = codecInfo?.params?.entries?.joinToString(",") { "${it.key}=${it.value}" } ?: ""
            // A null result is logged as a warning and passed on as null, without a trace entry.
            if (encoder == null) {
                Log.w(TAG, "createEncoder($name) → NULL · this codec will not be used [$params]")
                return null
            }
            // If implementationName throws or returns null, the class's simple name is used
            // instead.
            val impl = runCatching { encoder.implementationName }.getOrNull() ?: encoder.javaClass.simpleName
            // This is a name heuristic and is case-insensitive: "HW" or "MediaCodec" in the
            // implementation name, or "Hardware" in the class name, counts as hardware. Anything
            // else is reported as software.
            val hardware = impl.contains("HW", ignoreCase = true) ||
                impl.contains("MediaCodec", ignoreCase = true) ||
                encoder.javaClass.simpleName.contains("Hardware", ignoreCase = true)
            QxGoLiveTrace.ok("encoder created", "$name → $impl · ${if (hardware) "HARDWARE" else "SOFTWARE"}")
            // Software video encoding is the expensive case — this is the
            // line that tells which path actually got built.
            Log.i(TAG, "createEncoder($name) → $impl · ${
                if (hardware) "HARDWARE" else "SOFTWARE (this is the expensive path)"
            } [$params]")
            return encoder
        }

        /**
         * Passed through without logging.
         */
        override fun getImplementations(): Array<VideoCodecInfo> = delegate.implementations

        companion object {
            private fun describe(c: VideoCodecInfo): String {
                // profile-level-id tells which variant was offered.
                val pl = c.params["profile-level-id"]
                // Detail is added only when profile-level-id is present. For example, an H264
                // entry with profile-level-id X and no packetization-mode gives
                // "H264(profile-level-id=X, pkt-mode=?)".
                val detail = if (pl != null) {
                    "(profile-level-id=$pl, pkt-mode=${c.params["packetization-mode"] ?: "?"})"
                } else {
                    ""
                }
                return c.name + detail
            }
        }
    }
}
