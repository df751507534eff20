package com.talvovia.app2.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoSink
import livekit.org.webrtc.VideoTrack

/**
 * The pixel probe.
 *
 * Writes one PNG per stage once it is armed:
 *
 *   A  the frame fresh off the camera
 *   B  the frame after the beauty filter  (read back from the GL context)
 *   C  the frame the remote user received  (I420 bytes, from the track)
 *
 * Trigger:   a file named qx_pixel_probe in the external files dir
 * Output:    qx-pixels/<stamp>_A_*.png
 *            qx-pixels/<stamp>_B_*.png
 *            qx-pixels/<stamp>_C_*.png
 */
public object QxPixelProbe {
	private const val TAG = "QxPixels"

	@Volatile private var armed: Boolean = false

	@Volatile private var dir: File? = null

	// What the capture was asked for, recorded by requested().
	@Volatile private var reqW: Int = 0
	@Volatile private var reqH: Int = 0
	@Volatile private var reqFps: Int = 0

	// The capture path is logged once per arming.
	@Volatile private var pathLogged: Boolean = false

	// Each stage is captured once per arming.
	@Volatile private var wantA = false
	@Volatile private var wantB = false
	@Volatile private var wantC = false
	@Volatile private var stamp = ""

	/** Arms the probe when the trigger file exists. */
	public fun check(ctx: Context) {
		runCatching {
			val outDir = File(ctx.getExternalFilesDir(null), "qx-pixels")
			val trigger = File(ctx.getExternalFilesDir(null), "qx_pixel_probe")

			// Once armed, the probe stays armed. The trigger is only looked at while it is
			// unarmed, and the stamp and want flags are set once per arming.
			if (armed) return
			armed = trigger.exists()
			if (!armed) return

			if (!outDir.exists()) outDir.mkdirs()
			dir = outDir
			wantA = true
			wantB = true
			wantC = true
			pathLogged = false
			stamp = SimpleDateFormat("HHmmss", Locale.US).format(Date())
			Log.i(TAG, "── pixel probe ARMED · writing to ${outDir.absolutePath} ──")
			logCamera(ctx)
		}
	}

	public fun isArmed(): Boolean = armed

	/**
	 * Logs what each camera has to offer.
	 */
	private fun logCamera(ctx: Context) {
		runCatching {
			val mgr = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
			for (id in mgr.cameraIdList) {
				val c = mgr.getCameraCharacteristics(id)
				val facing = when (c.get(CameraCharacteristics.LENS_FACING)) {
					CameraCharacteristics.LENS_FACING_FRONT -> "front"
					CameraCharacteristics.LENS_FACING_BACK -> "back"
					else -> "other"
				}
				val map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

				val tex = map?.getOutputSizes(SurfaceTexture::class.java)
					?.sortedByDescending { it.width * it.height }
					?.take(10)
					?.joinToString(", ") { "${it.width}x${it.height}" }

				Log.i(TAG, "── camera $id · $facing ──")
				Log.i(TAG, "  sensor active   ${c.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)}")
				Log.i(TAG, "  texture sizes   ${tex ?: "?"}")
				Log.i(TAG, "  noise reduction ${c.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES)?.joinToString(", ") ?: "?"}")
				Log.i(TAG, "  edge modes      ${c.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES)?.joinToString(", ") ?: "?"}")
				Log.i(TAG, "  AE modes        ${c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)?.joinToString(", ") ?: "?"}")
				Log.i(TAG, "  AE fps ranges   ${c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)?.joinToString(", ") ?: "?"}")
				Log.i(TAG, "  stabilisation   ${c.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)?.joinToString(", ") ?: "?"}")
				Log.i(TAG, "  hardware level  ${c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)}")
			}
		}.onFailure { Log.w(TAG, "camera characteristics unavailable: ${it.message}") }
	}

	/**
	 * Records the capture size that was requested.
	 */
	public fun requested(reqW: Int, reqH: Int, reqFps: Int) {
		this.reqW = reqW
		this.reqH = reqH
		this.reqFps = reqFps
		Log.i(TAG, "capture requested: ${reqW}x$reqH @$reqFps")
	}

	/**
	 * Logs what the first frame actually is, and how it relates to what was asked.
	 */
	public fun logCapturePath(frame: VideoFrame) {
		if (!armed) return
		if (pathLogged) return
		pathLogged = true

		val reqW = this.reqW
		val reqH = this.reqH
		val reqFps = this.reqFps

		val buf = frame.buffer
		val tex = buf as? VideoFrame.TextureBuffer
		val m = tex?.transformMatrix

		val v = FloatArray(9)
		if (m != null) {
			m.getValues(v)
		}

		Log.i(TAG, "── capture path ──")
		Log.i(TAG, "  requested        ${reqW}x$reqH @$reqFps")
		Log.i(TAG, "  VideoFrame       ${buf.width}x${buf.height}  rotation ${frame.rotation}°  aspect ${"%.4f".format(buf.width.toFloat() / buf.height)}")

		if (reqW > 0 && reqH > 0) {
			val reqAspect = reqW.toFloat() / reqH
			// Cross-multiplying avoids float rounding. For example, 1280x720 against 1920x1080
			// gives 1280*1080 = 720*1920 = 1382400, the same aspect.
			val same = buf.width * reqH == buf.height * reqW
			Log.i(
				TAG,
				"  requested aspect ${"%.4f".format(reqAspect)}" +
					(if (same) "   (same aspect)" else "   <-- ASPECT DIFFERS · the frame was cropped, or the sensor mode is not the one we asked for"),
			)
			if (buf.width != reqW || buf.height != reqH) {
				Log.w(
					TAG,
					"  SIZE DIFFERS · asked ${reqW}x$reqH, got ${buf.width}x${buf.height} · ${"%.1f".format(buf.width * buf.height * 100f / (reqW * reqH))}% of the pixels we asked for",
				)
			}
		} else {
			Log.w(TAG, "  requested size not recorded · cannot compare")
		}

		Log.i(TAG, "  buffer class     ${buf.javaClass.simpleName}  texture=${tex != null}${if (tex != null) "  type=${tex.type}" else ""}")

		if (m != null) {
			Log.i(TAG, "  transform        [${v.joinToString(", ") { "%.2f".format(it) }}]")
			// A matrix whose diagonal scale is not 1 crops the texture.
			val scaleX = kotlin.math.abs(v[0])
			val scaleY = kotlin.math.abs(v[4])
			val scaled = !(scaleX in 0.999f..1.001f && scaleY in 0.999f..1.001f)
			if (scaled) {
				Log.w(TAG, "  transform SCALES the texture · the frame is a crop of the sensor output")
			}
		}
	}

	public fun captureA(frame: VideoFrame) {
		// The flag is cleared before the attempt, so a failed capture is not retried until the
		// probe is armed again.
		if (!armed || !wantA) return
		wantA = false
		runCatching {
			// When no I420 buffer is available, this returns from captureA without writing
			// anything.
			val i420 = frame.buffer.toI420() ?: return
			val bmp = i420ToBitmap(i420)
			// The bitmap holds its own pixels, so the I420 buffer can be released before the
			// write.
			i420.release()
			write(bmp, "A_camera_${frame.buffer.width}x${frame.buffer.height}")
		}.onFailure { Log.w(TAG, "A failed: ${it.message}") }
	}

	/**
	 * Call with the size you rendered at.
	 */
	public fun captureB(width: Int, height: Int) {
		if (!armed || !wantB) return
		wantB = false
		runCatching {
			// Tightly packed RGBA, 4 bytes per pixel. This must run on the thread whose GL context
			// holds the rendered frame.
			val buf = ByteBuffer.allocateDirect(width * height * 4)
			GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
			// copyPixelsFromBuffer reads from the buffer's position, so it is set back to 0.
			buf.rewind()
			val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			bmp.copyPixelsFromBuffer(buf)

			// GLES is bottom-left origin. Flip once, here, so the PNG is upright.
			val matrix = Matrix().apply { preScale(1f, -1f) }
			val flipped = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false)
			bmp.recycle()
			write(flipped, "B_beauty_${width}x$height")
		}.onFailure { Log.w(TAG, "B failed: ${it.message}") }
	}

	public fun captureC(frame: VideoFrame, who: String) {
		// No armed check here. wantC only becomes true in check(), so a capture still only happens
		// after arming.
		if (!wantC) return
		wantC = false
		runCatching {
			val i420 = frame.buffer.toI420() ?: return
			val bmp = i420ToBitmap(i420)
			i420.release()
			write(bmp, "C_remote_${who}_${frame.buffer.width}x${frame.buffer.height}")
		}.onFailure { Log.w(TAG, "C failed: ${it.message}") }
	}

	/** Listens as a normal sink and lets go after one frame. */
	/** Removes a remote probe's [sink] from [track] (posted to the main thread from the sink's first frame). */
	@JvmStatic
	public fun detachSink(sink: VideoSink, track: VideoTrack) {
		runCatching { track.removeSink(sink) }
	}

	public fun attachRemote(track: VideoTrack, who: String) {
		if (!armed || !wantC) return
		val sink = object : VideoSink {
			private var taken = false
			override fun onFrame(frame: VideoFrame) {
				// onFrame can run again before the posted removal does, so only the first frame is
				// captured.
				if (taken) return
				taken = true
				captureC(frame, who)
				// The sink is removed later on the main thread, not from inside its own callback.
				Handler(Looper.getMainLooper()).post(PairRunnable(3, this, track))
			}
		}
		runCatching {
			track.addSink(sink)
			Log.i(TAG, "remote probe attached to $who")
		}
	}

	/**
	 * Mean absolute difference of the green channel between horizontally
	 * adjacent pixels, on every fourth row, times 100.
	 */
	private fun detail(b: Bitmap): Int {
		val w = b.width
		val h = b.height
		if (w < 4 || h < 4) return 0
		var sum = 0L
		var n = 0
		val row = IntArray(w)
		var y = 0
		while (y < h) {
			b.getPixels(row, 0, w, 0, y, w, 1)
			var x = 1
			while (x < w) {
				// Bits 8..15 of an ARGB int are green.
				val l = (row[x - 1] shr 8) and 0xff
				val r = (row[x] shr 8) and 0xff
				sum += kotlin.math.abs(r - l)
				n++
				x++
			}
			row.copyOf(w)
			y += 4
		}
		// Times 100 keeps two decimals in an Int. For example, a mean step of 3.57 gives 357.
		// Bitmaps smaller than 4x4 give 0.
		return if (n > 0) (sum * 100 / n).toInt() else 0
	}

	private fun i420ToBitmap(i: VideoFrame.I420Buffer): Bitmap {
		val w = i.width
		val h = i.height
		val yB = i.dataY
		val uB = i.dataU
		val vB = i.dataV
		val yS = i.strideY
		val uS = i.strideU
		val vS = i.strideV

		val argb = IntArray(w * h)
		for (py in 0 until h) {
			for (px in 0 until w) {
				val y = (yB[py * yS + px].toInt() and 0xff) - 16
				// U and V are half resolution in both directions, so each chroma sample covers a
				// 2x2 block of luma; strides are used because rows may be padded.
				val u = (uB[(py / 2) * uS + px / 2].toInt() and 0xff) - 128
				val v = (vB[(py / 2) * vS + px / 2].toInt() and 0xff) - 128
				// Limited-range BT.601: luma runs 16..235. For example, Y=235 with U=V=128 gives
				// 1.164 * 219 = 254.9, which truncates to 254, near white.
				val r = (1.164f * y + 1.596f * v).toInt().coerceIn(0, 255)
				val g = (1.164f * y - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
				val b = (1.164f * y + 2.017f * u).toInt().coerceIn(0, 255)
				argb[py * w + px] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
			}
		}
		return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888)
	}

	private fun write(bmp: Bitmap, name: String) {
		// With no output dir set, nothing is written and the bitmap is not recycled.
		val d = dir ?: return
		val f = File(d, "${stamp}_$name.png")
		f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
		// detail() has to run before the recycle below, because it reads the pixels.
		Log.i(TAG, "wrote ${f.name} · ${f.length() / 1024} KB · detail index ${detail(bmp)} (higher = more texture surviving)")
		bmp.recycle()
	}
}
