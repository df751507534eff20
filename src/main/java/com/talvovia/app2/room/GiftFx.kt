/*
 * Shows one gift event at a time, the head of `events`, as a timed overlay. The overlay has icons
 * flying from the lower left to seat centres, a full-screen SVGA or dragon scene, sound and
 * vibration for higher tiers, and a banner that slides in. When the event's timer ends it reports
 * the event key through `onDone`. `giftEventOf` builds a `GiftEvent` from a poll message by
 * parsing its body text. Seat centres reach the layer through `LocalSeatPos`, which the two seat
 * modifiers fill in root coordinates; the layer subtracts its own root origin before using them.
 */
@file:JvmName("GiftFxKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.app.ActivityManager
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.PollMsg
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import app.ui2.AppColors.Accent
import ui.MiniAvatarOf
import ui.resolveUrl

// Seat centres in root coordinates: user ids as keys, seat cells under negated indexes.
val LocalSeatPos = staticCompositionLocalOf { mutableStateMapOf<Int, Offset>() }

@Composable
private fun ComboCount(n: Int) {
    // The scale restarts on every new count: it snaps back to 0.4 and springs to 1, so each combo
    // increment visibly pops.
    val s = remember { Animatable(0.4f) }
    LaunchedEffect(n) {
        s.snapTo(0.4f)
        s.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium))
    }
    Text(
        "×$n",
        Modifier.scale(s.value),
        color = Accent,
        fontSize = 20.sp,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.Black,
    )
}

@Composable
@JvmName("Flyer")
fun Flyer(ev: GiftEvent, i: Int, n: Int, from: Offset, to: Offset, big: Boolean) {
    // `t` drives progress along the path from 0 to 1, and `pop` is an extra scale that stays at 1
    // during the flight.
    val t = remember { Animatable(0f) }
    val pop = remember { Animatable(1f) }
    var show by remember { mutableStateOf(false) }
    // Random spread so several flyers of one burst don't overlap.
    val jx = remember { if (n > 1) (Random.nextFloat() - 0.5f) * 40f else 0f }
    val jy = remember { if (n > 1) (Random.nextFloat() - 0.5f) * 30f else 0f }
    // Runs once for each Flyer instance, and the parent's `key(head.qty)` creates new instances.
    // Flyers are staggered 60 ms apart when there are 8 or more, otherwise 110 ms apart, so with n
    // = 3 the third flyer waits 220 ms. Each flyer stays hidden until its turn, flies for 700 ms
    // (900 ms when big), then swells to 1.35 and shrinks to 0.
    LaunchedEffect(Unit) {
        delay((i * (if (n >= 8) 60 else 110)).toLong())
        show = true
        t.animateTo(1f, tween(if (big) 900 else 700, easing = CubicBezierEasing(0.3f, 0.1f, 0.25f, 1f)))
        pop.animateTo(1.35f, tween(120))
        pop.animateTo(0f, tween(220))
    }
    if (!show) return

    // Quadratic Bezier from sender to target, with the control point lifted above the path.
    val p = t.value
    val dx = to.x - from.x
    val dy = to.y - from.y
    // With dy = -700 the lift is -max(90, 245) = -245, or -305 when big. The control y is then the
    // midpoint plus -539, and the curve's apex rises about half that above the midpoint.
    val lift = -max(90f, abs(dy) * 0.35f) - (if (big) 60f else 0f)
    val cx = from.x + dx * 0.5f
    val cy = from.y + dy * 0.5f + lift * 2.2f
    val u = 1 - p
    // The jitter is weighted by `u`, so it fades to zero at p = 1 and every flyer of a burst lands
    // on the same target.
    val x = u * u * from.x + 2 * u * p * cx + p * p * to.x + jx * u
    val y = u * u * from.y + 2 * u * p * cy + p * p * to.y + jy * u
    // Scale grows from 0.5 to 1.15 over the first 18% of the flight. It then rises to 1.25, or 1.5
    // when big, by p = 0.55 and shrinks from there, ending at 0.9 in both cases. The pieces join
    // without jumps.
    val s = when {
        p < 0.18f -> 0.5f + p / 0.18f * 0.65f
        p < 0.55f -> 1.15f + (p - 0.18f) / 0.37f * (if (big) 0.35f else 0.1f)
        else -> (if (big) 1.5f else 1.25f) - (p - 0.55f) / 0.45f * (if (big) 0.6f else 0.35f)
    }
    val sc = pop.value * s
    val sz = if (big) 64.dp else 48.dp
    // The offset subtracts half the box size, so (x, y) is the centre of the gift.
    Box(
        Modifier
            .offset { IntOffset((x - sz.toPx() / 2).toInt(), (y - sz.toPx() / 2).toInt()) }
            .size(sz)
            .graphicsLayer {
                scaleX = sc
                scaleY = sc
                // Tilts from -20° at launch to +8° on arrival, and fades in over the first 10% of
                // the path.
                rotationZ = 28f * p - 20f
                alpha = if (p < 0.1f) p * 10 else 1f
            },
        contentAlignment = Alignment.Center,
    ) {
        // The halo appears only at the very end. Its alpha is 1 - pop clamped to 0..0.5, so it is
        // invisible while pop is at or above 1 and brightens as the gift shrinks away.
        if (p > 0.95f) {
            Box(
                Modifier
                    .size(sz * 1.6f)
                    .clip(CircleShape)
                    .background(Accent.copy(alpha = (1 - pop.value).coerceIn(0f, 0.5f)))
            )
        }
        GiftArt(ev, sz)
    }
}

@Composable
internal fun GiftArt(ev: GiftEvent, size: Dp) {
    // Without an icon the emoji is drawn at 70% of the box size, so 48 dp gives 33.6 sp.
    if (ev.icon != null) {
        GiftIcon(ev.icon, ev.name, Modifier.size(size))
    } else {
        Text(ev.emoji, fontSize = (size.value * 0.7f).sp)
    }
}

fun giftEventOf(
    m: PollMsg,
    iconUrl: String?,
    displayMs: Int,
    roomId: Int,
    sound: String? = null,
): GiftEvent? {
    val gid = m.gift_id ?: return null
    // "sent 5x" gives 5; a missing or unparsable count gives 1. The receiver is the shortest text
    // between " to " and the next " (", or empty.
    val qty = Regex("""sent (\d+)x""").find(m.body)?.groupValues?.get(1)?.toIntOrNull() ?: 1
    val receiver = Regex(""" to (.+?) \(""").find(m.body)?.groupValues?.get(1).orEmpty()
    // Only flat images serve as the icon; "3d:" assets don't.
    val art = iconUrl ?: m.gift_asset?.takeIf { it.endsWith(".png") || it.endsWith(".webp") }
    val icon = art?.takeIf { !it.startsWith("3d:") }?.let { resolveUrl(it) }
    // Arguments are positional and must match the constructor order. Missing fields fall back to
    // "gift", 🎁, tier 0, receiver 0, and the username or "" for the sender.
    return GiftEvent(
        m.id,
        gid,
        m.gift_name ?: "gift",
        m.gift_emoji ?: "🎁",
        icon,
        m.gift_asset?.let { resolveUrl(it) },
        m.gift_tier ?: 0,
        qty,
        m.display_name ?: m.username ?: "",
        resolveUrl(m.avatar_url),
        m.receiver_id ?: 0,
        receiver,
        displayMs,
        m.gift_effect,
        sound,
    )
}

@Composable
fun GiftFxLayer(
    events: List<GiftEvent>,
    onHead: (Int) -> Int? = { null },
    sound: Boolean = true,
    shake: Boolean = true,
    onDone: (Int) -> Unit,
) {
    val seatPos = LocalSeatPos.current

    // Root position and size of this layer; nothing flies until it is measured.
    var origin by remember { mutableStateOf(Offset.Zero) }
    var bounds by remember { mutableStateOf(Offset.Zero) }
    // Only the head is rendered; the layer moves on only when the caller passes a list with a
    // different head.
    val head = events.firstOrNull()
    Box(
        Modifier
            .fillMaxSize()
            .onGloballyPositioned { c ->
                origin = c.positionInRoot()
                bounds = Offset(c.size.width.toFloat(), c.size.height.toFloat())
            }
    ) {
        // Nothing is composed until the layer has a measured width, so targets and the start point
        // never use zero bounds.
        if (head != null && bounds.x > 0f) {
            // Keying on the event key throws away all remembered state when the head changes, so
            // each event starts fresh.
            key(head.key) {
                val ctx = LocalContext.current

                // Seat centre relative to this layer, falling back to the upper middle.
                fun targetOf(id: Int): Offset {
                    // Looks the id up directly first. Failing that, `onHead` maps it to a seat
                    // index, which is looked up under the negated key. The fallback point for a
                    // 1080×2000 layer is (540, 440).
                    val p = seatPos[id] ?: onHead(id)?.let { seatPos[-it] }
                    // Stored positions are root coordinates, while the flyers are offset inside
                    // this layer.
                    if (p != null) return p - origin
                    return Offset(bounds.x * 0.5f, bounds.y * 0.22f)
                }

                if (head.effect == "dragon") {
                    // The dragon gets a sound only when sound is enabled. Its end is timed by the
                    // 10 400 ms delay below, not by the empty callback passed here.
                    DragonScene(if (sound) head.sound else null) {}
                } else {
                    val asset = head.asset
                    // The query and fragment are stripped before the extension check, so
                    // "x.svga?v=2" counts as SVGA.
                    val svga = if (asset != null && asset.substringBefore('?').substringBefore('#').endsWith(".svga")) {
                        // Low-RAM devices skip the full-screen SVGA.
                        val lowRam = remember {
                            (ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true
                        }
                        !lowRam
                    } else {
                        false
                    }
                    if (svga) {
                        SvgaPlayer(head.asset, Modifier.fillMaxSize(), head.qty)
                        // Keyed on both key and qty, so a combo increment replays the sound and,
                        // for tier 3 and up, the vibration.
                        LaunchedEffect(head.key, head.qty) {
                            if (sound) playSound(head.sound)
                            if (head.tier >= 3 && shake) buzz(vibrator(ctx), longArrayOf(0, 60, 40, 120))
                        }
                    } else if (head.tier >= 2) {
                        LaunchedEffect(head.key, head.qty) {
                            if (sound) playSound(head.sound)
                            if (head.tier >= 3 && shake) buzz(vibrator(ctx), longArrayOf(0, 60, 40, 120))
                        }
                    }
                }

                // Flyers start near the bottom-left corner.
                val from = Offset(
                    LocalDensity.current.density * 56,
                    bounds.y - LocalDensity.current.density * 70,
                )
                val big = head.tier >= 2
                val targets = if (head.allReceivers.isNotEmpty()) {
                    head.allReceivers.map { targetOf(it) }
                } else {
                    listOf(targetOf(head.receiverId))
                }
                // A qty change recreates every flyer, relaunching the burst from the start point.
                key(head.qty) {
                    for (to in targets) {
                        // Caps the burst at 3 flyers per target for multi-receiver gifts,
                        // otherwise 8. For example, qty 20 to one seat gives 8 flyers, and qty 2
                        // to four receivers gives 2 flyers each.
                        val n = min(head.qty, if (targets.size > 1) 3 else 8)
                        for (i in 0 until n) {
                            Flyer(head, i, n, from, to, big)
                        }
                    }
                }

                var vis by remember { mutableStateOf(false) }
                // Restarts on each qty change, extending the display. A tier-1 plain gift with
                // displayMs 1000 lasts 1500 ms; anything with an asset, effect or tier 2+ and
                // displayMs 4000 lasts 4400 ms. `onDone` fires 200 ms after the banner starts
                // sliding out.
                LaunchedEffect(head.qty) {
                    vis = true
                    val dur = when {
                        head.effect == "dragon" -> 10400L
                        head.asset == null && head.tier < 2 && head.effect.isNullOrBlank() ->
                            maxOf(1500L, head.displayMs.toLong())
                        else -> maxOf(3000L, head.displayMs + 400L)
                    }
                    delay(dur)
                    vis = false
                    delay(200)
                    onDone(head.key)
                }
                // Holds 0 while shown and -1 while hidden. It starts at -1, so the banner slides
                // in from 320 dp off the left edge.
                val bn by animateFloatAsState(
                    if (vis) 0f else -1f,
                    tween(260, easing = LinearEasing),
                    label = "bn",
                )

                Row(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(top = 150.dp)
                        .graphicsLayer {
                            translationX = density * 320 * bn
                            // Hides the banner once it is nearly off screen, so no sliver stays
                            // visible.
                            alpha = if (bn < -0.9f) 0f else 1f
                        }
                        .padding(start = 8.dp)
                        .clip(RoundedCornerShape(20))
                        .background(Brush.horizontalGradient(listOf(Color(0xE66B2BD9), Color(0x33000000))))
                        .padding(start = 4.dp, top = 4.dp, end = 14.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    MiniAvatarOf(head.senderAvatar, head.senderName, 28)
                    Spacer(Modifier.width(6.dp))
                    Column {
                        Text(
                            head.senderName,
                            Modifier.widthIn(max = 110.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // A blank receiver name is shown as "host".
                        Text(
                            "sent ${head.name} \u2192 ${if (head.receiverName.isBlank()) "host" else head.receiverName}",
                            Modifier.widthIn(max = 130.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    GiftArt(head, 30.dp)
                    // The combo counter appears only for quantities above 1.
                    if (head.qty > 1) {
                        Spacer(Modifier.width(4.dp))
                        ComboCount(head.qty)
                    }
                }
            }
        }
    }
}

/**
 * A null id registers nothing. Otherwise each layout pass writes the element's centre in root
 * coordinates under that id.
 */
fun Modifier.reportSeat(i: Int?, map: SnapshotStateMap<Int, Offset>): Modifier {
    if (i == null) return this
    return onGloballyPositioned { c ->
        val p = c.positionInRoot()
        map[i] = Offset(c.size.width / 2f + p.x, c.size.height / 2f + p.y)
    }
}

// Seat cells are stored under the negated seat index.
fun Modifier.reportSeatCell(i: Int, map: SnapshotStateMap<Int, Offset>): Modifier =
    onGloballyPositioned { c ->
        val p = c.positionInRoot()
        // Writes under the negated index, which is where `targetOf` looks after mapping a user
        // through `onHead`.
        map[-i] = Offset(c.size.width / 2f + p.x, c.size.height / 2f + p.y)
    }
