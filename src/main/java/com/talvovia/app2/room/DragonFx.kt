package com.talvovia.app2.room

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/** How long the dragon flies across the room, in seconds (GiftFxLayer holds the layer 10.4 s). */
private const val DRAGON_SECONDS = 10.4f

/** Distance between two body segments, in px (DragonState lays them out 38 apart). */
private const val SEG_GAP = 38f

private val Gold = Color(0xFFFFC83D)
private val Crimson = Color(0xFFD7263D)
private val Fire = Color(0xFFFF7A1A)

/**
 * The "dragon" gift effect: a dragon of [DragonState.n] segments flies across the layer in a wave,
 * roaring three times (at [DragonState.roarAt] seconds: a white flash, its head swells and it
 * breathes fire) while embers fall from its body. [sound], when given, plays once from the start.
 * [onDone] runs when the flight is over.
 */
@Composable
fun DragonScene(sound: String?, onDone: () -> Unit) {
    val done by rememberUpdatedState(onDone)
    DisposableEffect(sound) {
        val player = sound?.let { openPlayer(it, DragonPreparedListener(0)) }
        onDispose { player?.let { releasePlayer(it) } }
    }
    val scene = remember { mutableStateOf<DragonState?>(null) }
    val width = remember { mutableStateOf(0) }
    val height = remember { mutableStateOf(0) }
    val time = remember { mutableFloatStateOf(0f) }
    var state by scene
    var t by time
    LaunchedEffect(Unit) {
        val start = withFrameNanos { it }
        var last = start
        while (t < DRAGON_SECONDS) {
            val now = withFrameNanos { it }
            val dt = ((now - last) / 1e9f).coerceIn(0f, 0.05f)
            last = now
            t = (now - start) / 1e9f
            state?.let { stepDragon(it, width.value.toFloat(), height.value.toFloat(), t, dt) }
        }
        done()
    }
    @Suppress("UNCHECKED_CAST")
    Canvas(
        Modifier.fillMaxSize().onSizeChanged {
            width.value = it.width
            height.value = it.height
            if (state == null && it.width > 0) state = DragonState(it.width.toFloat(), it.height.toFloat())
        },
        onDraw = RoomActionFn(scene, width, height, time) as DrawScope.() -> Unit,
    )
}

/**
 * The scene's draw (RoomActionFn kind 4): once the layer has a size ([width] x [height] px), the
 * dragon of [scene] at [t]; reading [t] redraws it on every frame.
 */
internal fun onCanvasDraw(scene: MutableState<DragonState?>, width: MutableState<Int>, height: MutableState<Int>, t: MutableFloatState, scope: DrawScope): Any {
    if (t.floatValue >= 0f && width.value > 0 && height.value > 0) scene.value?.let { scope.drawDragon(it) }
    return Unit
}

/** Moves the scene ([width] x [height] px) on to [t] seconds ([dt] since the last frame): head, body, roars, particles. */
private fun stepDragon(s: DragonState, width: Float, height: Float, t: Float, dt: Float) {
    val seg = s.seg
    // The head crosses from off-screen left to beyond the right edge, far enough for the whole
    // body to pass.
    val head = seg[0]
    head.x = -300f + (width + 300f + s.n * SEG_GAP) * (t / DRAGON_SECONDS)
    head.y = height * 0.45f + sin(t * 1.7f) * height * 0.12f
    for (i in 1 until seg.size) {
        val prev = seg[i - 1]
        val cur = seg[i]
        val dx = prev.x - cur.x
        val dy = prev.y - cur.y
        val len = sqrt(dx * dx + dy * dy)
        if (len > SEG_GAP) {
            cur.x = prev.x - dx / len * SEG_GAP
            cur.y = prev.y - dy / len * SEG_GAP
        }
    }
    val roars = s.roarAt
    if (s.roared < roars.size && t >= roars[s.roared]) {
        s.roared = s.roared + 1
        s.flash = 1f
        s.hs = 1.5f
        repeat(40) {
            val a = (Random.nextFloat() - 0.5f) * 0.9f
            val v = 300f + Random.nextFloat() * 400f
            val life = 0.6f + Random.nextFloat() * 0.6f
            s.p.add(Prt(head.x, head.y, cos(a) * v, sin(a) * v, life, life, 6f + Random.nextFloat() * 8f, 1, -40f))
        }
    }
    s.flash = s.flash * exp(-dt * 3f)
    s.hs = 1f + (s.hs - 1f) * exp(-dt * 4f)
    // Two embers a frame from a random segment, falling.
    repeat(2) {
        val from = seg[Random.nextInt(seg.size)]
        val life = 0.8f + Random.nextFloat() * 0.8f
        s.p.add(Prt(from.x, from.y, (Random.nextFloat() - 0.5f) * 40f, -20f, life, life, 2f + Random.nextFloat() * 2f, 0, 60f))
    }
    val it = s.p.iterator()
    while (it.hasNext()) {
        val q = it.next()
        q.life = q.life - dt
        if (q.life <= 0f) { it.remove(); continue }
        q.vy = q.vy + q.g * dt
        q.x = q.x + q.vx * dt
        q.y = q.y + q.vy * dt
        if (q.kind == 1) q.r = q.r * (1f + dt * 0.8f)
    }
}

/** Draws the scene: embers and fire, the body from tail to head, the head, then the roar flash. */
private fun DrawScope.drawDragon(s: DragonState) {
    for (q in s.p) {
        val a = (q.life / q.max).coerceIn(0f, 1f)
        drawCircle(if (q.kind == 1) Fire.copy(alpha = a) else Gold.copy(alpha = a * 0.8f), q.r, Offset(q.x, q.y))
    }
    val seg = s.seg
    for (i in seg.indices.reversed()) {
        val f = i.toFloat() / seg.size
        val r = (1f - f) * 26f + 8f
        val c = Offset(seg[i].x, seg[i].y)
        drawCircle(lerp(Gold, Crimson, f), r, c)
        drawCircle(Color.Black.copy(alpha = 0.25f), r, c, style = Stroke(2f))
    }
    val head = Offset(seg[0].x, seg[0].y)
    val hr = 34f * s.hs
    drawCircle(Crimson, hr, head)
    drawCircle(Gold, hr * 0.72f, head + Offset(hr * 0.25f, 0f))
    // Horns and eyes face the flight direction (to the right).
    drawLine(Gold, head + Offset(-hr * 0.2f, -hr * 0.8f), head + Offset(-hr * 0.9f, -hr * 1.6f), 6f)
    drawLine(Gold, head + Offset(hr * 0.2f, -hr * 0.8f), head + Offset(-hr * 0.3f, -hr * 1.7f), 6f)
    drawCircle(Color.White, hr * 0.16f, head + Offset(hr * 0.45f, -hr * 0.3f))
    drawCircle(Color.Black, hr * 0.08f, head + Offset(hr * 0.5f, -hr * 0.3f))
    if (s.flash > 0.01f) drawRect(Color.White.copy(alpha = (s.flash * 0.35f).coerceIn(0f, 1f)))
}

/** A gift sound at [url] (resolved against the server) played once; nothing without a url. */
fun playSound(url: String?) {
    openPlayer(url ?: return, DragonPreparedListener(1))
}

/** A media player preparing [url] in the background; [prepared] starts it, it releases itself when done. */
private fun openPlayer(url: String, prepared: MediaPlayer.OnPreparedListener): MediaPlayer? {
    val address = ui.resolveUrl(url) ?: return null
    val mp = MediaPlayer()
    return runCatching {
        mp.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        )
        mp.setOnPreparedListener(prepared)
        mp.setOnCompletionListener(DragonCompletionListener())
        mp.setOnErrorListener { p, _, _ -> releasePlayer(p); true }
        mp.setDataSource(address)
        mp.prepareAsync()
        mp
    }.getOrElse { releasePlayer(mp); null }
}

/** A prepared one-shot sound starts (DragonPreparedListener, every kind but the scene's). */
fun startPlayer(mp: MediaPlayer) {
    runCatching { mp.start() }
}

/** The dragon's own sound starts from its beginning, in step with the flight (DragonPreparedListener kind 0). */
fun startScenePlayer(mp: MediaPlayer) {
    runCatching { mp.seekTo(0); mp.start() }
}

/** A finished (or failed, or no longer wanted) player lets go of its decoder. */
fun releasePlayer(mp: MediaPlayer) {
    runCatching { mp.release() }
}

/** Restart of [DragonScene] (StringComposeBlock kind 0): the scene run again with the caller's composer. */
fun composeDragonScene(sound: String?, onDone: () -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { DragonScene(sound, onDone) }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    return Unit
}
