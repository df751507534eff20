/*
 * Runs a one-off experiment that shows where an H.264 encoder puts its SPS and PPS parameter sets,
 * and logs the results. run() chooses an encoder with the same hardware gate it reports as
 * WebRTC's choice, or else takes the first AVC encoder it finds. encodeAndDescribe() sets a
 * keyframe interval far longer than the test, feeds it synthetic moving frames and asks for one
 * sync frame part way through. It reads the NAL types of each output buffer, then logs keyframe
 * positions, where SPS/PPS appeared and a verdict.
 */
package com.talvovia.app2.room

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.nio.ByteBuffer

internal object QxH264Probe {
    private const val TAG = "QxH264"

    private const val W = 960
    private const val H = 540
    /**
     * 120 frames at 20 fps is 6 s of presentation time, far shorter than the 3600 s keyframe
     * interval, so periodic keyframes never occur.
     */
    private const val FPS = 20
    private const val FRAMES = 120
    private const val BITRATE = 1_500_000

    /**
     * The input index where a sync frame is requested: 60 / 20 fps = 3 s into the stream.
     */
    private const val SYNC_AT = 60

    /**
     * Failures in the encode are logged here and never propagate to the caller.
     */
    fun run() {
        val willBeFed = webrtcWouldPick()
        Log.i(TAG, "-- H.264 parameter-set experiment - ${W}x$H @$FPS - i-frame-interval 3600 s --")
        if (willBeFed == null) {
            Log.w(TAG, "WebRTC's own gate finds NO usable hardware H.264 here (no encoder passes its hardware gate for this SDK level)")
        } else {
            Log.i(TAG, "WebRTC would pick: $willBeFed")
        }

        val name = willBeFed ?: firstAvcEncoder()
        if (name == null) { Log.e(TAG, "no H.264 encoder at all"); return }
        runCatching { encodeAndDescribe(name) }.onFailure { t ->
            Log.e(TAG, "probe failed on $name: ${t.message}", t)
        }
    }

    private fun encodeAndDescribe(name: String) {
        val codec = MediaCodec.createByCodecName(name)
        try {
        // Can return a format that fillMoving does not lay out properly; see pickColour.
        val colourFormat = pickColour(codec, name)

        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, W, H).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, BITRATE)
            setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)
            setInteger(MediaFormat.KEY_COLOR_FORMAT, colourFormat)
            setFloat(MediaFormat.KEY_FRAME_RATE, FPS.toFloat())
            // Because of this, any keyframe after the opening one should come from the sync
            // request at SYNC_AT.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3600)
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()

        // Everything except semi-planar input gets separate U and V planes
        val planar = colourFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        // 960*540*3/2 = 777,600 bytes: 518,400 luma bytes plus two chroma planes of 129,600 each.
        val frame = ByteArray(W * H * 3 / 2)
        val info = MediaCodec.BufferInfo()

        val keyframes = ArrayList<Int>()
        val inBandConfig = ArrayList<Int>()
        var outSeq = 0
        var inSeq = 0
        var requested = false
        var sawCodecConfigBuffer = false

        // The 25 s wall-clock deadline ends the loop if the encoder stalls or never drains.
        val deadline = System.currentTimeMillis() + 25_000
        // Stops after FRAMES - 4 = 116 outputs, which allows encoders that hold back their last
        // few frames.
        while (outSeq < FRAMES - 4 && System.currentTimeMillis() < deadline) {

            // Each pass queues at most one input and polls at most one output, each with a 5,000
            // µs timeout.
            if (inSeq < FRAMES) {
                val inIdx = codec.dequeueInputBuffer(5_000)
                if (inIdx >= 0) {
                    // The requested flag ensures setParameters is called only once, even if frame
                    // 60 were revisited.
                    if (inSeq == SYNC_AT && !requested) {
                        requested = true
                        codec.setParameters(Bundle().apply {
                            putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0)
                        })
                        Log.i(TAG, "frame $inSeq - requested a sync frame (the late-join case)")
                    }
                    fillMoving(frame, inSeq, planar)
                    codec.getInputBuffer(inIdx)!!.apply { clear(); put(frame) }
                    // Timestamps are in microseconds: frame 60 gets 60 * 1,000,000 / 20 =
                    // 3,000,000. Only the last input, 119, carries END_OF_STREAM.
                    codec.queueInputBuffer(inIdx, 0, frame.size, inSeq * 1_000_000L / FPS,
                        if (inSeq == FRAMES - 1) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                    inSeq++
                }
            }

            val outIdx = codec.dequeueOutputBuffer(info, 5_000)
            if (outIdx < 0) continue
            val buf = codec.getOutputBuffer(outIdx)!!
            val nals = nalTypes(buf, info.offset, info.size)

            // Config buffers are handled before outSeq is incremented, so output indexes count
            // only encoded frames.
            val configBuffer = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
            val keyframe = info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0

            if (configBuffer) {
                sawCodecConfigBuffer = true
                Log.i(TAG, "CODEC_CONFIG buffer - ${info.size} B - NALs ${nals.joinToString(",")}")
                codec.releaseOutputBuffer(outIdx, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                continue
            }

            if (keyframe) keyframes.add(outSeq)
            // NAL types 7 and 8 are SPS and PPS, so this records frames that carry parameter sets
            // in band.
            if (7 in nals || 8 in nals) inBandConfig.add(outSeq)

            // Logs every keyframe, the first three outputs and outputs 59..63, the window around
            // the sync request.
            if (keyframe || outSeq < 3 || outSeq in 59..63) {
                Log.i(TAG, "out $outSeq - ${info.size} B - ${if (keyframe) "KEY " else "    "}NALs ${nals.joinToString(",")} ${nals.joinToString(" ") { nalName(it) }}")
            }

            outSeq++
            codec.releaseOutputBuffer(outIdx, false)
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
        }

        // stop() can throw on a codec in a bad state, and release() must still run.
        runCatching { codec.stop() }
        codec.release()

        // Skips the keyframes expected at the start, so a keyframe at 0 is ignored and one at 60
        // is reported.
        val secondKeyframe = keyframes.firstOrNull { it > 2 }
        Log.i(TAG, "-- result --")
        Log.i(TAG, "encoder            $name - colour format $colourFormat")
        Log.i(TAG, "frames out         $outSeq")
        Log.i(TAG, "separate CODEC_CONFIG buffer delivered: ${if (sawCodecConfigBuffer) "yes" else "no"}")
        Log.i(TAG, "keyframes at       ${keyframes.joinToString(",")}")
        Log.i(TAG, "SPS/PPS in-band at ${if (inBandConfig.isEmpty()) "NOWHERE" else inBandConfig.joinToString(",")}")

        // The order of the branches matters. For example, keyframes [0,60] with in-band config
        // only at [0] and a separate config buffer matches the fourth branch, not the third.
        val verdict = when {
            keyframes.size < 2 ->
                "NO second keyframe - request-sync produced none, so a late joiner could never get a decodable frame"
            inBandConfig.size >= 2 ->
                "encoder repeats SPS/PPS in-band on every keyframe - the original diagnosis was WRONG at this level"
            inBandConfig.isEmpty() && sawCodecConfigBuffer ->
                "encoder emits SPS/PPS ONCE, out of band, and NEVER in band - every keyframe is a bare IDR. " +
                "So on its own this encoder would break late joiners. WebRTC's HardwareVideoEncoder stores " +
                "that config buffer and prepends it to every keyframe, which is what has to be confirmed on " +
                "the wire (QxRtcTrace: \"Prepending config frame\")"
            inBandConfig.size == 1 && sawCodecConfigBuffer ->
                "SPS/PPS appear in band exactly once - the first keyframe carries them and later ones do not, " +
                "which is the shape that breaks late joiners"
            else -> "inconclusive - read the per-frame lines above"
        }
        Log.i(TAG, "VERDICT            $verdict")
        if (secondKeyframe != null) Log.i(TAG, "second keyframe    at out $secondKeyframe (sync was requested at input $SYNC_AT)")
        } catch (t: Throwable) {
            runCatching { codec.stop() }
            runCatching { codec.release() }
            throw t
        }
    }

    /**
     * A bright band 60 rows tall moves down 11 rows per frame and wraps at 540, so frame 10 lights
     * rows 110..169. Luma also gets a horizontal ramp that shifts 7 pixels per frame.
     */
    private fun fillMoving(frame: ByteArray, seq: Int, planar: Boolean) {
        val band = (seq * 11) % H
        var pos = 0
        for (y in 0 until H) {
            val shade = if (y in band until band + 60) 235 else 40 + (y % 24)
            for (x in 0 until W) { frame[pos++] = (shade + ((x + seq * 7) % 30)).toByte() }
        }
        // Each chroma plane is a quarter of the luma: 129,600 bytes. V cycles from 130 to 149
        // while U stays at 120.
        val uvLen = W * H / 4
        if (planar) {
            for (i in 0 until uvLen) frame[pos + i] = 120
            for (i in 0 until uvLen) frame[pos + uvLen + i] = (130 + (seq % 20)).toByte()
        } else {
            var i = pos
            // Interleaved UV pairs fill the remaining 259,200 bytes. That count is even, so the
            // two writes per step end exactly at frame.size.
            while (i < frame.size) { frame[i++] = 120; frame[i++] = (130 + (seq % 20)).toByte() }
        }
    }

    /**
     * Prefers semi-planar, then planar, then flexible. If none is offered, the first advertised
     * format is used, and fillMoving treats it as planar.
     */
    private fun pickColour(codec: MediaCodec, name: String): Int {
        val caps = codec.codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
        for (c in intArrayOf(
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        )) if (c in caps.colorFormats) return c
        Log.w(TAG, "$name offers none of the expected colour formats: ${caps.colorFormats.joinToString()}")
        return caps.colorFormats.first()
    }

    // Collects the NAL unit type that follows each Annex-B start code
    private fun nalTypes(buf: ByteBuffer, offset: Int, size: Int): List<Int> {
        val bytes = ByteArray(size)
        // Reading through a duplicate leaves the codec buffer's own position and limit unchanged.
        val dup = buf.duplicate(); dup.position(offset); dup.limit(offset + size); dup.get(bytes)
        val out = ArrayList<Int>(4)
        var i = 0
        // The four-byte check is done at the same index, so 00 00 00 01 is found at its first
        // zero. After a match, i jumps past the start code.
        while (i + 3 < size) {
            val three = bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 1.toByte()
            val four = bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 0.toByte() && bytes[i + 3] == 1.toByte()
            if (three || four) {
                val hdr = i + (if (four) 4 else 3)
                // The low five bits of the NAL header byte are nal_unit_type.
                if (hdr < size) out.add(bytes[hdr].toInt() and 0x1F)
                i = hdr
            } else i++
        }
        return out
    }

    private fun nalName(t: Int) = when (t) {
        1 -> "(non-IDR)"
        5 -> "(IDR)"
        6 -> "(SEI)"
        7 -> "(SPS)"
        8 -> "(PPS)"
        9 -> "(AUD)"
        else -> "($t)"
    }

    /**
     * Takes the first AVC encoder in list order, hardware or software.
     */
    private fun firstAvcEncoder(): String? = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        .firstOrNull { it.isEncoder && it.supportedTypes.any { t -> t.equals(MediaFormat.MIMETYPE_VIDEO_AVC, true) } }
        ?.name

    /**
     * On SDK 29 and later this uses isHardwareAccelerated; older releases only accept encoders
     * named with the qcom or Exynos OMX prefixes. If listing the codecs throws, the list stays
     * partial or empty, and an empty list yields null.
     */
    private fun webrtcWouldPick(): String? {
        val infos = ArrayList<MediaCodecInfo>()
        runCatching {
            for (i in 0 until MediaCodecList.getCodecCount()) infos.add(MediaCodecList.getCodecInfoAt(i))
        }
        return infos.firstOrNull {
            it.isEncoder &&
            it.supportedTypes.any { t -> t.equals("video/avc", true) } &&
            (if (Build.VERSION.SDK_INT >= 29) it.isHardwareAccelerated
             else it.name.startsWith("OMX.qcom.") || it.name.startsWith("OMX.Exynos."))
        }?.name
    }
}
