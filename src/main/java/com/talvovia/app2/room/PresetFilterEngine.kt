package com.talvovia.app2.room

import android.content.Context
import android.media.FaceDetector
import java.nio.ByteBuffer
import java.util.ArrayDeque
import livekit.org.webrtc.JavaI420Buffer
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink

/** Presets + real-time face whitening/smoothing on I420 frames, with the
 *  Android FaceDetector locating the face.
 *  Timing logs every 60 frames. */
class PresetFilterEngine(private val ctx: Context) : VideoProcessor {
    class Preset(val name: String, val yGain: Float, val yBias: Float, val sat: Float, val uShift: Float, val vShift: Float)
    class Slot(val y: ByteBuffer, val u: ByteBuffer, val v: ByteBuffer, val w: Int, val h: Int)

    @Volatile var preset: Int = 0
    /** effect strengths, 0 = off */
    @Volatile var beauty: Float = 0f
    @Volatile var whiten: Float = 0f
    @Volatile var age: Float = 0f
    /** processed frames are also delivered here (local preview) */
    @Volatile var previewSink: VideoSink? = null

    private var sink: VideoSink? = null

    // pool of direct I420 output slots, returned when the consumer releases them
    private val free = ArrayDeque<Slot>()
    @Volatile private var slotsMade = 0
    private var poolOk = true
    private fun takeSlot(w: Int, h: Int, cw: Int, ch: Int): Slot {
        synchronized(free) {
            while (free.isNotEmpty()) {
                val s = free.poll()!!
                // Slots of another size are dropped rather than kept, so after a resolution change
                // the old buffers are left to the garbage collector.
                if (s.w == w && s.h == h) return s
            }
        }
        // Counts every allocation; the total is shown in the timing log.
        slotsMade++
        val y = java.nio.ByteBuffer.allocateDirect(w * h)
        val u = java.nio.ByteBuffer.allocateDirect(cw * ch)
        val v = java.nio.ByteBuffer.allocateDirect(cw * ch)
        return Slot(y, u, v, w, h)
    }
    /**
     * The pool keeps at most four slots; any extra returned slots are discarded.
     */
    private fun giveBack(s: Slot) { synchronized(free) { if (free.size < 4) free.add(s) } }

    override fun onCapturerStarted(started: Boolean) {}
    override fun onCapturerStopped() {}
    override fun setSink(s: VideoSink?) { sink = s }

    fun onCapturerStarted(started: Boolean, helper: SurfaceTextureHelper?) {}

    companion object {
        /** A wrapped buffer's release callback: its slot goes back to [engine]'s pool. */
        @JvmStatic
        fun recycleSlot(engine: PresetFilterEngine, slot: Slot) = engine.giveBack(slot)

        // rotations tried in turn until one finds a face; -1 = the frame's own rotation
        private val ROT_TRY = intArrayOf(-1, 270, 90, 0, 180)
        val PRESETS = arrayOf(
            Preset("Off", 1.00f, 0f, 1.00f, 0f, 0f),
            Preset("Pearl", 1.02f, +8f, 1.02f, -4f, +6f),
            Preset("Rose Ivory", 1.01f, +6f, 1.03f, -4f, +8f),
            Preset("Soft Ivory", 1.01f, +6f, 1.02f, -6f, +7f),
            Preset("Vanilla", 1.00f, +5f, 1.02f, -7f, +9f),
            Preset("Peach Nude", 1.00f, +4f, 1.03f, -7f, +10f),
            Preset("Warm Beige", 1.00f, +3f, 1.02f, -8f, +11f),
            Preset("Olive Beige", 1.00f, +3f, 1.00f, -9f, +9f),
            Preset("Golden Beige", 1.00f, +2f, 1.02f, -10f, +11f),
            Preset("Desert Rose", 1.00f, +3f, 1.03f, -7f, +11f),
            Preset("Sunlit Honey", 0.99f, +1f, 1.03f, -11f, +12f),
        )

        private fun ramp(x: Int, a0: Float, a1: Float, b0: Float, b1: Float): Float {
            val x = x.toFloat()
            // The weight is zero outside (a0, b1), rises from a0 to a1, stays 1 from a1 to b0, and
            // falls to 0 at b1. For the U ramp 70, 86, 126, 141, U=78 gives 0.5.
            if (x <= a0 || x >= b1) return 0f
            if (x < a1) return (x - a0) / (a1 - a0)
            if (x > b0) return (b1 - x) / (b1 - b0)
            return 1f
        }
        private fun skinWeight(u: Int, v: Int): Float {
            val ru = ramp(u, 70f, 86f, 126f, 141f)
            // A zero U weight skips the V ramp, since the product would be zero.
            if (ru <= 0f) return 0f
            return ru * ramp(v, 126f, 138f, 172f, 187f)
        }
        // skin weight over (U,V), 64x64 table in steps of 4, trapezoid falloff
        private val SKIN = FloatArray(64 * 64).also { t ->
            for (ui in 0 until 64) for (vi in 0 until 64) {
                val u = ui * 4 + 2; val v = vi * 4 + 2
                // Each cell is sampled at the centre of its 4-wide bin, so a lookup by value shr 2
                // gets the bin-centre weight. For example, U=100 falls in bin 25, which holds the
                // weight at U=102.
                t[(ui shl 6) or vi] = skinWeight(u, v)
            }
        }
    }

    private var detW = 0; private var detH = 0
    /** upright face in output buffer px (centre + half-axes) */
    @Volatile private var faceCx = 0f
    @Volatile private var faceCy = 0f
    @Volatile private var faceRx = 0f
    @Volatile private var faceRy = 0f
    /** head velocity px/ms (from measured detections) + when we last saw it */
    @Volatile private var faceVx = 0f
    @Volatile private var faceVy = 0f
    @Volatile private var lastFaceMs = 0L
    @Volatile private var haveFace = false

    // one in-flight detection at a time — the detector always works on the
    // NEWEST frame, never a queue of them.
    private val detector = java.util.concurrent.Executors.newSingleThreadExecutor()
    private val detecting = java.util.concurrent.atomic.AtomicBoolean(false)
    private var lastDetectMs = 0L
    private var faceDetector: FaceDetector? = null
    private var rotTry = 0
    // rotation that makes the frame upright: cycled through ROT_TRY until a
    // face is found, then kept
    @Volatile private var rotPick = -1               // -1 until learned
    private var roiMiss = 0
    // reusable bitmap for the detector input
    private var bmpCache: android.graphics.Bitmap? = null
    // pixels in the last processed face box, for the timing log
    private var roiPx = 0

    private fun detectorFor(w: Int, h: Int): FaceDetector {
        val cur = faceDetector
        if (cur != null && detW == w && detH == h) return cur
        // A FaceDetector is bound to one bitmap size, here with at most one face, so it is rebuilt
        // whenever the ROI bitmap size changes.
        return FaceDetector(w, h, 1).also { faceDetector = it; detW = w; detH = h }
    }

    private var pxCache = IntArray(0)
    /** UPRIGHT decimated grayscale of the ROI at (x0,y0,rw,rh). rot defines
     *  what "up" is in the source. Output dims are swapped for 90/270 and
     *  the width is forced even. */
    private fun uprightRegion(y: ByteArray, w: Int, h: Int, x0: Int, y0: Int, rw: Int, rh: Int, scale: Int, rot: Int): android.graphics.Bitmap? {
        val sw = rw / scale; val sh = rh / scale
        val ow = if (rot == 90 || rot == 270) sh else sw
        val oh = if (rot == 90 || rot == 270) sw else sh
        // Clearing the low bit makes the width even, as FaceDetector requires; 75 becomes 74.
        // Below 8 pixels on either side no detection is attempted.
        val outW = ow and -2
        if (outW < 8 || oh < 8) return null
        val n = outW * oh
        if (pxCache.size != n) pxCache = IntArray(n)
        val px = pxCache
        for (oy in 0 until oh) for (ox in 0 until outW) {
            // (ox,oy) in upright space -> source (sx,sy)
            val sx: Int; val sy: Int
            when (rot) {
                90 -> { sx = oy; sy = sh - 1 - ox }
                180 -> { sx = sw - 1 - ox; sy = sh - 1 - oy }
                270 -> { sx = sw - 1 - oy; sy = ox }
                else -> { sx = ox; sy = oy }
            }
            val fx = (x0 + sx * scale).coerceIn(0, w - 1)
            val fy = (y0 + sy * scale).coerceIn(0, h - 1)
            val gCol = y[fy * w + fx].toInt() and 0xff
            px[oy * outW + ox] = android.graphics.Color.rgb(gCol, gCol, gCol)
        }
        var bmp = bmpCache
        if (bmp == null || bmp.width != outW || bmp.height != oh) {
            bmp?.let { try { it.recycle() } catch (e: Throwable) { Result.failure<Unit>(e) } }
            // FaceDetector.findFaces only accepts RGB_565 bitmaps.
            bmp = android.graphics.Bitmap.createBitmap(outW, oh, android.graphics.Bitmap.Config.RGB_565)
            bmpCache = bmp
        }
        bmp.setPixels(px, 0, outW, 0, 0, outW, oh)
        return bmp
    }

    /** Map a point given as fractions of the upright ROI bitmap back to
     *  fractions of the un-rotated ROI. Inverse of uprightRegion's rotation. */
    private fun mapBack(mx: Float, my: Float, rot: Int): FloatArray {
        return when (rot) {
            // For example, with rot 90 the upright point (0.25, 0.5) maps to (0.5, 0.75) of the
            // unrotated ROI.
            90 -> floatArrayOf(my, 1f - mx)
            270 -> floatArrayOf(1f - my, mx)
            180 -> floatArrayOf(1f - mx, 1f - my)
            else -> floatArrayOf(mx, my)
        }
    }

    /** Kick a detection if one isn't already in flight. Operates on an UPRIGHT
     *  ROI once tracking is locked, full-frame decimate otherwise so the first
     *  acquisition can still find a face anywhere. */
    private fun maybeDetect(w: Int, h: Int, frameRot: Int) {
        val now = System.currentTimeMillis()
        if (now - lastDetectMs < 25) return
        // The compare-and-set admits one detection at a time, and lastDetectMs only advances for
        // the call that wins it. The task's finally block clears the flag.
        if (!detecting.compareAndSet(false, true)) return
        lastDetectMs = now
        // coast if the lock has gone stale
        if (haveFace && now - lastFaceMs > 90) { faceVx = 0f; faceVy = 0f }
        if (haveFace && now - lastFaceMs > 2800) { haveFace = false; roiMiss = 0 }

        // Once learned, the rotation is never reset; until then each failed search moves rotTry
        // on. A value of -1 means the frame's own rotation, normalised into 0..359, so -90 becomes
        // 270.
        val rot = if (rotPick >= 0) rotPick else { val r = ROT_TRY[rotTry % ROT_TRY.size]; if (r == -1) (frameRot % 360 + 360) % 360 else r }
        // ROI around the tracked face, with margin so a moving head stays
        // inside the window between 25ms detections
        var tracking = haveFace && roiMiss < 6 && rotPick >= 0
        val x0: Int; val y0: Int; val rw: Int; val rh: Int
        if (tracking) {
            val half = kotlin.math.max(faceRx, faceRy) * 1.9f
            // The side is about twice the margin-scaled radius, rounded up to a multiple of 64:
            // with radii 40 and 50, half is 95 and side is 192. It is then capped to the shorter
            // frame edge.
            var side = (half.toInt() / 32 + 1) * 64
            side = minOf(side, minOf(w, h))
            if (side < 64) {
                // frame too small for a ROI: search the full frame
                tracking = false
                x0 = 0; y0 = 0; rw = w; rh = h
            } else {
                val half2 = side / 2f
                x0 = (faceCx - half2).toInt().coerceIn(0, w - side)
                y0 = (faceCy - half2).toInt().coerceIn(0, h - side)
                rw = side; rh = side
            }
        } else { x0 = 0; y0 = 0; rw = w; rh = h }

        // decimate to keep the native pass at a fixed cost
        val longv = kotlin.math.max(rw, rh)
        // The scale is at least 2. A 1280x720 full-frame search uses scale 8, giving a 160x90
        // bitmap; a 192 ROI uses 2.
        val scale = kotlin.math.max(2, longv / (if (tracking) 128 else 160))
        // snapshot Y: yPlane is overwritten by the next frame while the detector runs
        if (snapY.size != yPlane.size) snapY = ByteArray(yPlane.size)
        System.arraycopy(yPlane, 0, snapY, 0, yPlane.size)
        val track = tracking
        detector.execute {
            val t0 = System.nanoTime()
            try {
                val src = uprightRegion(snapY, w, h, x0, y0, rw, rh, scale, rot) ?: return@execute
                val bw = src.width; val bh = src.height
                val faces = arrayOfNulls<FaceDetector.Face>(1)
                val face = if (detectorFor(bw, bh).findFaces(src, faces) > 0) faces[0] else null
                // Misses while tracking count toward roiMiss, and six of them switch back to
                // full-frame search. Misses before a rotation is learned move on to the next
                // candidate rotation.
                if (face == null || face.confidence() < 0.26f) { if (track) roiMiss++ else if (rotPick < 0) rotTry++; return@execute }
                roiMiss = 0
                if (rotPick < 0) { rotPick = rot; android.util.Log.i("PresetFilter", "upright rotation learned: $rot") }
                val pt = android.graphics.PointF()
                face.getMidPoint(pt)
                // eyesDistance is in bitmap pixels; multiplying by scale converts it to output
                // pixels.
                val emUp = face.eyesDistance() * scale                // mid-eye distance, output px
                val f2 = mapBack(pt.x / bw, pt.y / bh, rot)           // -> output fractions
                val oX = f2[0] * rw + x0
                val oY = f2[1] * rh + y0
                // ellipse half-axes in OUTPUT space: rot 90/270 swapping w<->h
                // swaps which axis is long
                val newRx: Float; val newRy: Float
                // Upright, the face spans 1.45 eye distances across and 1.95 down; a 90 or 270
                // rotation swaps these in the unrotated buffer.
                if (rot == 90 || rot == 270) { newRx = emUp * 1.95f; newRy = emUp * 1.45f }
                else { newRx = emUp * 1.45f; newRy = emUp * 1.95f }
                // EMA + velocity estimate from measured movement
                val ts = System.currentTimeMillis()
                if (haveFace) {
                    val a = 0.7f
                    // The centre follows 70% of each new measurement but the radii only 40%, so
                    // size jitters less than position.
                    val nx = a * oX + (1 - a) * faceCx
                    val ny = a * oY + (1 - a) * faceCy
                    // The interval is clamped to 8..200 ms so back-to-back or late detections give
                    // no extreme velocity. A 20 px move over 40 ms contributes 0.6 × 0.5 = 0.3
                    // px/ms.
                    val dtMs = (ts - lastFaceMs).coerceIn(8L, 200L).toFloat()
                    faceVx = 0.6f * (nx - faceCx) / dtMs + 0.4f * faceVx
                    faceVy = 0.6f * (ny - faceCy) / dtMs + 0.4f * faceVy
                    faceCx = nx; faceCy = ny
                    faceRx = 0.4f * newRx + 0.6f * faceRx; faceRy = 0.4f * newRy + 0.6f * faceRy
                } else {
                    faceCx = oX; faceCy = oY; faceRx = newRx; faceRy = newRy
                    faceVx = 0f; faceVy = 0f; haveFace = true
                }
                lastFaceMs = ts
                if ((dbg++ % 40) == 0) android.util.Log.i("PresetFilter", "det ${(System.nanoTime()-t0)/1_000_000}ms ${bw}x${bh} track=$track v=${"%.2f".format(faceVx)},${"%.2f".format(faceVy)}")
            } catch (e: Throwable) {
                android.util.Log.w("PresetFilter", "detect: ${e.message}")
                if (rotPick < 0) rotTry++
            } finally { detecting.set(false) }
        }
    }
    private var dbg = 0

    private var snapY = ByteArray(0)

    private var yPlane = ByteArray(0)
    private var uPlane = ByteArray(0)
    private var vPlane = ByteArray(0)
    private var smallY = ByteArray(0)
    private var smallW = 0
    private var blurTmp = IntArray(0)

    // timing counters (ns), dumped every 60 frames
    private var frameNo = 0L
    private var msConv = 0L; private var msIn = 0L; private var msDet = 0L; private var msPix = 0L; private var msOut = 0L

    override fun onFrameCaptured(frame: VideoFrame) {
        val s = sink ?: return
        val pi = preset; val wh = whiten; val ag = age
        // Age also adds half its strength to smoothing. Beauty 0.8 with age 0.6 gives 1.1, which
        // is clamped to 1.
        val sm = (beauty + 0.5f * ag).coerceIn(0f, 1f)
        val active = pi > 0 && pi < PRESETS.size || sm > 0.02f || wh > 0.02f || ag > 0.02f
        // With nothing active, or on any error below, the original frame is forwarded unchanged.
        if (!active) { s.onFrame(frame); return }
        val t0 = System.nanoTime()
        try {
            val out = frame.buffer.toI420() ?: run { s.onFrame(frame); return }
            val t1 = System.nanoTime()
            try {
                val w = out.width; val h = out.height
                // Chroma sizes round up for odd dimensions: a 641x481 frame has 321x241 chroma
                // planes.
                val cw = (w + 1) / 2; val ch = (h + 1) / 2
                // Copying into the arrays lets the I420 buffer be released in finally, independent
                // of the output buffer.
                if (yPlane.size != w * h) { yPlane = ByteArray(w * h); uPlane = ByteArray(cw * ch); vPlane = ByteArray(cw * ch) }
                copyPlane(out.dataY, out.strideY, yPlane, w, h)
                copyPlane(out.dataU, out.strideU, uPlane, cw, ch)
                copyPlane(out.dataV, out.strideV, vPlane, cw, ch)
                val t2 = System.nanoTime()
                maybeDetect(w, h, frame.rotation)
                val t3 = System.nanoTime()
                apply(w, h, cw, ch, sm, wh, ag, if (pi > 0 && pi < PRESETS.size) PRESETS[pi] else null)
                val t4 = System.nanoTime()
                val buf = outBuffer(w, h, cw, ch)
                val t5 = System.nanoTime()
                msConv += t1 - t0; msIn += t2 - t1; msDet += t3 - t2; msPix += t4 - t3; msOut += t5 - t4
                val nf = VideoFrame(buf, frame.rotation, frame.timestampNs)
                // The frame is released only after both sinks have been called; a sink that keeps
                // it longer must retain it.
                s.onFrame(nf); previewSink?.onFrame(nf); nf.release()
                frameNo++
                if (frameNo % 60 == 0L) {
                    // Sums are nanoseconds over 60 frames; this gives the per-frame average in ms.
                    fun f(x: Long) = String.format("%.1f", x / 60f / 1e6f)
                    android.util.Log.i("PresetFilter", "fx conv=${f(msConv)} in=${f(msIn)} det=${f(msDet)} pix=${f(msPix)} out=${f(msOut)} ms · roi=${roiPx/1000}k face=$haveFace ${w}x${h} · slots=${slotsMade} pool=${free.size}")
                    msConv = 0; msIn = 0; msDet = 0; msPix = 0; msOut = 0
                }
            } finally { out.release() }
        } catch (e: Throwable) { android.util.Log.w("PresetFilter", "filter passthrough: ${e.message}"); s.onFrame(frame) }
    }

    private fun copyPlane(src: java.nio.ByteBuffer, stride: Int, out: ByteArray, w: Int, h: Int) {
        val b = src.duplicate()
        // duplicate leaves the source buffer's position untouched, and a packed plane is read in
        // one bulk get.
        if (stride == w) { b.position(0); b.get(out, 0, w * h) }
        else { var di = 0; for (r in 0 until h) { b.position(r * stride); b.get(out, di, w); di += w } }
    }
    private fun putPlane(dst: java.nio.ByteBuffer, stride: Int, src: ByteArray, w: Int, h: Int) {
        val b = dst.duplicate(); var si = 0
        for (r in 0 until h) { b.position(r * stride); b.put(src, si, w); si += w }
    }

    private fun apply(w: Int, h: Int, cw: Int, ch: Int, smooth: Float, white: Float, ageA: Float, p: Preset?) {
        // face ellipse for this frame (tracked output coords), predicted
        // forward with the last measured velocity over at most 45ms; without
        // a recent face a default centre box is used
        val now = System.currentTimeMillis()
        val fx: Float; val fy: Float; val rx: Float; val ry: Float
        if (haveFace && now - lastFaceMs < 3000) {
            val horizon = minOf(45f, (now - lastFaceMs).toFloat())
            // The predicted shift is capped at 22% of the radius, so a noisy velocity cannot carry
            // the ellipse off the face.
            fx = (faceCx + (faceVx * horizon).coerceIn(-faceRx * 0.22f, faceRx * 0.22f)).coerceIn(0f, w.toFloat())
            fy = (faceCy + (faceVy * horizon).coerceIn(-faceRy * 0.22f, faceRy * 0.22f)).coerceIn(0f, h.toFloat())
            rx = faceRx; ry = faceRy
        } else { fx = w * 0.5f; fy = h * 0.42f; rx = w * 0.30f; ry = h * 0.32f }
        if (rx < 8f || ry < 8f) return
        val x0 = maxOf(0, (fx - rx).toInt()); val y0 = maxOf(0, (fy - ry).toInt())
        val x1 = minOf(w, (fx + rx).toInt() + 1); val y1 = minOf(h, (fy + ry).toInt() + 1)
        val bw = x1 - x0; val bh = y1 - y0; if (bw < 8 || bh < 8) return
        roiPx = bw * bh
        val doSmooth = smooth > 0.02f
        val doWhiten = white > 0.02f || ageA > 0.02f
        // smoothing: edge-stopped blend toward the blurred plane, gated on
        // skin (SKIN prior) so hair/darks/colour stay crisp
        val blendK = 0.72f * smooth
        val eps = 11f + 21f * smooth                 // edge-stop range scales with strength
        val whN = 0.30f * white
        val midN = 0.16f * white
        val ageN = 0.12f * ageA
        val invRx = 1f / rx; val invRy = 1f / ry
        if (doSmooth) blurRoi(w, x0, y0, bw, bh)      // box blur on a 2x2-decimated copy of the ROI

        for (yy in y0 until y1) {
            val dy = (yy - fy) * invRy; val dy2 = dy * dy
            // Rows outside the ellipse are skipped; the remaining span has half-width rx × sqrt(1
            // − dy²).
            val t = 1f - dy2; if (t <= 0f) continue
            val row = yy * w; val rowC = (yy shr 1) * cw
            val rowS = ((yy - y0) shr 1) * smallW
            val half = kotlin.math.sqrt(t.toDouble()).toFloat() * rx
            val xs = maxOf(x0, (fx - half).toInt()); val xe = minOf(x1, (fx + half).toInt() + 1)
            var lastCi = -1; var lastSkin = 0f
            for (xx in xs until xe) {
                val dx = (xx - fx) * invRx; val d = dx * dx + dy2
                if (d >= 1f) { lastCi = -1; continue }
                val ci = rowC + (xx shr 1)
                // the chroma sample is per 2x2 block — look the prior up once
                // per pair
                val skin: Float
                if (ci != lastCi) {
                    // Shifting right by 2 brings U and V to 0..63 each, matching the (u shl 6) or
                    // v layout of SKIN.
                    val u = (uPlane[ci].toInt() and 0xff) shr 2; val v = (vPlane[ci].toInt() and 0xff) shr 2
                    skin = SKIN[(u shl 6) or v]
                    lastCi = ci; lastSkin = skin
                } else skin = lastSkin
                if (skin <= 0.01f) continue
                // Full strength for d <= 0.55, then a linear fade to 0 at the ellipse edge, since
                // 2.2222 is 1/0.45. At d = 0.8 the weight is 0.44, times the skin prior.
                val a = (if (d <= 0.55f) 1f else (1f - d) * 2.2222f) * skin
                if (a <= 0.004f) continue
                val idx = row + xx
                var lum = (yPlane[idx].toInt() and 0xff).toFloat()
                if (doSmooth) {
                    val si = rowS + ((xx - x0) shr 1)
                    // Rows past the decimated plane, such as the last row of an odd-height box,
                    // have no blurred sample and stay unsmoothed.
                    if (si < smallY.size) {
                        val avg = (smallY[si].toInt() and 0xff).toFloat()
                        val dd = avg - lum; val ad = kotlin.math.abs(dd)
                        // The squared falloff blends less as the difference nears eps, so real
                        // edges keep contrast. With smooth 0.5, eps is 21.5 and blendK 0.36; a
                        // difference of 10 gives k² ≈ 0.29 and lifts lum by about 1.0 × a.
                        if (ad < eps) { val k = 1f - ad / eps; lum += blendK * dd * a * k * k }
                    }
                }
                if (doWhiten) {
                    val mid = 128f - kotlin.math.abs(lum - 128f)
                    // The mid term peaks at lum 128 and vanishes at 0 and 255, while the second
                    // term pulls toward white in proportion to the headroom left. With white 1,
                    // age 0 and a 1, lum 128 becomes about 166.
                    lum += midN * mid * a / 128f + (whN + ageN) * (255f - lum) * a
                }
                // Gain and bias scale with a, so at a = 0 the pixel is untouched.
                if (p != null) lum = (1f + (p.yGain - 1f) * a) * lum + (p.yBias * a)
                yPlane[idx] = clamp(lum).toByte()
            }
        }
        if (p != null) {
            val cx0 = x0 shr 1; val cy0 = y0 shr 1
            val cx1 = (x1 + 1) shr 1; val cy1 = minOf(ch, (y1 + 1) shr 1)
            for (cy in cy0 until cy1) {
                // Chroma row cy covers luma rows 2cy and 2cy+1; cy × 2 places it in luma
                // coordinates for the ellipse test.
                val dy = (cy * 2 - fy) * invRy; val dy2 = dy * dy
                if (dy2 >= 1f) continue
                val rowC = cy * cw
                for (cx in cx0 until minOf(cw, cx1)) {
                    val dx = (cx * 2 - fx) * invRx; val d = dx * dx + dy2
                    if (d >= 1f) continue
                    val ci = rowC + cx
                    val u = (uPlane[ci].toInt() and 0xff) shr 2; val v = (vPlane[ci].toInt() and 0xff) shr 2
                    val a = (if (d <= 0.55f) 1f else (1f - d) * 2.2222f) * SKIN[(u shl 6) or v]
                    if (a <= 0.004f) continue
                    val uu = (uPlane[ci].toInt() and 0xff) - 128
                    // Saturation scales the distance from neutral 128, then the shift is added.
                    // With sat 1.03 and a 1, U 100 becomes about 99.2 before the shift.
                    uPlane[ci] = clamp(128f + (1f + (p.sat - 1f) * a) * uu + p.uShift * a).toByte()
                    val vv = (vPlane[ci].toInt() and 0xff) - 128
                    vPlane[ci] = clamp(128f + (1f + (p.sat - 1f) * a) * vv + p.vShift * a).toByte()
                }
            }
        }
    }

    /** 2x2-decimate the ROI of the Y plane into smallY and box-blur it */
    private fun blurRoi(w: Int, x0: Int, y0: Int, bw: Int, bh: Int) {
        val sw = bw / 2; val sh = bh / 2
        // A box this small is not blurred, and smallW 0 marks that no blurred plane is available.
        if (sw < 2 || sh < 2) { smallW = 0; return }
        val n = sw * sh
        if (smallY.size != n) smallY = ByteArray(n)
        if (blurTmp.size != n) blurTmp = IntArray(n)
        smallW = sw
        // 2x2 decimate
        for (sy in 0 until sh) {
            val sr = (y0 + 2 * sy) * w + x0; val sr2 = sr + w
            val dr = sy * sw
            for (sx in 0 until sw) {
                val px = sx * 2
                smallY[dr + sx] = (((yPlane[sr + px].toInt() and 0xff) + (yPlane[sr + px + 1].toInt() and 0xff)
                        + (yPlane[sr2 + px].toInt() and 0xff) + (yPlane[sr2 + px + 1].toInt() and 0xff)) shr 2).toByte()
            }
        }
        // box blur in place, blurTmp as scratch
        boxBlur(smallY, blurTmp, sw, sh)
    }
    /** Separable moving-average box blur: row pass into b with a running
     *  sum, column pass back into a with per-column accumulators, 16
     *  columns at a time. */
    private fun boxBlur(a: ByteArray, b: IntArray, w: Int, h: Int) {
        // The radius grows with the decimated width, from 2 to 14 samples.
        val r = (w / 14).coerceIn(2, 14)
        // horizontal: a -> b (running window, edge-clamped)
        for (y in 0 until h) {
            val row = y * w
            var sum = 0; var cnt = 0
            // The window starts as samples 0..r; adding x+r+1 and dropping x−r moves it to x+1.
            // cnt counts only in-range samples, so near the edges the average covers a shorter
            // window.
            for (x in 0..minOf(r, w - 1)) { sum += a[row + x].toInt() and 0xff; cnt++ }
            for (x in 0 until w) {
                b[row + x] = sum / cnt
                val xi = x + r + 1; val xo = x - r
                if (xi < w) { sum += a[row + xi].toInt() and 0xff; cnt++ }
                if (xo >= 0) { sum -= a[row + xo].toInt() and 0xff; cnt-- }
            }
        }
        // vertical: b -> a, 16-column strips with per-column running sums
        val aw = IntArray(16); val ac = IntArray(16)
        var x0 = 0
        while (x0 < w) {
            val ww = kotlin.math.min(16, w - x0)
            aw.fill(0, 0, ww); ac.fill(0, 0, ww)
            for (yi in 0..minOf(r, h - 1)) { val row = yi * w + x0; for (x in 0 until ww) { aw[x] += b[row + x]; ac[x]++ } }
            for (y in 0 until h) {
                val row = y * w + x0
                for (x in 0 until ww) a[row + x] = (aw[x] / ac[x]).toByte()
                val yi = y + r + 1; val yo = y - r
                if (yi < h) { val rr = yi * w + x0; for (x in 0 until ww) { aw[x] += b[rr + x]; ac[x]++ } }
                if (yo >= 0) { val rr = yo * w + x0; for (x in 0 until ww) { aw[x] -= b[rr + x]; ac[x]-- } }
            }
            x0 += 16
        }
    }
    private fun clamp(v: Float): Int = if (v < 0f) 0 else if (v > 255f) 255 else v.toInt()

    private fun outBuffer(w: Int, h: Int, cw: Int, ch: Int): JavaI420Buffer {
        // wrap pooled direct buffers; the release callback hands the slot back
        // to the pool. Falls back to allocate() + copy if the pool fails.
        if (poolOk) {
            val s = takeSlot(w, h, cw, ch)
            try {
                // The second clear rewinds the position to 0 with the limit at capacity, so the
                // wrapped buffer exposes each plane from its start.
                s.y.clear(); s.y.put(yPlane, 0, w * h); s.y.clear()
                s.u.clear(); s.u.put(uPlane, 0, cw * ch); s.u.clear()
                s.v.clear(); s.v.put(vPlane, 0, cw * ch); s.v.clear()
                // The release callback returns the slot once the consumer releases the buffer. The
                // strides equal the plane widths because slots are packed.
                return JavaI420Buffer.wrap(w, h, s.y, w, s.u, cw, s.v, cw, PairRunnable(0, this, s))
            } catch (e: Throwable) { poolOk = false; synchronized(free) { free.clear() }; android.util.Log.w("PresetFilter", "buffer pool off: ${e.message}") }
        }
        // allocate may pad rows, so the planes are written row by row using the buffer's own
        // strides.
        val b = JavaI420Buffer.allocate(w, h)
        putPlane(b.dataY, b.strideY, yPlane, w, h)
        putPlane(b.dataU, b.strideU, uPlane, cw, ch)
        putPlane(b.dataV, b.strideV, vPlane, cw, ch)
        return b
    }
    fun release() { try { detector.shutdownNow() } catch (e: Throwable) { Result.failure<Unit>(e) }; try { bmpCache?.recycle() } catch (e: Throwable) { Result.failure<Unit>(e) }; bmpCache = null; synchronized(free) { free.clear() } }
}
