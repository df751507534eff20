package com.talvovia.app2.room

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import com.talvovia.app2.telemetry.CameraTelemetry
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Face oval tracker on top of MediaPipe's Face Landmarker.
 *
 *  - Single-threaded executor + a "busy" flag: if a detection is still
 *    running, fresh frames are DROPPED (recycled), never queued. Latency
 *    can't accumulate.
 *  - Result + velocity are published as fields; [predict] moves the oval
 *    forward between detections.
 *  - When no face has been seen for 1.5 s, `valid` is cleared.
 *
 * Asset: face_landmarker.task in assets/. Init is lazy with the CPU
 * delegate; if init fails, the tracker stops detecting.
 */
class FaceTracker(private val ctx: Context) {

    /**
     * These are written on the qx-face thread and read from the caller's thread, hence volatile.
     */
    @Volatile var valid: Boolean = false
    @Volatile var cx: Float = 0.5f   // oval center, normalized
    @Volatile var cy: Float = 0.45f
    @Volatile var rx: Float = 0.34f  // oval semi-axes, normalized
    @Volatile var ry: Float = 0.42f
    @Volatile var landmarks: List<Pair<Float, Float>>? = null
    private var vx = 0f
    private var vy = 0f

    /**
     * Set only when init fails and never cleared, so offer() drops every later frame.
     */
    private var failed: Boolean = false

    private val busy = AtomicBoolean(false)
    private var lastSeenMs = 0L

    // Per-detection cost, logged under FaceTrack; detects/detectMsTotal
    // give the running average.
    private var detects = 0L
    private var detectMsTotal = 0L
    private var lastDetectMs = 0L

    /**
     * One worker thread runs both build() and detect(), so they never overlap.
     */
    private val worker = Executors.newSingleThreadExecutor { r ->
        Thread(r, "qx-face").apply { isDaemon = true; priority = Thread.MIN_PRIORITY }
    }
    private var lm: FaceLandmarker? = null

    @Suppress("TooGenericExceptionCaught")
    private fun build(): FaceLandmarker? {
        return try {
            val t0 = System.currentTimeMillis()
            val base = BaseOptions.builder()
                .setModelAssetPath("face_landmarker.task")
                .setDelegate(Delegate.CPU)
                .build()
            val opts = FaceLandmarker.FaceLandmarkerOptions.builder()
                .setBaseOptions(base)
                .setRunningMode(RunningMode.IMAGE)
                .setNumFaces(1)
                .setMinFaceDetectionConfidence(0.4f)
                .setMinTrackingConfidence(0.4f)
                .setMinFacePresenceConfidence(0.4f)
                .build()
            val l = FaceLandmarker.createFromOptions(ctx, opts)
            lm = l
            val dt = System.currentTimeMillis() - t0
            Log.i(TAG, "landmarker ready in $dt ms")
            l
        } catch (t: Throwable) {
            failed = true
            Log.w(TAG, "landmarker init failed: ${t.message}")
            null
        }
    }

    /** Called per frame; throttled to one detection per [minIntervalMs] +
     *  drop-if-busy so the calling thread is never blocked. Takes ownership
     *  of the bitmap and recycles it. */
    fun offer(bitmap: Bitmap, nowMs: Long, minIntervalMs: Long = 120L) {
        // Calm-but-responsive: ~8 fps of mask updates, hard cap one at a time.
        if (failed || (nowMs - lastDetectMs) < minIntervalMs) {
            // Each early return and the worker's finally recycle the bitmap exactly once. The
            // caller must not touch it after offer().
            bitmap.recycle()
            return
        }
        if (!busy.compareAndSet(false, true)) {
            bitmap.recycle()   // one already in flight → drop, don't queue
            return
        }
        // Stamped only when a detection is scheduled, so dropped frames do not push the next slot
        // back.
        lastDetectMs = nowMs
        worker.execute(PairRunnable(1, this, bitmap))
    }

    @Suppress("NestedBlockDepth")
    private fun detect(bitmap: Bitmap) {
        // A failed build() sets failed and returns null. This detection is skipped and offer()
        // stops scheduling more.
        val l = lm ?: build() ?: return
        val t0 = System.currentTimeMillis()
        val res: FaceLandmarkerResult = l.detect(BitmapImageBuilder(bitmap).build())
        val dt = System.currentTimeMillis() - t0
        detects++
        detectMsTotal += dt
        val faces = res.faceLandmarks()
        CameraTelemetry.recordFaceStage(dt, faces.isNotEmpty(), faces.getOrNull(0)?.size ?: 0)
        if (faces.isEmpty()) {
            // Misses shorter than 1.5 s keep the last oval valid. lastSeenMs starts at 0, so an
            // early miss clears it at once.
            if (System.currentTimeMillis() - lastSeenMs > 1500) {
                valid = false
                CameraTelemetry.recordFaceTracked(false)
            }
            return
        }
        lastSeenMs = System.currentTimeMillis()
        val face = faces[0]
        // Publish the raw landmarks (normalized).
        landmarks = face.map { it.x() to it.y() }
        // The bounds start inverted so the first landmark sets both ends.
        var minX = 1f; var minY = 1f; var maxX = 0f; var maxY = 0f
        for (lmk in face) {
            val x = lmk.x(); val y = lmk.y()
            if (x < minX) minX = x; if (x > maxX) maxX = x
            if (y < minY) minY = y; if (y > maxY) maxY = y
        }
        // Example: x from 0.30 to 0.70 gives ncx 0.50 and nrx 0.40 × 0.62 = 0.248.
        val ncx = (minX + maxX) * 0.5f
        val ncy = (minY + maxY) * 0.5f
        // Oval snug to the face: bbox extents × a covering factor, with a
        // minimum size.
        val nrx = ((maxX - minX) * 0.62f).coerceAtLeast(0.08f)
        val nry = ((maxY - minY) * 0.60f).coerceAtLeast(0.10f)

        // Velocity from prior (detections are ~120ms apart) → predict().
        if (valid) {
            // velocity in normalized-units per 30fps-frame, from measured dt
            val dtFrames = (dt + 120).coerceAtLeast(1L) / 33f
            // Velocity uses cx before it is smoothed below. Moving these lines after the smoothing
            // would measure the residual instead of the full shift.
            vx = (ncx - cx) / dtFrames
            vy = (ncy - cy) / dtFrames
            rx += (nrx - rx) * 0.35f   // modest smoothing of size
            ry += (nry - ry) * 0.35f
            // The center follows 60% of the new value but the size only 35%, so size jitter is
            // damped more.
            cx += (ncx - cx) * 0.6f
            cy += (ncy - cy) * 0.6f
        } else {
            // After a loss the oval snaps to the new face with zero velocity, so predict() carries
            // no stale motion.
            cx = ncx; cy = ncy; rx = nrx; ry = nry
            vx = 0f; vy = 0f
        }
        valid = true
        // Running average of the per-detection cost, every 40 detections.
        if (detects % 40 == 0L) {
            val avg = detectMsTotal / detects
            Log.i(TAG, "face $detects dets · avg $avg ms · oval ${fmt(cx)},${fmt(cy)} r ${fmt(rx)},${fmt(ry)}")
        }
    }

    // 2 decimal places, default locale
    private fun fmt(v: Float) = "%.2f".format(v)

    /** Moves the oval along its last velocity between (slower) detections;
     *  the argument is divided by 33 ms per frame. */
    fun predict(nowMs: Long) {
        if (!valid) return
        // nowMs is used as an elapsed span, not a timestamp. A value of 66 advances the center by
        // two frames of velocity, and repeated calls accumulate.
        val dtFrames = nowMs / 33f
        cx += vx * dtFrames
        cy += vy * dtFrames
    }

    fun release() {
        // Closed on the worker after any running detection or build; close errors are ignored.
        if (!worker.isShutdown) worker.execute {
            runCatching { lm?.close() }
            lm = null
        }
        worker.shutdown()
    }

    companion object { private const val TAG = "FaceTrack"

        /** The worker's detection of one frame; the bitmap is recycled and the tracker freed for the next. */
        @JvmStatic
        fun detectAndRecycle(tracker: FaceTracker, bitmap: Bitmap) = with(tracker) {
            try { detect(bitmap) } catch (t: Throwable) {
                Log.w(TAG, "detect failed: ${t.message}")
            } finally {
                bitmap.recycle()
                busy.set(false)
            }
        }

        /** The tracker's worker thread: a low-priority daemon named "qx-face" (the executor's thread factory). */
        @JvmStatic
        fun newWorkerThread(r: Runnable): Thread = Thread(r, "qx-face").apply { isDaemon = true; priority = Thread.MIN_PRIORITY }
    }
}
