package com.talvovia.app2.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random
import livekit.org.webrtc.GlShader
import livekit.org.webrtc.GlUtil

/**
 * ShaderSelfTest — rulează o dată shader-ul din `GpuBeautyEngine` pe o imagine sintetică,
 * fără cameră, pe o suprafaţă EGL offscreen.
 *
 * Scrie in.png şi out.png în dosarul filesDir/shadertest. Numără pixelii negri şi verzi
 * din rezultat şi spune un verdict în logcat, sub tag-ul ShaderTest.
 */
object ShaderSelfTest {

  private const val TAG = "ShaderTest"

  /** Imagine de test: ovalul feței, doi ochi și o gură pe un fundal în dungi, cu zgomot. */
  private fun face(w: Int, h: Int): Bitmap {
    // ARGB_8888 keeps the alpha channel, so in.png and the drawn texture are fully opaque.
    val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bm)
    c.drawColor(Color.rgb(90, 110, 140))

    // fundal în dungi orizontale, una la fiecare 7 pixeli
    val bg = Paint()
    for (y in 0 until h step 7) {
      bg.color = Color.rgb(86 + (y % 9), 106 + (y % 7), 136)
      c.drawRect(0f, y.toFloat(), w.toFloat(), (y + 3).toFloat(), bg)
    }

    val p = Paint(Paint.ANTI_ALIAS_FLAG)
    // ten cald
    p.color = Color.rgb(226, 190, 165)
    c.drawOval(w * 0.18f, h * 0.10f, w * 0.82f, h * 0.95f, p)
    // puţin zgomot pe ten
    val rnd = Random(7)
    repeat(4000) {
      val x = w * (0.2f + rnd.nextFloat() * 0.6f)
      val y = h * (0.12f + rnd.nextFloat() * 0.80f)
      p.color = Color.argb(60, 150 + rnd.nextInt(60), 110 + rnd.nextInt(50), 95 + rnd.nextInt(40))
      c.drawCircle(x, y, 0.8f, p)
    }
    // ochi
    p.color = Color.rgb(35, 30, 28)
    c.drawOval(w * 0.32f, h * 0.40f, w * 0.44f, h * 0.47f, p)
    c.drawOval(w * 0.56f, h * 0.40f, w * 0.68f, h * 0.47f, p)
    // gură
    p.color = Color.rgb(150, 70, 70)
    c.drawOval(w * 0.40f, h * 0.68f, w * 0.60f, h * 0.76f, p)

    // zgomot gaussian peste toată imaginea, ca la o cameră
    val px = IntArray(w * h)
    bm.getPixels(px, 0, w, 0, 0, w, h)
    for (i in px.indices) {
      // One Gaussian value is added to all three channels, so the noise changes brightness, not
      // hue. Results outside 0..255 are clamped.
      val n = (rnd.nextGaussian() * 9).toInt()
      val r = (px[i] shr 16 and 0xff) + n
      val g = (px[i] shr 8 and 0xff) + n
      val b = (px[i] and 0xff) + n
      px[i] = Color.rgb(r.coerceIn(0, 255), g.coerceIn(0, 255), b.coerceIn(0, 255))
    }
    bm.setPixels(px, 0, w, 0, 0, w, h)
    return bm
  }

  private fun save(bm: Bitmap, f: File) {
    FileOutputStream(f).use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  private fun test(context: Context) {
    val W = 256
    val H = 256
    val input = face(W, H)
    val dir = File(context.filesDir, "shadertest").apply { mkdirs() }
    save(input, File(dir, "in.png"))

    // ── EGL pe o suprafață pbuffer offscreen
    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)
    val cfg = arrayOfNulls<EGLConfig>(1)
    val nc = IntArray(1)
    EGL14.eglChooseConfig(
      display,
      intArrayOf(
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_NONE,
      ), 0, cfg, 0, 1, nc, 0,
    )
    // The rendering context gets no share context. The reader thread below shares with this one.
    val ctx = EGL14.eglCreateContext(
      display, cfg[0], EGL14.EGL_NO_CONTEXT, intArrayOf(0x3098, 2, EGL14.EGL_NONE), 0,
    )
    val surf = EGL14.eglCreatePbufferSurface(
      display, cfg[0], intArrayOf(EGL14.EGL_WIDTH, W, EGL14.EGL_HEIGHT, H, EGL14.EGL_NONE), 0,
    )
    if (!EGL14.eglMakeCurrent(display, surf, surf, ctx)) {
      Log.e(TAG, "eglMakeCurrent failed"); return
    }
    Log.i(TAG, "GL ${GLES20.glGetString(GLES20.GL_VERSION)} · ${GLES20.glGetString(GLES20.GL_RENDERER)}")

    // ── textura de intrare, un 2D simplu
    val tex = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D)
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex)
    // texImage2D puts bitmap row 0 at t=0.
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, input, 0)

    // ── se compilează?
    val prog = try {
      // The plain 2D variant is drawn. The OES variant is only checked for compiling, because a
      // Bitmap can only fill a 2D texture.
      GlShader(GpuBeautyEngine.VERTEX, GpuBeautyEngine.fragment(false))
    } catch (t: Throwable) {
      Log.e(TAG, "SHADER WOULD NOT COMPILE: ${t.message}")
      EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
      EGL14.eglDestroySurface(display, surf)
      EGL14.eglDestroyContext(display, ctx)
      EGL14.eglTerminate(display)
      return
    }
    Log.i(TAG, "shader compiled")

    // ── randare: un quad pe tot, textura întinsă
    prog.useProgram()
    // The strip order (-1,-1), (1,-1), (-1,1), (1,1) gives two triangles that cover the whole
    // viewport.
    val quad = GlUtil.createFloatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    val uv = GlUtil.createFloatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex)
    GLES20.glUniform1i(prog.getUniformLocation("tex"), 0)
    GLES20.glUniformMatrix4fv(
      prog.getUniformLocation("texMatrix"), 1, false,
      floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f), 0,
    )
    GLES20.glUniform2f(prog.getUniformLocation("texel"), 1f / W, 1f / H)
    GLES20.glUniform1f(prog.getUniformLocation("smoothAmt"), 0.90f)
    GLES20.glUniform1f(prog.getUniformLocation("whitenAmt"), 0.50f)
    GLES20.glUniform1f(prog.getUniformLocation("warmAmt"), 0.30f)
    GLES20.glUniform4f(prog.getUniformLocation("face"), 0.50f, 0.50f, 0.35f, 0.42f)
    GLES20.glUniform1f(prog.getUniformLocation("faceOn"), 1f)
    GLES20.glUniform1f(prog.getUniformLocation("bgQuiet"), 0.55f)
    // uniformele care lipsesc din programul compilat se semnalează în log
    for (u in listOf("tex","texMatrix","texel","smoothAmt","whitenAmt","warmAmt","face","faceOn","bgQuiet")) {
      // A location of -1 means the uniform is missing or was optimised away. glUniform calls on -1
      // are silently ignored, so this log is the only sign.
      if (prog.getUniformLocation(u) < 0) Log.w(TAG, "uniform '$u' NOT FOUND in the compiled program")
    }
    prog.setVertexAttribArray("pos", 2, quad)
    prog.setVertexAttribArray("tc", 2, uv)

    GLES20.glViewport(0, 0, W, H)
    // fundal verde: dacă desenul nu scrie nimic, rezultatul rămâne verde
    GLES20.glClearColor(0f, 1f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    val ge = GLES20.glGetError()
    Log.i(TAG, "draw done · glGetError=$ge${if (ge == 0) " (clean)" else " (ERROR)"}")

    // ── citire + salvare
    val buf = ByteBuffer.allocateDirect(W * H * 4).order(ByteOrder.nativeOrder())
    // glReadPixels returns the bottom row first. Since t=0 was drawn at the bottom, bitmap row 0
    // lands back in row 0 and out.png comes out upright.
    GLES20.glReadPixels(0, 0, W, H, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
    buf.rewind()
    val out = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
    // ARGB_8888 is stored as R, G, B, A bytes, which is the same order as GL_RGBA reads.
    out.copyPixelsFromBuffer(buf)
    save(out, File(dir, "out.png"))

    // ── verdict
    val black = out.run { IntArray(W * H).also { getPixels(it, 0, W, 0, 0, W, H) } }
    var dark = 0
    var green = 0
    for (p in black) {
      val r = p shr 16 and 0xff
      val g = p shr 8 and 0xff
      val b = p and 0xff
      if (r < 8 && g < 8 && b < 8) dark++
      if (r < 40 && g > 200 && b < 40) green++
    }
    // Integer division truncates. With 65536 pixels, "> 90" needs at least 59638 dark pixels
    // (91%).
    val darkPct = dark * 100 / (W * H)
    val greenPct = green * 100 / (W * H)
    // The black check runs first, so an image that is mostly black and also mostly green counts as
    // black.
    val verdict = when {
      darkPct > 90 -> "SHADER OUTPUT IS BLACK — the shader itself is at fault"
      greenPct > 90 -> "nothing drew at all — the draw call did not run"
      else -> "SHADER WORKS — the fault is in the camera plumbing, not the shader"
    }
    Log.i(TAG, "result · black=$darkPct% green=$greenPct% → $verdict")
    Log.i(TAG, "wrote ${dir.absolutePath}/in.png and out.png")

    // ── varianta OES se compilează?
    try {
      val oes = GlShader(GpuBeautyEngine.VERTEX, GpuBeautyEngine.fragment(true))
      Log.i(TAG, "OES variant compiled")
      oes.release()
    } catch (t: Throwable) {
      Log.e(TAG, "OES VARIANT WILL NOT COMPILE: ${t.message}")
    }

    // ── aceeaşi textură citită de pe alt fir, dintr-un context care o partajează
    var otherBlack = false
    var otherRead = false
    val t = Thread {
      val dd = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
      EGL14.eglInitialize(dd, IntArray(1), 0, IntArray(1), 0)
      val cc = arrayOfNulls<EGLConfig>(1)
      EGL14.eglChooseConfig(dd, intArrayOf(
          EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
          EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
          EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
          EGL14.EGL_ALPHA_SIZE, 8,
          EGL14.EGL_NONE), 0, cc, 0, 1, IntArray(1), 0)
      // The share context lets the `tex` name be used here. `ctx` is destroyed only after the join
      // below.
      val other = EGL14.eglCreateContext(dd, cc[0], ctx,
          intArrayOf(0x3098, 2, EGL14.EGL_NONE), 0)
      val s = EGL14.eglCreatePbufferSurface(dd, cc[0],
          intArrayOf(EGL14.EGL_WIDTH, W, EGL14.EGL_HEIGHT, H, EGL14.EGL_NONE), 0)
      if (EGL14.eglMakeCurrent(dd, s, s, other)) {
        // textura legată la un framebuffer, ca să poată fi citită din acest context
        val fb = IntArray(1).also { GLES20.glGenFramebuffers(1, it, 0) }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0])
        // The framebuffer reads back `tex` itself, which holds the uploaded input, not the
        // viewport.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, tex, 0)
        val pix = ByteBuffer.allocateDirect(W * H * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, W, H, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pix)
        pix.rewind()
        var dark = 0
        var i = 0
        while (i < W * H) {                     // eşantion: un pixel din 37
          val r = pix[i * 4].toInt() and 0xff
          val g = pix[i * 4 + 1].toInt() and 0xff
          val b = pix[i * 4 + 2].toInt() and 0xff
          if (r < 8 && g < 8 && b < 8) dark++
          i += 37
        }
        // Sampling every 37th pixel of 65536 gives 1772 samples. The threshold is 65536/37*9/10 =
        // 1593 in integer maths, so more than 1593 samples must be dark.
        otherBlack = dark > W * H / 37 * 9 / 10
        otherRead = true
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteFramebuffers(1, fb, 0)
      }
      EGL14.eglDestroySurface(dd, s)
      EGL14.eglDestroyContext(dd, other)
    }
    t.start()
    // The verdict is logged only after the reader has finished. A reader that could not make its
    // context current reports as "could not read".
    t.join()
    Log.i(TAG, "cross-context read · " + when {
      !otherRead -> "COULD NOT READ from a shared context — sharing is not working"
      otherBlack -> "BLACK from the other context — the texture was handed over unfinished"
      else -> "OK · another context sees the drawn pixels"
    })

    prog.release()
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    EGL14.eglDestroySurface(display, surf)
    EGL14.eglDestroyContext(display, ctx)
    EGL14.eglTerminate(display)
  }

  /** Rulează totul pe un fir separat; rezultatul ajunge la logcat sub tag-ul ShaderTest. */
  fun run(ctx: Context) {
    // The daemon thread does not keep the process alive. The EGL contexts are bound to this
    // thread, not to the caller.
    Thread {
      try {
        test(ctx)
      } catch (t: Throwable) {
        Log.e(TAG, "self-test crashed: $t", t)
      }
    }.apply { name = "shader-self-test"; isDaemon = true; start() }
  }

  /**
   * The self-test thread's body as a callable step (FaceInitRunnable's second kind): test(ctx),
   * a crash logged under ShaderTest instead of escaping the thread.
   */
  @JvmStatic
  fun runSelfTestSafely(ctx: Context) {
    try {
      test(ctx)
    } catch (t: Throwable) {
      Log.e(TAG, "self-test crashed: $t", t)
    }
  }
}
