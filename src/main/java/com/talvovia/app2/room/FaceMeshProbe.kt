package com.talvovia.app2.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult

/**
 * One-shot diagnostic for the face landmarker.
 *
 * Checks that the model is in assets, builds a FaceLandmarker with a GPU
 * and then a CPU delegate, runs one detection on a synthetic bitmap and
 * reports how long each step takes and what throws. Runs on a fresh daemon
 * thread and swallows everything into the log.
 *
 * Log filter: `FaceMesh`
 */
object FaceMeshProbe {
    private const val TAG = "FaceMesh"

    /**
     * Returns at once. The daemon thread cannot keep the process alive, and a probe still running
     * at exit is abandoned.
     */
    fun run(ctx: Context) {
        Thread({ probeSafely(ctx) }, "face-mesh-probe").apply {
            isDaemon = true
            start()
        }
    }

    /**
     * Catching Throwable also covers Errors, such as a failed native library load, so nothing
     * escapes the probe thread.
     */
    @JvmStatic
    fun probeSafely(ctx: Context) {
        @Suppress("TooGenericExceptionCaught")
        try {
            probe(ctx)
        } catch (t: Throwable) {
            Log.e(TAG, "probe crashed: $t", t)
        }
    }

    private fun probe(ctx: Context) {
        // Asset present at all?
        val assetSize = runCatching { ctx.assets.open("face_landmarker.task").use { it.available() } }
            .getOrNull()
        // The size comes from available() on the opened asset, so it is shown as approximate. Null
        // means the open itself threw.
        Log.i(TAG, "model in assets: ${if (assetSize != null) "yes, ~${assetSize / 1024} KB" else "NO — that alone would explain it"}")

        // GPU is tried before CPU. The catch sits inside the loop, so a GPU failure still lets the
        // CPU attempt run.
        for (useGpu in listOf(true, false)) {
            val label = if (useGpu) "GPU" else "CPU"
            val t0 = System.currentTimeMillis()
            var built: FaceLandmarker? = null
            try {
                val base = BaseOptions.builder()
                    .setModelAssetPath("face_landmarker.task")
                    .setDelegate(if (useGpu) Delegate.GPU else Delegate.CPU)
                    .build()
                val lm = FaceLandmarker.createFromOptions(
                    ctx,
                    FaceLandmarker.FaceLandmarkerOptions.builder()
                        .setBaseOptions(base)
                        .setRunningMode(RunningMode.IMAGE)
                        .setNumFaces(1)
                        .setMinFaceDetectionConfidence(0.4f)
                        .setMinTrackingConfidence(0.4f)
                        .setMinFacePresenceConfidence(0.4f)
                        .build(),
                )
                built = lm
                Log.i(TAG, "$label · landmarker BUILT in ${System.currentTimeMillis() - t0} ms")

                // And actually run one detection on a synthetic bitmap so
                // we know the graph doesn't die at inference time.
                val bmp = syntheticFace(256, 256)
                val t1 = System.currentTimeMillis()
                val res: FaceLandmarkerResult = lm.detect(BitmapImageBuilder(bmp).build())
                val faces = res.faceLandmarks().size
                val pts = if (faces > 0) res.faceLandmarks()[0].size else 0
                Log.i(
                    TAG,
                    "$label · inference ok in ${System.currentTimeMillis() - t1} ms · " +
                        "faces=$faces points=$pts",
                )
                // (synthetic face may legitimately not be found — the model
                //  init is what matters, not this detection)
                if (faces == 0) Log.i(TAG, "$label · no face in the synthetic image is expected — BUILDING is what matters")
            } catch (t: Throwable) {
                // Elapsed time is measured from t0, so a failure during detection reports build
                // and inference time together.
                val ms = System.currentTimeMillis() - t0
                Log.e(TAG, "$label · FAILED after $ms ms: ${t.javaClass.simpleName} · ${t.message ?: "no message"}")
                // Only one level of cause is logged.
                val c = t.cause
                if (c != null) {
                    Log.e(TAG, "$label · caused by: ${c.javaClass.simpleName} · ${c.message}")
                }
            } finally {
                built?.close()
            }
        }
        Log.i(TAG, "probe done")
    }

    /** A crude face-ish blob so detect() has something to chew on. */
    private fun syntheticFace(w: Int, h: Int): Bitmap {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.rgb(230, 230, 235))
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = Color.rgb(226, 190, 165)
        // On the 256×256 input the skin oval spans x 64–192 and y 38.4–230.4. Each eye is about
        // 20×15 px, near y 108–123.
        c.drawOval(w * 0.25f, h * 0.15f, w * 0.75f, h * 0.9f, p)
        p.color = Color.rgb(60, 50, 45)
        c.drawOval(w * 0.36f, h * 0.42f, w * 0.44f, h * 0.48f, p)
        c.drawOval(w * 0.56f, h * 0.42f, w * 0.64f, h * 0.48f, p)
        return bmp
    }
}
