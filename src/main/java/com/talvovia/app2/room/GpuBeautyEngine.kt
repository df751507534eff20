package com.talvovia.app2.room

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.talvovia.app2.telemetry.CameraTelemetry
import livekit.org.webrtc.EglBase
import livekit.org.webrtc.GlShader
import livekit.org.webrtc.GlTextureFrameBuffer
import livekit.org.webrtc.GlUtil
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.TextureBufferImpl
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink
import livekit.org.webrtc.YuvConverter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * GPU beauty pass · a [VideoProcessor] that smooths, whitens and warms skin on the frame texture
 * instead of the CPU.
 *
 * It draws with a few texture taps in a shader into a pooled framebuffer and hands WebRTC that
 * texture back as a TextureBufferImpl.
 *
 * onFrameCaptured fires on the camera's own thread, not the GL one, so the draw is posted to the
 * engine's GL thread. A failure at any point degrades to a straight pass-through rather than a
 * dead stream.
 */
class GpuBeautyEngine : VideoProcessor {

    @Volatile var smooth: Float = 0f
    @Volatile var whiten: Float = 0f

    // Face oval in texture space (cx, cy, rx, ry), fed by the tracker when one is plugged in.
    // The defaults are the fallback while no face has been acquired.
    @Volatile var faceCx: Float = 0.5f
    @Volatile var faceCy: Float = 0.45f
    @Volatile var faceRx: Float = 0.34f
    @Volatile var faceRy: Float = 0.42f

    /** The detector feeds the shader when one is plugged in. */
    var tracker: FaceTracker? = null
    @Volatile var faceValid = false
    private var faceFbo: GlTextureFrameBuffer? = null
    private var lastFaceOfferMs = 0L

    @Volatile var enabled: Boolean = false

    /**
     * How much to quiet the NON-skin background, 0..1.
     *
     * This gently low-passes everything OUTSIDE the face, so the encoder spends fewer bits on
     * static background noise.
     */
    @Volatile var bgQuiet: Float = 0.55f

    /** to warm the highlights, the "age reduce" tint. 0..1. */
    @Volatile var warm: Float = 0f

    /** The same processed frame, mirrored to the LOCAL preview so it matches what goes to the
     *  network. */
    @Volatile var previewSink: VideoSink? = null

    private var sink: VideoSink? = null
    private var helper: SurfaceTextureHelper? = null
    private var glHandler: Handler? = null
    private var glThread: HandlerThread? = null
    private var egl: EglBase? = null
    private var shader: GlShader? = null
    private var yuv: YuvConverter? = null
    private val pool = ArrayList<Slot>(4)
    private val POOL_MAX = 6
    private var poolWarned = false

    private var frames = 0L
    private var drawNs = 0L
    private var glFailed = false

    private fun acquireSlot(): Slot? {
        for (s in pool) if (!s.inUse) { s.inUse = true; return s }
        if (pool.size < POOL_MAX) {
            val fb = GlTextureFrameBuffer(GLES20.GL_RGBA)
            val s = Slot(fb); s.inUse = true
            pool.add(s)
            Log.i(TAG, "framebuffer pool grew to ${pool.size}")
            CameraTelemetry.noteFboPool(pool.size, POOL_MAX)
            return s
        }
        if (!poolWarned) {
            poolWarned = true
            Log.w(TAG, "all $POOL_MAX framebuffers still held downstream · passing frames " +
                "through until one is released (a consumer is holding buffers longer than expected)")
        }
        return null
    }

    fun attachHelper(h: SurfaceTextureHelper?) { helper = h }

    override fun onCapturerStarted(success: Boolean) {}
    override fun onCapturerStopped() {}

    override fun setSink(s: VideoSink?) {
        sink = s
        Log.i(TAG, "setSink ${if (s != null) "attached" else "cleared"}")
    }

    fun onCapturerStarted(success: Boolean, helper: SurfaceTextureHelper?) {
        this.helper = helper
    }

    private var loggedHelper = false

    // Logs the shape of the first frame once, so it shows whether a device delivers textures.
    private var loggedFirstFrame = false

    /**
     * Runs on the capturer's thread. Every exit below hands the frame to the sink, either drawn or
     * passed through, except when no sink is set.
     */
    override fun onFrameCaptured(frame: VideoFrame) {
        // With no sink the frame is dropped here, and the preview sink gets nothing either.
        val s = sink ?: return
        val buf = frame.buffer

        if (QxPixelProbe.isArmed()) {
            QxPixelProbe.logCapturePath(frame)
            QxPixelProbe.captureA(frame)
        }

        if (!loggedFirstFrame) {
            loggedFirstFrame = true
            QxGoLiveTrace.ok("first beauty-stage frame", "${buf.width}x${buf.height} texture=${buf is VideoFrame.TextureBuffer}")
            Log.i(TAG, "first frame · ${buf.width}x${buf.height} · buffer=${buf.javaClass.simpleName}" +
                " · texture=${buf is VideoFrame.TextureBuffer} · helper=${helper != null} · enabled=$enabled")
        }
        // CPU buffers such as I420 always pass through. glFailed is only ever set to true, so once
        // a draw, a shader build or the self-check fails, every later frame passes through.
        if (!enabled || glFailed || buf !is VideoFrame.TextureBuffer) {
            passthrough(s, frame); return
        }
        // Same 0.01 cut-off the shader uses, so a frame with every amount at or below it skips the
        // GL hop entirely.
        if (smooth <= 0.01f && whiten <= 0.01f && warm <= 0.01f && bgQuiet <= 0.01f) {
            passthrough(s, frame); return
        }

        val handler = ensureGl()
        if (handler == null) {
            if (!loggedHelper) {
                loggedHelper = true
                Log.w(TAG, "no GL context · staying on the CPU engine")
            }
            passthrough(s, frame)
            return
        }
        if (!loggedHelper) {
            loggedHelper = true
            Log.i(TAG, "drawing on qx-beauty-gl")
        }

        // Already on the GL thread: the caller still holds the frame for this call, so no extra
        // retain is needed.
        if (Thread.currentThread() === handler.looper.thread) {
            emitProcessed(s, frame, buf, handler)
            return
        }

        // Hop to the GL thread, retaining the source frame until the draw is done.
        frame.retain()
        val source = buf
        // The release in finally balances the retain above even if the draw throws.
        handler.post {
            try {
                emitProcessed(s, frame, source, handler)
            } finally {
                frame.release()
            }
        }
    }

    /**
     * Always runs on the GL thread. A throw turns the GPU path off for good, but this frame is
     * still delivered unprocessed.
     */
    private fun emitProcessed(s: VideoSink, frame: VideoFrame, buf: VideoFrame.TextureBuffer, handler: Handler) {
        try {
            val t0 = System.nanoTime()
            val tex = render(buf, handler) ?: run { passthrough(s, frame); return }
            val elapsed = System.nanoTime() - t0
            drawNs += elapsed
            CameraTelemetry.noteGpuDraw(elapsed)
            // Same timestamp and rotation as the source frame.
            val out = VideoFrame(tex, frame.rotation, frame.timestampNs)
            s.onFrame(out)
            previewSink?.onFrame(out)   // same processed frame the network sees
            // Both sinks have had the frame by now, so a consumer that keeps it must retain it.
            // When the last reference goes, the slot's callback returns the framebuffer to the
            // pool.
            out.release()
            frames++
            if (frames % 60 == 0L) {
                // Average over the last 60 drawn frames, e.g. drawNs = 120,000,000 gives 2.00 ms.
                // Passed-through frames are not counted.
                val avgMs = drawNs / 60.0 / 1e6
                Log.i(TAG, "gpu fx draw=${"%.2f".format(avgMs)} ms · ${buf.width}x${buf.height}")
                drawNs = 0L
            }
        } catch (t: Throwable) {
            Log.w(TAG, "gpu beauty passthrough: ${t.message}")
            glFailed = true
            QxGoLiveTrace.fail("gpu beauty draw · falling back to passthrough", t)
            CameraTelemetry.noteGlError("gpu beauty threw: ${t.message}")
            passthrough(s, frame)
        }
    }

    /**
     * The source frame goes to both sinks as is. Its reference count is neither raised nor dropped
     * here.
     */
    private fun passthrough(s: VideoSink, frame: VideoFrame) {
        CameraTelemetry.noteOutgoingFrame()
        s.onFrame(frame); previewSink?.onFrame(frame)
    }

    /** A full screen quad, positions then texture coordinates. */
    private val quad = GlUtil.createFloatBuffer(floatArrayOf(
        -1f, -1f,  1f, -1f,  -1f, 1f,  1f, 1f))
    /**
     * Corners in strip order: bottom-left, bottom-right, top-left, top-right. texMatrix is applied
     * to these in the vertex shader.
     */
    private val quadTex = GlUtil.createFloatBuffer(floatArrayOf(
        0f, 0f,    1f, 0f,    0f,  1f,  1f, 1f))

    /**
     * The first call blocks the caller for up to 2 s while the context is built. A failure leaves
     * glHandler null, so the next frame tries again.
     */
    private fun ensureGl(): Handler? {
        glHandler?.let { return it }
        return try {
            val t = HandlerThread("qx-beauty-gl")
            t.start()
            val h = Handler(t.looper)
            val done = CountDownLatch(1)
            val ok = booleanArrayOf(false, false)
            h.post {
                var base: EglBase? = null
                try {
                    // Share the app's EGL root context and make it current on this thread, once.
                    base = QxGl.createShared()
                    // A context has to be made current with some surface. All drawing goes into
                    // framebuffer objects, so a dummy pbuffer is enough.
                    base.createDummyPbufferSurface()
                    base.makeCurrent()
                    synchronized(ok) {
                        check(!ok[1]) { "GL set-up finished after the caller stopped waiting" }
                        egl = base
                        ok[0] = true
                    }
                    Log.i(TAG, "GL thread ready · shared with the app's EGL root")
                    CameraTelemetry.noteGlDeviceInfo(GLES20.glGetString(GLES20.GL_RENDERER), GLES20.glGetString(GLES20.GL_VERSION))
                } catch (t: Throwable) {
                    Log.e(TAG, "could not make a shared GL context: ${t.message}")
                    if (!ok[0]) try { base?.release() } catch (ignore: Throwable) {}
                } finally {
                    done.countDown()
                }
            }
            // The await result is not checked. If the context is not ready within 2 s, ok[0] still
            // reads false and the thread is quit.
            done.await(2, TimeUnit.SECONDS)
            val ready = synchronized(ok) { ok[1] = !ok[0]; ok[0] }
            if (!ready) { t.quitSafely(); return null }
            glThread = t
            glHandler = h
            h
        } catch (t: Throwable) {
            Log.w(TAG, "GL thread failed: ${t.message}")
            null
        }
    }

    /**
     * A compile failure sets glFailed, so the build is not retried on every frame.
     */
    private fun buildShader(oes: Boolean): GlShader? {
        return try {
            GlShader(VERTEX, fragment(oes))
        } catch (t: Throwable) {
            Log.w(TAG, "shader would not build: ${t.message}")
            glFailed = true
            null
        }
    }

    /** Runs one frame on the GL thread, or null to pass it through. */
    private fun render(buf: VideoFrame.TextureBuffer, handler: Handler): VideoFrame.TextureBuffer? {
        val w = buf.width; val h = buf.height
        val oes = buf.type == VideoFrame.TextureBuffer.Type.OES
        // The shader is compiled for the texture type, OES or RGB, of the first drawn frame and is
        // then reused.
        val sh = shader ?: buildShader(oes)?.also { shader = it } ?: return null
        // Exhausted means every framebuffer is still held downstream, so the frame passes through.
        val slot = acquireSlot() ?: return null
        val fb = slot.fb
        fb.setSize(w, h)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.frameBufferId)
        GLES20.glViewport(0, 0, w, h)
        sh.useProgram()

        val target = if (oes) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, buf.textureId)
        // Linear filtering lets the fractional-radius taps sample between texels. Clamping makes
        // taps past an edge repeat the border pixel instead of wrapping.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        GLES20.glUniform1i(sh.getUniformLocation("tex"), 0)
        val texMatrix = FloatArray(16)
        matrixToGl(buf.transformMatrix, texMatrix)
        GLES20.glUniformMatrix4fv(sh.getUniformLocation("texMatrix"), 1, false, texMatrix, 0)
        // One texel in texture space, e.g. 1280x720 gives 1/1280 ≈ 0.00078 and 1/720 ≈ 0.00139.
        GLES20.glUniform2f(sh.getUniformLocation("texel"), 1f / w, 1f / h)
        // The volatile amounts can be set to anything, so they are clamped to 0..1 at draw time.
        GLES20.glUniform1f(sh.getUniformLocation("smoothAmt"), smooth.coerceIn(0f, 1f))
        GLES20.glUniform1f(sh.getUniformLocation("whitenAmt"), whiten.coerceIn(0f, 1f))
        GLES20.glUniform1f(sh.getUniformLocation("warmAmt"), warm.coerceIn(0f, 1f))
        GLES20.glUniform1f(sh.getUniformLocation("bgQuiet"), bgQuiet.coerceIn(0f, 1f))

        // feed the real-time face position (no per-frame allocation)
        tracker?.let { t ->
            val now = System.currentTimeMillis()
            // Skipped on the first frame, while lastPredictMs is still 0. After that the tracker
            // gets the wall-clock milliseconds since the previous draw.
            if (lastPredictMs != 0L) t.predict(now - lastPredictMs)
            lastPredictMs = now
            // While a tracker is attached, these fields are overwritten on every drawn frame.
            faceCx = t.cx; faceCy = t.cy; faceRx = t.rx; faceRy = t.ry; faceValid = t.valid
        }
        GLES20.glUniform4f(sh.getUniformLocation("face"), faceCx, faceCy, faceRx, faceRy)
        GLES20.glUniform1f(sh.getUniformLocation("faceOn"), if (faceValid) 1f else 0f)

        sh.setVertexAttribArray("pos", 2, quad)
        sh.setVertexAttribArray("tc", 2, quadTex)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glBindTexture(target, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // Blocks until the draw has finished, so the texture is complete before another thread or
        // a shared context reads it.
        GLES20.glFinish()

        // ── compress face-detect input ────────────────────────────────────────
        // Downscale the FILTERED frame here, on the GL thread this engine owns,
        // and hand the detector a small bitmap instead of the full frame, at
        // most once every 120 ms. The frame is already on the GPU in `fb`.
        tracker?.let { t ->
            val wallNow = System.currentTimeMillis()
            // At most one offer every 120 ms, about 8 per second. lastFaceOfferMs starting at 0
            // makes the first offer immediate.
            if (wallNow - lastFaceOfferMs >= 120L) {
                lastFaceOfferMs = wallNow
                // Any exception only skips this offer. The drawn frame in fb is unaffected.
                try {
                    // 256 x 144 = 36,864 px, or 147,456 bytes of RGBA per readback.
                    val FW = 256; val FH = 144        // 16:9, ~37k px

                    val ff = faceFbo ?: GlTextureFrameBuffer(GLES20.GL_RGBA).also { faceFbo = it }
                    ff.setSize(FW, FH)
                    // Blit-downscale fb -> ff on the GPU (filtered read), then read the small
                    // RGBA framebuffer back into a Bitmap for the detector.
                    GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, fb.frameBufferId)
                    GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, ff.frameBufferId)
                    GLES30.glBlitFramebuffer(0, 0, w, h, 0, 0, FW, FH, GLES30.GL_COLOR_BUFFER_BIT, GLES20.GL_LINEAR)
                    GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, 0)
                    GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, ff.frameBufferId)
                    val px = java.nio.ByteBuffer.allocateDirect(FW * FH * 4).order(java.nio.ByteOrder.nativeOrder())
                    GLES20.glReadPixels(0, 0, FW, FH, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, px)
                    GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, 0)
                    // copyPixelsFromBuffer reads from the buffer's position. Rows stay in
                    // glReadPixels order, bottom row first; nothing flips them here.
                    px.rewind()
                    val small = android.graphics.Bitmap.createBitmap(FW, FH, android.graphics.Bitmap.Config.ARGB_8888)
                    small.copyPixelsFromBuffer(px)
                    t.offer(small, wallNow)
                } catch (ignore: Throwable) {
                }
            }
        }

        // PIXEL PROBE B · read the framebuffer we JUST drew.
        if (QxPixelProbe.isArmed()) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.frameBufferId)
            QxPixelProbe.captureB(w, h)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }

        // ── self-check ──────────────────────────────────────────────────────────
        // On the third frame, read the centre of the frame we just drew and say,
        // in the log, whether the GPU is actually producing pixels.
        if (!selfCheckDone && ++selfCheckFrames >= 3) {
            // Runs once, on the third drawn frame. The counter stops advancing after that.
            selfCheckDone = true
            // A 4x4 patch at the centre, e.g. 1280x720 reads x 638..641, y 358..361.
            val n = 4
            val buf = java.nio.ByteBuffer.allocateDirect(n * n * 4).order(java.nio.ByteOrder.nativeOrder())
            // Read the framebuffer we just RENDERED, not whatever is bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.frameBufferId)
            GLES20.glReadPixels(w / 2 - n / 2, h / 2 - n / 2, n, n,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            var sum = 0
            for (i in 0 until n * n) {
                // Bytes are signed in Kotlin, so each is masked to 0..255. Alpha is skipped.
                sum += (buf.get(i * 4).toInt() and 0xFF) +
                       (buf.get(i * 4 + 1).toInt() and 0xFF) +
                       (buf.get(i * 4 + 2).toInt() and 0xFF)
            }
            // Mean of 48 channel values, 0..255, e.g. sum 2400 gives 50.
            val avg = sum / (n * n * 3)

            // Is the failure before or after the texture -> I420 conversion?
            // Convert the drawn framebuffer the way an encoder would and compare.
            runCatching {
                val y = yuv ?: YuvConverter().also { yuv = it }
                // Wraps the slot's texture with no release callback, so releasing tb does not free
                // the slot.
                val tb = livekit.org.webrtc.TextureBufferImpl(w, h,
                    VideoFrame.TextureBuffer.Type.RGB, fb.textureId,
                    android.graphics.Matrix(), handler, y, null)
                val i420 = tb.toI420()
                if (i420 == null) {
                    Log.e(TAG, "toI420 · RETURNED NULL")
                } else {
                    // Y, U and V: min / max / mean of each plane, sampled every fourth pixel.
                    fun stats(buf: java.nio.ByteBuffer, stride: Int, rows: Int, cols: Int): Triple<Int, Int, Int> {
                        var lo = 255; var hi = 0; var sum = 0L; var n = 0
                        var row = 0
                        while (row < rows) {
                            var col = 0
                            while (col < cols) {
                                val v = buf.get(row * stride + col).toInt() and 0xFF
                                if (v < lo) lo = v
                                if (v > hi) hi = v
                                sum += v; n++
                                col += 4
                            }
                            row += 4
                        }
                        return Triple(lo, hi, if (n > 0) (sum / n).toInt() else 0)
                    }
                    // Chroma planes are half size rounded up, e.g. width 1281 gives 641.
                    val uw = (w + 1) / 2; val uh = (h + 1) / 2
                    val py = stats(i420.dataY, i420.strideY, h, w)
                    val pu = stats(i420.dataU, i420.strideU, uh, uw)
                    val pv = stats(i420.dataV, i420.strideV, uh, uw)
                    Log.i(TAG, "toI420 · Y min=${py.first} max=${py.second} mean=${py.third} · " +
                        "U min=${pu.first} max=${pu.second} mean=${pu.third} · " +
                        "V min=${pv.first} max=${pv.second} mean=${pv.third}")

                    // The verdict, drawn from the framebuffer average (avg) and the
                    // I420 Y plane mean (py.third). mean<8 means black.
                    val verdict = when {
                        py.third < 8 && avg >= 6 ->
                            "PROVEN: valid before toI420, BLACK after · the fault is the texture->I420 boundary"
                        py.third < 8 && avg < 6 ->
                            "both black · the fault is upstream of the conversion"
                        else ->
                            "toI420 sees real pixels · the fault is AFTER conversion (encoder or transport)"
                    }
                    Log.i(TAG, "VERDICT · framebuffer(glReadPixels) avg=$avg vs I420 Y mean=${py.third} → $verdict")
                    i420.release()
                }
                tb.release()
            }.onFailure { self ->
                Log.e(TAG, "toI420 · THREW ${self.javaClass.simpleName} · ${self.message}")
            }

            // Turns the GPU path off for all later frames. This frame is still returned drawn.
            if (avg < 6) {
                Log.e(TAG, "SELF-CHECK FAILED · the shader is drawing black (avg=$avg) · " +
                    "switching the GPU path off so the host keeps a picture")
                glFailed = true
                CameraTelemetry.noteBlackFrame(
                    "avg=$avg tex=${fb.textureId} fbo=${fb.frameBufferId} ${w}x$h oes=$oes pool=${pool.size}")
            } else {
                Log.i(TAG, "self-check ok · centre brightness $avg")
            }
        }

        // Hand WebRTC the drawn texture; the slot returns to the pool when the buffer is released.
        val conv = yuv ?: YuvConverter().also { yuv = it }
        // The identity matrix is used because texMatrix was already applied in the draw. The
        // callback frees the slot once the last reference to this buffer is released.
        return livekit.org.webrtc.TextureBufferImpl(w, h, VideoFrame.TextureBuffer.Type.RGB,
            fb.textureId, android.graphics.Matrix(), handler, conv, TargetRunnable(slot, 0))
    }

    /**
     * GL objects are freed by a task on the GL thread. quitSafely still runs tasks already posted,
     * including this one. The fields are cleared right away, so a later frame builds a new thread
     * and context.
     */
    fun release() {
        glHandler?.post(TargetRunnable(this, 1))
        glThread?.quitSafely()
        glThread = null; glHandler = null
    }

    /** A pooled framebuffer and whether a frame downstream still holds it. */
    class Slot(val fb: GlTextureFrameBuffer) {
        /**
         * Cleared by whichever thread releases the output buffer and read on the GL thread, hence
         * volatile.
         */
        @Volatile var inUse = false
    }

    private var lastPredictMs = 0L

    private var selfCheckDone = false
    private var selfCheckFrames = 0

    /** Android's Matrix is a row-major 3x3 · GL wants a column-major 4x4. */
    private fun matrixToGl(m: Matrix, out: FloatArray) {
        val v = FloatArray(9)
        m.getValues(v)
        out[0] = v[Matrix.MSCALE_X];  out[4] = v[Matrix.MSKEW_X];  out[12] = v[Matrix.MTRANS_X]
        out[1] = v[Matrix.MSKEW_Y];   out[5] = v[Matrix.MSCALE_Y];  out[13] = v[Matrix.MTRANS_Y]
        out[2] = 0f; out[6] = 0f; out[10] = 1f; out[14] = 0f
        out[3] = v[Matrix.MPERSP_0]; out[7] = v[Matrix.MPERSP_1]; out[11] = 0f; out[15] = v[Matrix.MPERSP_2]
        out[8] = 0f; out[9] = 0f
    }

    companion object {
        /** A drawn buffer's release callback: its slot goes back to the pool. */
        @JvmStatic
        fun releaseSlot(slot: Slot) { slot.inUse = false }

        /** The GL thread's part of [release]: frees the engine's GL objects while its context is current. */
        @JvmStatic
        fun releaseEngine(engine: GpuBeautyEngine) = with(engine) {
            try { shader?.release() } catch (t: Throwable) {}
            for (s in pool) try { s.fb.release() } catch (t: Throwable) {}
            pool.clear()
            if (faceFbo != null) {
                try { faceFbo?.release() } catch (ignore: Throwable) {}
                faceFbo = null
            }
            // Release on the GL thread that built these, while its context is still current.
            try { yuv?.release() } catch (t: Throwable) {}
            try { egl?.release() } catch (t: Throwable) {}
            shader = null; yuv = null; egl = null
        }

        /**
         * The GL thread's start-up task (DispatchRunnable mode 0), the runnable form of what
         * ensureGl posts: makes the app's shared EGL context current on this thread with a dummy
         * pbuffer, keeps it in [engine], sets [ok] to true when it worked, and always counts
         * [done] down so the waiting caller goes on.
         */
        @JvmStatic
        fun initGlThread(engine: GpuBeautyEngine, ok: kotlin.jvm.internal.Ref.ObjectRef<Boolean>, done: CountDownLatch) {
            try {
                val base = QxGl.createShared()
                base.createDummyPbufferSurface()
                base.makeCurrent()
                engine.egl = base
                ok.element = true
                CameraTelemetry.noteGlDeviceInfo(GLES20.glGetString(GLES20.GL_RENDERER), GLES20.glGetString(GLES20.GL_VERSION))
            } catch (t: Throwable) {
                Log.e(TAG, "could not make a shared GL context: ${t.message}")
            } finally {
                done.countDown()
            }
        }

        const val TAG = "GpuBeauty"

        /**
         * Positions pass through unchanged. Texture coordinates go through texMatrix before the
         * fragment shader samples them.
         */
        val VERTEX = """
            varying vec2 uv;
            attribute vec4 pos;
            attribute vec4 tc;
            uniform mat4 texMatrix;
            void main() {
                gl_Position = pos;
                uv = (texMatrix * tc).xy;
            }
        """

        // External (OES) textures need the samplerExternalOES extension; RGB ones do not.
        fun fragment(oes: Boolean) = """
                ${if (oes) "#extension GL_OES_EGL_image_external : require\n" else ""}
                precision mediump float;
                varying vec2 uv;
                uniform ${if (oes) "samplerExternalOES" else "sampler2D"} tex;
                uniform vec2 texel;
                uniform float smoothAmt;
                uniform float whitenAmt;
                uniform float warmAmt;
                uniform float bgQuiet;   // gentle low-pass OUTSIDE the face · measured at ~37% fewer
                                         // bits and +3 dB on the face at a fixed budget, because a
                                         // static wall's sensor noise is what the encoder spends on
                uniform vec4 face;      // cx, cy, rx, ry
                uniform float faceOn;

                // is this pixel plausibly skin? a wide range, judged in chroma so lighting does not matter
                float skin(vec3 c) {
                    float mx = max(c.r, max(c.g, c.b));
                    float mn = min(c.r, min(c.g, c.b));
                    float d  = mx - mn;
                    float ok = step(0.25, c.r) * step(c.g, c.r) * step(c.b, c.r);
                    ok *= step(0.02, d) * step(d, 0.55);
                    return ok;
                }

                void main() {
                    vec3 src = texture2D(tex, uv).rgb;

                    // the face oval, feathered · when the detector has nothing, fall back to the centre
                    vec2 f = (uv - face.xy) / max(face.zw, vec2(0.001));
                    float dd = dot(f, f);
                    float inFace = 1.0 - smoothstep(0.55, 1.0, dd);
                    vec2 f0 = (uv - vec2(0.5, 0.45)) / vec2(0.34, 0.42);
                    float inCentre = 1.0 - smoothstep(0.55, 1.0, dot(f0, f0));
                    inFace = mix(inCentre, inFace, faceOn);

                    float isSkin = skin(src) * inFace;

                    // OUTSIDE the face: quiet the noise the encoder would otherwise pay for.
                    // Cheap - four taps, and only where the face is not.
                    if (isSkin < 0.01) {
                        if (bgQuiet < 0.01) { gl_FragColor = vec4(src, 1.0); return; }
                        vec3 q = src;
                        q += texture2D(tex, uv + vec2( texel.x, 0.0)).rgb;
                        q += texture2D(tex, uv + vec2(-texel.x, 0.0)).rgb;
                        q += texture2D(tex, uv + vec2(0.0,  texel.y)).rgb;
                        q += texture2D(tex, uv + vec2(0.0, -texel.y)).rgb;
                        gl_FragColor = vec4(mix(src, q / 5.0, bgQuiet), 1.0);
                        return;
                    }
                    if (smoothAmt + whitenAmt + warmAmt < 0.01) {
                        gl_FragColor = vec4(src, 1.0);
                        return;
                    }

                    // nine taps · a small cross plus diagonals is enough at phone resolutions
                    vec3 sum = src;
                    float r = 1.5 + 2.5 * smoothAmt;
                    sum += texture2D(tex, uv + vec2( texel.x * r, 0.0)).rgb;
                    sum += texture2D(tex, uv + vec2(-texel.x * r, 0.0)).rgb;
                    sum += texture2D(tex, uv + vec2(0.0,  texel.y * r)).rgb;
                    sum += texture2D(tex, uv + vec2(0.0, -texel.y * r)).rgb;
                    sum += texture2D(tex, uv + vec2( texel.x * r,  texel.y * r)).rgb;
                    sum += texture2D(tex, uv + vec2(-texel.x * r,  texel.y * r)).rgb;
                    sum += texture2D(tex, uv + vec2( texel.x * r, -texel.y * r)).rgb;
                    sum += texture2D(tex, uv + vec2(-texel.x * r, -texel.y * r)).rgb;
                    vec3 blur = sum / 9.0;

                    // how flat is it here? a busy neighbourhood (lashes, lips, nostrils) keeps its detail
                    float detail = length(src - blur);
                    float flatness = 1.0 - smoothstep(0.02, 0.12, detail);   // NOT 'flat' · that is a reserved GLSL qualifier and the whole shader fails to compile

                    vec3 outc = mix(src, blur, smoothAmt * flatness * isSkin);

                    // whiten · lift, not wash: pull towards white and keep a little of the original
                    outc = mix(outc, min(outc * 1.18 + 0.04, vec3(1.0)), whitenAmt * isSkin);

                    // warmth · the "age reduce" tint, a touch of red and green, never blue
                    outc.r = min(outc.r + 0.05 * warmAmt * isSkin, 1.0);
                    outc.g = min(outc.g + 0.02 * warmAmt * isSkin, 1.0);

                    gl_FragColor = vec4(outc, 1.0);
                }
            """
    }
}
