/*
 * Synthesises sound reactions as mono 16-bit PCM at 22050 Hz and caches each rendered clip by key.
 * Each clip plays through a static-mode AudioTrack. render mixes pitch sweeps and decaying noise
 * bursts into a float buffer, then clamps and converts it to shorts. After play starts the track,
 * it passes the buffer and track to a DispatchRunnable on a new thread. releaseTrackLater frees
 * the track once the clip has finished.
 */
package com.talvovia.app2.room

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.util.Random
import kotlin.math.pow

/** Sound reactions, synthesised locally as short mono PCM clips (no asset files). */
object Sfx {
    private const val SR = 22050
    /**
     * A linked map keeps insertion order, so keys lists the sounds in this order. Each value is a
     * label and emoji pair.
     */
    private val defs = linkedMapOf(
        "applause" to ("Applause" to "🎉"), "laugh" to ("Laugh" to "😂"), "claps" to ("Claps" to "👏"),
        "awkward" to ("Awkward" to "😳"), "celebrate" to ("Celebrate" to "🥳"),
    )
    val keys get() = defs.keys.toList()
    fun label(k: String) = defs[k]?.first ?: "sound"
    fun emoji(k: String) = defs[k]?.second ?: "🔊"
    /**
     * An unknown key still renders and caches 1.4 s of silence.
     */
    private val cache = HashMap<String, ShortArray>()

    fun play(k: String) {
        // Any failure while building or playing is swallowed, so play never throws.
        runCatching {
            val buf = cache.getOrPut(k) { render(k) }
            // The buffer size is given in bytes, which is two per 16-bit sample.
            val track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .setAudioFormat(AudioFormat.Builder().setSampleRate(SR).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(buf.size * 2).setTransferMode(AudioTrack.MODE_STATIC).build()
            // Static mode needs the whole clip written before play.
            track.write(buf, 0, buf.size); track.play()
            Thread(DispatchRunnable(buf, this, track, 2)).start()
        }
    }

    // --- synthesis: a short mono PCM clip per type ---
    private fun render(k: String): ShortArray {
        // Applause gives 44100 samples (2.0 s). Every other key gives 30870 samples (1.4 s).
        val n = (SR * when (k) { "applause" -> 2.0; else -> 1.4 }).toInt()
        val out = FloatArray(n); val rnd = Random()
        when (k) {
            "laugh" -> repeat(6) { d -> tone(out, d * 0.16, 520.0 - d * 30, 380.0 - d * 30, 0.12, 0.30f, sq = true) }
            "claps" -> listOf(0.0, 0.22, 0.44).forEach { noise(out, rnd, it, 0.09, 0.8f) }
            "applause" -> repeat(28) { noise(out, rnd, rnd.nextDouble() * 1.6, 0.05 + rnd.nextDouble() * 0.05, 0.35f) }
            "awkward" -> tone(out, 0.0, 660.0, 220.0, 0.9, 0.35f, sq = false)
            "celebrate" -> { listOf(523.0, 659.0, 784.0, 1047.0).forEachIndexed { i, f -> tone(out, i * 0.12, f, f, 0.35, 0.25f, sq = true) }
                repeat(12) { noise(out, rnd, 0.3 + rnd.nextDouble() * 0.8, 0.04, 0.25f) } }
        }
        val pcm = ShortArray(n)
        // Overlapping bursts can sum past ±1, so samples are clamped first. For example, 0.5
        // becomes 16383.
        for (i in 0 until n) pcm[i] = (out[i].coerceIn(-1f, 1f) * Short.MAX_VALUE).toInt().toShort()
        return pcm
    }
    private fun tone(o: FloatArray, start: Double, f0: Double, f1: Double, dur: Double, amp: Float, sq: Boolean) {
        // start 0.16 s becomes offset 3528 samples.
        val s0 = (start * SR).toInt(); val n = (dur * SR).toInt(); var ph = 0.0
        for (i in 0 until n) {
            // The phase is accumulated, so the linear sweep from f0 to f1 stays continuous.
            val f = f0 + (f1 - f0) * i / n; ph += 2 * Math.PI * f / SR
            val v = if (sq) (if (Math.sin(ph) > 0) 0.5f else -0.5f) * amp else Math.sin(ph).toFloat() * amp
            val e = (1 - i.toFloat() / n) // linear decay envelope
            // Samples past the buffer's end are dropped.
            if (s0 + i in o.indices) o[s0 + i] += v * e
        }
    }
    private fun noise(o: FloatArray, rnd: Random, start: Double, dur: Double, amp: Float) {
        val s0 = (start * SR).toInt(); val n = (dur * SR).toInt()
        // The squared decay makes noise bursts fade faster than the linear tone envelope.
        for (i in 0 until n) if (s0 + i in o.indices) o[s0 + i] += (rnd.nextFloat() * 2 - 1) * amp * (1 - i.toFloat() / n).pow(2)
    }

    /**
     * The release thread of a played clip (DispatchRunnable mode 2): waits for the clip's length
     * plus 100 ms, then releases [track]. [sfx] is the player that started it.
     */
    fun releaseTrackLater(buffer: ShortArray, sfx: Sfx, track: AudioTrack) {
        // 44100 samples give a 2000 ms wait plus 100 ms before release.
        Thread.sleep(buffer.size * 1000L / SR + 100); runCatching { track.release() }
    }
}
