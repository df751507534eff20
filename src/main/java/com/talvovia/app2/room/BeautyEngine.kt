/*
 * Applies face-only beauty retouching to each captured video frame before passing it to the
 * downstream sink. Each frame is converted to I420, and its Y, U and V planes are copied into
 * reusable arrays. At most every 110 ms, a small upright RGB copy goes to a single background
 * thread running a MediaPipe face landmarker, which turns the landmarks into skin and lip alpha
 * masks held in a volatile field. Each frame uses the latest mask, or a cached centred ellipse
 * when there is none, to smooth and brighten luma and shift chroma. The result is written into a
 * fresh buffer, and failures or sustained slowness forward the original frame instead.
 */
package com.talvovia.app2.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import livekit.org.webrtc.JavaI420Buffer
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

/**
 * 뷰티 엔진 (VideoProcessor).
 *
 * 처리 순서:
 *  1. 인식: MediaPipe FaceLandmarker 로 얼굴 랜드마크 검출 (단일 스레드 백그라운드, 최소 110ms 간격)
 *  2. 기하: FACE_OVAL 에서 눈/눈썹/입 제거 → 피부 마스크
 *           OUTER_LIP 에서 INNER_LIP 제거 → 입술 마스크
 *  3. 보정: 마스크 영역 내에서만
 *     - 스무딩: 주변 9픽셀 평균과 블렌드
 *     - 밝게: 휘도 상승
 *     - 화사하게: 휘도를 255 쪽으로, 피부 U/V 를 중성(128) 쪽으로
 *     - 색감: 피부 U/V 이동(웜/쿨), 입술 색 블렌딩
 *  4. 랜드마크 마스크가 없으면 타원형 기본 마스크 사용
 */
class BeautyEngine(private val ctx: Context) : VideoProcessor {

    // ── 제어값 (전송 스레드에서 읽음) ──
    @Volatile var enabled = false
    /**
     * Control values are read on every frame, so changes take effect from the next frame; they
     * feed the formulas in applyEffects.
     */
    @Volatile var smooth = 0.55f   // 피부 스무딩
    @Volatile var age = 0.45f      // 유화/화사함(깨끗한 피부)
    @Volatile var warmth = 0.35f   // 색감(음수=쿨, 양수=웜)
    @Volatile var bright = 0.3f    // 밝게
    /**
     * A negative lipR turns lip tinting off; otherwise lipR, lipG and lipB are converted to a
     * target U/V pair by rgb2uv.
     */
    @Volatile var lipR = -1; @Volatile var lipG = 0; @Volatile var lipB = 0   // -1=미사용
    /**
     * Fraction of the lip alpha used when blending toward the lip colour; at or below 0.02, lip
     * tinting is skipped.
     */
    @Volatile var lipAmt = 0.6f

    /**
     * Downstream consumer; while it is null, onFrameCaptured returns without forwarding the frame.
     */
    private var sink: livekit.org.webrtc.VideoSink? = null

    // 피부/입술 마스크: step 배율로 축소된 알파(0..255). 0=해당 영역 아님.
    class FaceMask(val x0: Int, val y0: Int, val mw: Int, val mh: Int, val step: Int,
                   val skin: ByteArray, val lip: ByteArray)
    /**
     * Written by the detector thread and read by the capture thread; null means the default
     * ellipse mask is used.
     */
    @Volatile private var mask: FaceMask? = null
    /**
     * True while a detection job is queued or running, so at most one is in flight.
     */
    private val detecting = AtomicBoolean(false)
    /**
     * A single thread serialises landmarker creation, detection and closing, so the FaceLandmarker
     * is only used from this thread.
     */
    private val detector = Executors.newSingleThreadExecutor()
    private var landmarker: FaceLandmarker? = null
    /**
     * Wall-clock time of the last detection request, used for the 110 ms throttle.
     */
    private var lastDetectMs = 0L
    @Volatile private var bypassUntil = 0L  // 무거웠을 때: 이 시간("ms")까지 패스스루
    /**
     * Count of consecutive frames that took over 40 ms.
     */
    private var slowStreak = 0

    // 정면 기본 마스크 캐시
    private var defMask: FaceMask? = null; private var defW = 0; private var defH = 0

    // 재사용 버퍼: 매 프레임 할당을 피함
    private var yArr = ByteArray(0); private var uArr = ByteArray(0); private var vArr = ByteArray(0)
    /**
     * Snapshot of luma taken before smoothing, so the blur reads unmodified neighbours.
     */
    private var yOrig = ByteArray(0)
    private var blurRow = IntArray(0); private var blurTmp = IntArray(0)
    /**
     * Set once the model cannot be built; detection then stops for the life of the engine and only
     * the default mask is used.
     */
    private var lmFailed = false

    override fun setSink(s: livekit.org.webrtc.VideoSink?) { sink = s }
    override fun onCapturerStarted(success: Boolean) {}
    override fun onCapturerStopped() {}
    fun onCapturerStarted(f: Boolean, h: SurfaceTextureHelper) {}

    /**
     * Order of checks: no sink drops the frame, disabled or bypass forwards it untouched,
     * otherwise it is retouched and timed.
     */
    override fun onFrameCaptured(frame: VideoFrame) {
        val s = sink ?: return
        if (!enabled) { s.onFrame(frame); return }
        val now = System.currentTimeMillis()
        if (now < bypassUntil) { s.onFrame(frame); return }  // 직전 프레임들이 느렸음 → 패스스루
        val t0 = System.nanoTime()
        try {
            // Any exception during processing sends the untouched frame instead, so the stream
            // keeps flowing.
            processInto(frame, s)
        } catch (e: Throwable) {
            android.util.Log.w("BeautyEngine", "beauty passthrough: ${e.message}")
            s.onFrame(frame); return
        }
        // The timing covers conversion, effects and the sink call inside processInto.
        val ms = (System.nanoTime() - t0) / 1_000_000
        if (ms > 40) {
            // 40ms 초과가 5프레임 연속이면 0.5초 패스스루.
            if (++slowStreak >= 5) {
                // Five consecutive frames over 40 ms at time T make every frame before T+500 ms
                // pass through untouched.
                bypassUntil = now + 500
                slowStreak = 0
                android.util.Log.w("BeautyEngine", "slow ${ms}ms → bypass 0.5s")
            }
        } else slowStreak = 0
        // Logs every 120th frame; frameNo is incremented in the same expression.
        if (frameNo++ % 120 == 0L) android.util.Log.i("BeautyEngine", "beauty live ${ms}ms mask=${mask != null}")
    }
    private var frameNo = 0L

    /**
     * Copies a plane row by row, skipping stride padding so arr is tightly packed at width w; the
     * duplicate leaves the source buffer's position untouched.
     */
    private fun copyPlane(buf: ByteBuffer, stride: Int, arr: ByteArray, w: Int, h: Int) {
        val b = buf.duplicate(); var idx = 0
        for (y in 0 until h) { b.position(y * stride); b.get(arr, idx, w); idx += w }
    }
    /**
     * Reverse of copyPlane: writes tightly packed rows into a strided destination plane.
     */
    private fun putPlane(buf: ByteBuffer, stride: Int, arr: ByteArray, w: Int, h: Int) {
        val b = buf.duplicate(); var idx = 0
        for (y in 0 until h) { b.position(y * stride); b.put(arr, idx, w); idx += w }
    }

    private fun processInto(frame: VideoFrame, s: livekit.org.webrtc.VideoSink) {
        val src = frame.buffer.toI420() ?: run { s.onFrame(frame); return }
        try {
            // Chroma planes are half size, rounded up: a 641×481 frame has 321×241 chroma samples.
            val w = src.width; val h = src.height; val cw = (w + 1) / 2; val ch = (h + 1) / 2
            // Arrays are reallocated only when the luma size changes; U and V are resized together
            // with Y.
            if (yArr.size != w * h) { yArr = ByteArray(w * h); uArr = ByteArray(cw * ch); vArr = ByteArray(cw * ch) }
            copyPlane(src.dataY, src.strideY, yArr, w, h)
            copyPlane(src.dataU, src.strideU, uArr, cw, ch)
            copyPlane(src.dataV, src.strideV, vArr, cw, ch)

            // Detection samples the copied planes before applyEffects changes them; its result
            // arrives asynchronously, so this frame uses the mask from an earlier detection.
            maybeDetect(w, h, frame.rotation, frame.timestampNs / 1_000_000)
            val m = mask ?: defaultMask(w, h)
            applyEffects(w, h, cw, ch, m)

            // Output goes into a new buffer carrying the original rotation and timestamp; the
            // pixel data itself is not rotated.
            val out = JavaI420Buffer.allocate(w, h)
            putPlane(out.dataY, out.strideY, yArr, w, h)
            putPlane(out.dataU, out.strideU, uArr, cw, ch)
            putPlane(out.dataV, out.strideV, vArr, cw, ch)
            val outFrame = VideoFrame(out, frame.rotation, frame.timestampNs)
            s.onFrame(outFrame)
            // Drops this method's reference after delivery; src is released in finally even when
            // effects throw.
            outFrame.release()
        } finally {
            src.release()
        }
    }

    // ── 조건부 보정 (마스크 내부만) ──
    private fun applyEffects(w: Int, h: Int, cw: Int, ch: Int, m: FaceMask) {
        // 스무딩 강도는 smooth 와 age 를 합친 값으로 결정.
        val sw = smooth
        val ageAmt = age
        val warm = warmth
        // With the defaults (smooth 0.55, age 0.45, bright 0.3): blend = 0.225+0.55 = 0.775,
        // brightStr = 4.5+4.8 = 9.3, soft = min(0.6, 0.1125+0.15) = 0.2625.
        val blend = min(1f, ageAmt * 0.5f + sw)          // 0=원본, 1=최대 스무딩
        val brightStr = 10f * ageAmt + 16f * bright      // age 만으로도 밝아짐
        val soft = min(0.6f, 0.25f * ageAmt + 0.5f * bright)
        val doSmooth = blend > 0.02f
        val doLip = lipR >= 0 && lipAmt > 0.02f
        val doWarm = warm != 0f
        val step = m.step; val mw = m.mw; val mh = m.mh

        // Work is limited to the mask box clipped to the frame; a box two pixels or narrower in
        // either direction is skipped.
        val bx0 = maxOf(0, m.x0); val by0 = maxOf(0, m.y0)
        var bx1 = minOf(w, m.x0 + mw * step); var by1 = minOf(h, m.y0 + mh * step)
        if (bx1 - bx0 <= 2 || by1 - by0 <= 2) return
        // The blur radius scales with box width: a 460-pixel box gives 460/42 = 10, so neighbours
        // are sampled 10 pixels away rather than adjacent.
        val radius = maxOf(1, (bx1 - bx0) / 42)

        // 휘도: 9점 평균 블러 + 밝게 + 화사하게
        if (doSmooth || brightStr > 0.5f || soft > 0.01f) {
            if (yOrig.size != yArr.size) yOrig = ByteArray(yArr.size)
            // Without this copy, pixels already smoothed in this pass would feed into their
            // neighbours' averages.
            System.arraycopy(yArr, 0, yOrig, 0, yArr.size)
            for (y in by0 until by1) {
                // 마스크 좌표 = (프레임 좌표 - 원점) / step
                val my = (y - m.y0) / step
                val yu = maxOf(0, y - radius); val yd = minOf(h - 1, y + radius)
                for (x in bx0 until bx1) {
                    val mx = (x - m.x0) / step
                    // Pixels whose mask cell lies outside the grid or has zero alpha are left
                    // unchanged.
                    val sk = if (mx < 0 || mx >= mw || my < 0 || my >= mh) 0 else (m.skin[my * mw + mx].toInt() and 0xFF)
                    if (sk == 0) continue
                    val xl = maxOf(0, x - radius); val xr = minOf(w - 1, x + radius)
                    val idx = y * w + x
                    val yv = yArr[idx].toInt() and 0xFF
                    var yo = yv.toFloat()
                    val wpx = sk / 255f   // 블렌드 가중치 (마스크 알파)
                    var s9 = yv
                    if (doSmooth) {
                        // Samples the 3×3 grid of points one radius apart, with edges clamped to
                        // the frame; the centre comes from yArr, which is not yet written for this
                        // pixel.
                        s9 += (yOrig[yu * w + x].toInt() and 0xFF) + (yOrig[yd * w + x].toInt() and 0xFF)
                        s9 += (yOrig[y * w + xl].toInt() and 0xFF) + (yOrig[y * w + xr].toInt() and 0xFF)
                        s9 += (yOrig[yu * w + xl].toInt() and 0xFF) + (yOrig[yu * w + xr].toInt() and 0xFF)
                        s9 += (yOrig[yd * w + xl].toInt() and 0xFF) + (yOrig[yd * w + xr].toInt() and 0xFF)
                        // Moves luma toward the nine-point mean by blend times mask alpha; integer
                        // division truncates the mean.
                        yo += blend * wpx * (s9 / 9 - yv)
                    }
                    yo += brightStr * wpx
                    // Lifts toward white in proportion to the remaining headroom: with soft 0.2625
                    // at full alpha, a luma of 200 gains (255−200)×0.092 ≈ 5.
                    if (soft > 0.01f) yo += (255f - yo) * soft * 0.35f * wpx
                    yArr[idx] = clamp(yo).toByte()
                }
            }
        }

        // 색감 + 입술 블렌딩 (U/V)
        if (doWarm || doLip || soft > 0.01f) {
            // When lip tinting is off, the neutral pair is never used, because lp stays 0.
            val lipUV = if (doLip) rgb2uv(lipR, lipG, lipB) else intArrayOf(128, 128)
            // Chroma bounds are the luma box halved, with the end rounded up and clipped to the
            // chroma plane.
            val cy0 = by0 / 2; val cy1 = minOf(ch, (by1 + 1) / 2); val cx0 = bx0 / 2; val cx1 = minOf(cw, (bx1 + 1) / 2)
            for (cy in cy0 until cy1) {
                // 크로마 좌표 ×2 = 휘도 좌표
                val my = (cy * 2 - m.y0) / step
                for (cx in cx0 until cx1) {
                    val mx = (cx * 2 - m.x0) / step
                    if (mx < 0 || mx >= mw || my < 0 || my >= mh) continue
                    val mi = my * mw + mx; val cidx = cy * cw + cx
                    val sk = m.skin[mi].toInt() and 0xFF
                    val lp = if (doLip) m.lip[mi].toInt() and 0xFF else 0
                    // Lip alpha takes priority over skin, so lip cells get only the colour blend,
                    // not skin neutralising or warmth.
                    if (lp != 0) {
                        val wpx = (lp / 255f) * lipAmt
                        // Linear blend: lip alpha 255 with lipAmt 0.6 gives 60% target colour and
                        // 40% original.
                        uArr[cidx] = clamp(lipUV[0] * wpx + (uArr[cidx].toInt() and 0xFF) * (1 - wpx)).toByte()
                        vArr[cidx] = clamp(lipUV[1] * wpx + (vArr[cidx].toInt() and 0xFF) * (1 - wpx)).toByte()
                    } else if (sk != 0) {
                        val wpx = sk / 255f
                        var u = (uArr[cidx].toInt() and 0xFF).toFloat()
                        var v = (vArr[cidx].toInt() and 0xFF).toFloat()
                        // Pulls chroma toward neutral 128 by up to half of soft, desaturating
                        // skin.
                        if (soft > 0.01f) { u += (128f - u) * soft * 0.5f * wpx; v += (128f - v) * soft * 0.5f * wpx }
                        // Warmth lowers U and raises V: warmth 0.35 at full alpha gives U −2.45
                        // and V +3.15; negative warmth reverses both.
                        if (doWarm) { u -= 7 * warm * wpx; v += 9 * warm * wpx }
                        uArr[cidx] = clamp(u).toByte(); vArr[cidx] = clamp(v).toByte()
                    }
                }
            }
        }
    }

    /**
     * Clamps to 0..255, then truncates toward zero.
     */
    private fun clamp(v: Float): Int = when { v < 0 -> 0; v > 255 -> 255; else -> v.toInt() }

    // ── 피부/입술 마스크 (정면 기본) ──
    private fun defaultMask(w: Int, h: Int): FaceMask {
        // The ellipse is rebuilt only when the frame size changes.
        val cur = defMask
        if (cur != null && defW == w && defH == h) return cur
        // For 640×480: the box runs 89..550 by 24..393, giving a 230×184 grid at step 2.
        val x0 = (w * 0.14f).toInt(); val y0 = (h * 0.05f).toInt()
        val x1 = (w * 0.86f).toInt(); val y1 = (h * 0.82f).toInt()
        val mw = (x1 - x0) / 2; val mh = (y1 - y0) / 2
        val skin = ByteArray(mw * mh); val lip = ByteArray(mw * mh)  // 기본 경로는 입술 보정 없음
        val cx = mw / 2f; val cy = mh / 2f
        for (y in 0 until mh) for (x in 0 until mw) {
            val dx = (x - cx) / cx; val dy = (y - cy) / cy
            val r = dx * dx + dy * dy
            // r is the squared normalised radius; r of 0.55 or less is full alpha, r 0.775 gives
            // 0.5 (byte 127), and r of 1 or more gives 0.
            val a = when { r >= 1f -> 0f; r <= 0.55f -> 1f; else -> (1f - r) / 0.45f }
            // 타원 중심부는 불투명, 가장자리는 선형 페더
            skin[y * mw + x] = (a * 255f).toInt().toByte()
        }
        // Step 2 matches the halved grid size, so the mask covers x0 to x0+2·mw.
        val m = FaceMask(x0, y0, mw, mh, 2, skin, lip)
        defMask = m; defW = w; defH = h
        return m
    }

    // ── 랜드마크 검출 (백그라운드, 프레임 회전 보정 적용) ──
    private fun buildLandmarker(): FaceLandmarker? = runCatching {
        // The model is loaded from the app assets by file name.
        val base = BaseOptions.builder().setModelAssetPath("face_landmarker.task").build()
        val o = FaceLandmarker.FaceLandmarkerOptions.builder()
            .setBaseOptions(base).setRunningMode(RunningMode.VIDEO).setNumFaces(1)
            .setMinFaceDetectionConfidence(0.4f).setMinTrackingConfidence(0.4f).setMinFacePresenceConfidence(0.4f)
            .build()
        // Caches the instance so later jobs reuse it instead of rebuilding.
        FaceLandmarker.createFromOptions(ctx, o).also { landmarker = it; android.util.Log.i("BeautyEngine", "landmarker ready") }
    }.onFailure { android.util.Log.w("BeautyEngine", "landmarker init failed: ${it.message}") }.getOrNull()

    /**
     * Runs on the capture thread; only the bitmap is built here, and model work happens on the
     * detector thread.
     */
    private fun maybeDetect(w: Int, h: Int, rot: Int, tsMs: Long) {
        if (lmFailed) return
        val now = System.currentTimeMillis()
        // Requests closer than 110 ms apart are skipped, even while no job is running.
        if (now - lastDetectMs < 110) return
        // If a job is still running, this frame sends nothing and lastDetectMs stays unchanged.
        if (!detecting.compareAndSet(false, true)) return
        lastDetectMs = now
        // 저해상도 업라이트 RGB 비트맵을 만들어 검출기에 전달
        val bmp = uprightBitmap(w, h, maxOf(1, w / 220), rot)
        // Uses the frame time in milliseconds when it is positive, otherwise the wall clock.
        val ts = if (tsMs > 0) tsMs else now
        detector.execute {
            try {
                // A failed build sets lmFailed, which stops all later requests.
                val lm = landmarker ?: buildLandmarker() ?: run { lmFailed = true; return@execute }
                val mpImage = BitmapImageBuilder(bmp).build()
                val res = lm.detectForVideo(mpImage, ts)
                val faces = res.faceLandmarks()
                if (faces != null && faces.isNotEmpty()) {
                    val lms = faces[0]
                    val xs = FloatArray(lms.size); val ys = FloatArray(lms.size)
                    for (i in lms.indices) {
                        // 검출은 회전 보정된 좌표 → 원본 프레임 좌표로 되돌림
                        val p = mapBack(lms[i].x(), lms[i].y(), rot)
                        // Landmarks arrive normalised to the upright bitmap; after mapping back,
                        // they are scaled to frame pixels.
                        xs[i] = p[0] * w; ys[i] = p[1] * h
                    }
                    // A null from buildMask, no face or an exception all clear the mask, so frames
                    // fall back to the default ellipse.
                    mask = buildMask(xs, ys, w, h)
                } else mask = null
            } catch (e: Throwable) { android.util.Log.w("BeautyEngine", "detect: ${e.message}"); mask = null } finally { bmp.recycle(); detecting.set(false) }
        }
    }

    // normalized(업라이트) → 원본 프레임 정규화 좌표
    private fun mapBack(nx: Float, ny: Float, rot: Int): FloatArray = when (rot) {
        // Inverse of uprightBitmap's sampling: at 90, upright point (nx, ny) came from frame point
        // (ny, 1−nx).
        90 -> floatArrayOf(ny, 1f - nx)
        180 -> floatArrayOf(1f - nx, 1f - ny)
        270 -> floatArrayOf(1f - ny, nx)
        else -> floatArrayOf(nx, ny)
    }

    /**
     * Nearest-neighbour samples every step-th frame pixel into an upright RGB bitmap; rotations of
     * 90 and 270 swap width and height.
     */
    private fun uprightBitmap(w: Int, h: Int, step: Int, rot: Int): Bitmap {
        val sw = w / step; val sh = h / step
        val ow = if (rot == 90 || rot == 270) sh else sw; val oh = if (rot == 90 || rot == 270) sw else sh
        val px = IntArray(ow * oh)
        for (oy in 0 until oh) for (ox in 0 until ow) {
            // 업라이트 좌표(ox,oy) ← 회전 전 센서 좌표(sx,sy)
            val sx: Int; val sy: Int
            when (rot) {
                90 -> { sx = oy; sy = sh - 1 - ox }
                180 -> { sx = sw - 1 - ox; sy = sh - 1 - oy }
                270 -> { sx = sw - 1 - oy; sy = ox }
                else -> { sx = ox; sy = oy }
            }
            // Clamping keeps scaled coordinates inside the frame when width or height is not a
            // multiple of step.
            val fx = minOf(w - 1, sx * step); val fy = minOf(h - 1, sy * step)
            px[oy * ow + ox] = yuvToRgb(fx, fy, w)
        }
        return Bitmap.createBitmap(px, ow, oh, Bitmap.Config.ARGB_8888)
    }

    /**
     * Reads yArr, uArr and vArr directly, so it must run before applyEffects modifies them;
     * coefficients are the usual BT.601 full-range ones.
     */
    private fun yuvToRgb(x: Int, y: Int, w: Int): Int {
        val cw = (w + 1) / 2
        val Y = yArr[y * w + x].toInt() and 0xFF
        val U = (uArr[(y / 2) * cw + x / 2].toInt() and 0xFF) - 128
        val V = (vArr[(y / 2) * cw + x / 2].toInt() and 0xFF) - 128
        val r = clamp(Y + 1.402f * V); val g = clamp(Y - 0.344f * U - 0.714f * V); val b = clamp(Y + 1.772f * U)
        return android.graphics.Color.rgb(r, g, b)
    }

    // ── 마스크 생성: 얼굴특징 제거 블롭(피부), 입술 ──
    private fun buildMask(lmx: FloatArray, lmy: FloatArray, w: Int, h: Int): FaceMask? {
        // 바운딩
        var minx = Float.MAX_VALUE; var maxx = 0f; var miny = Float.MAX_VALUE; var maxy = 0f
        // The bounding box covers only face-oval landmarks, and indices beyond the landmark count
        // are ignored.
        for (i in FACE_OVAL) if (i < lmx.size) { minx = min(minx, lmx[i]); maxx = max(maxx, lmx[i]); miny = min(miny, lmy[i]); maxy = max(maxy, lmy[i]) }
        // An empty or degenerate box returns null.
        if (maxx <= minx || maxy <= miny) return null
        // Pads 8% horizontally and 10% vertically: a 200×260 oval gains 16 and 26 pixels per side.
        val padx = (maxx - minx) * 0.08f; val pady = (maxy - miny) * 0.10f
        val x0 = maxOf(0, (minx - padx).toInt()); val y0 = maxOf(0, (miny - pady).toInt())
        val x1 = minOf(w, (maxx + padx).toInt()); val y1 = minOf(h, (maxy + pady).toInt())
        val step = 2
        val mw = (x1 - x0) / step; val mh = (y1 - y0) / step
        // Grids smaller than 8 cells in either direction return null.
        if (mw < 8 || mh < 8) return null

        val skinB = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888)
        val lipB2 = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888)
        val cs = Canvas(skinB); val cl = Canvas(lipB2)
        val pw = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // CLEAR mode erases alpha, cutting holes in what was already painted.
        val pc = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        // Joins the listed landmarks in order as a closed polygon in mask-grid coordinates.
        fun poly(idx: IntArray, canvas: Canvas, paint: Paint) {
            val p = android.graphics.Path()
            var first = true
            for (i in idx) if (i < lmx.size) {
                // 마스크(mw×mh) 좌표 = (절대좌표 - 패딩원점) / step
                val px = (lmx[i] - x0) / step; val py = (lmy[i] - y0) / step
                if (first) { p.moveTo(px, py); first = false } else p.lineTo(px, py)
            }
            p.close(); canvas.drawPath(p, paint)
        }
        // 얼굴 윤곽을 채우고 눈/눈썹/입을 제거
        poly(FACE_OVAL, cs, pw)
        // Holes for the eyes, brows and whole mouth leave only skin in the skin mask.
        poly(LEFT_EYE, cs, pc); poly(RIGHT_EYE, cs, pc)
        poly(LEFT_BROW, cs, pc); poly(RIGHT_BROW, cs, pc)
        poly(OUTER_LIP, cs, pc)         // 입 전체 구멍
        poly(OUTER_LIP, cl, pw)         // 입술 마스크 = 입 전체 윤곽
        poly(INNER_LIP, cl, pc)         // 입안 구멍

        // 경계 페더는 따로 하지 않고 안티앨리어싱 알파를 블렌드 가중치로 그대로 쓴다.

        val skinA = alpha(skinB, mw, mh)
        val lipA = alpha(lipB2, mw, mh)
        // Only the alpha bytes are kept, and the bitmaps are recycled at once.
        skinB.recycle(); lipB2.recycle()
        return FaceMask(x0, y0, mw, mh, step, skinA, lipA)
    }

    /**
     * Extracts the top byte of each ARGB pixel.
     */
    private fun alpha(b: Bitmap, w: Int, h: Int): ByteArray {
        val px = IntArray(w * h); b.getPixels(px, 0, w, 0, 0, w, h)
        val out = ByteArray(w * h)
        for (i in px.indices) out[i] = (((px[i] ushr 24) and 0xFF)).toByte()
        return out
    }

    /**
     * Forward BT.601 conversion matching yuvToRgb: for example, (200, 40, 60) gives U 110 and V
     * 206.
     */
    private fun rgb2uv(r: Int, g: Int, b: Int): IntArray {
        val u = 128 + (-0.169f * r - 0.331f * g + 0.5f * b)
        val v = 128 + (0.5f * r - 0.419f * g - 0.081f * b)
        return intArrayOf(clamp(u), clamp(v))
    }

    fun release() {
        // Closes the model on the detector thread after any pending detection; errors are ignored.
        runCatching { detector.execute { runCatching { landmarker?.close() }; landmarker = null } }
        // Shutdown still lets the queued close task run before the thread ends.
        runCatching { detector.shutdown() }
    }

    /**
     * Face-mesh landmark indices listed in drawing order; poly joins each array in sequence and
     * closes the path.
     */
    companion object {
        // MediaPipe Face Mesh 랜드마크 인덱스 (다각형 윤곽)
        val OUTER_LIP = intArrayOf(61,185,40,39,37,0,267,269,270,409,291,375,321,405,314,17,84,181,91,146)   // 입 전체 윤곽(상+하 합침)
        val INNER_LIP = intArrayOf(78,191,80,81,82,13,312,311,310,415,308,324,318,402,317,14,87,178,88,95)  // 입안
        val FACE_OVAL = intArrayOf(10,338,297,332,284,251,389,356,454,323,361,288,397,365,379,378,400,377,152,148,176,149,150,136,172,58,132,93,234,127,162,21,54,103,67,109)
        val LEFT_EYE = intArrayOf(33,7,163,144,145,153,154,155,133,173,157,158,159,160,161,246)
        val RIGHT_EYE = intArrayOf(362,382,381,380,374,373,390,249,263,466,388,387,386,385,384,398)
        val LEFT_BROW = intArrayOf(70,63,105,66,107,55,65,52,53,46)
        val RIGHT_BROW = intArrayOf(300,293,334,296,336,285,295,282,283,276)
    }
}
