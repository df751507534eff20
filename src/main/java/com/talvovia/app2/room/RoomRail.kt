/*
 * Draws a small card beside the room that cycles through up to three faces: a lucky box to claim,
 * a gift-goal progress ring and a guard status card. RoomRail works out from the room state which
 * faces apply, and keeps two pieces of state: the index of the face shown and a Y-rotation
 * Animatable. A looping effect turns the card to 180°, advances the index and snaps the rotation
 * back to 0, so the face drawn past 90° is always the next one. Each face draws an optional skin
 * layer first, then its content over railSkin. Top-level helpers draw the progress rings and set
 * up the pulse layer from a 0..1 fraction.
 */
@file:JvmName("RoomRailKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.currentComposer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.LuckyBox
import com.talvovia.app2.data.QxConfig
import app.ui2.AppColors
import app.ui2.Curves
import app.ui2.formatCompactCount
import kotlinx.coroutines.delay
import ui.resolveUrl

// Side rail in the room: rotates through the active faces (lucky box, gift goal, kick guard).
const val RAIL_W_DP: Int = 84
/**
 * All three faces share this fixed card size and corner radius, so a flip never changes the card's
 * size.
 */
const val RAIL_H_DP: Int = 116
const val RAIL_RADIUS_DP: Int = 12

/**
 * Shared by the clipping Box and the content Column of each face, so the skin layer and the
 * content cover the same area.
 */
private val RAIL = Modifier.width(RAIL_W_DP.dp).height(RAIL_H_DP.dp)

/**
 * Shows one lucky box: a countdown ring, the reward, the slots left, up to two winners and a tap
 * prompt.
 */
@Composable
private fun BoxFace(b: LuckyBox, now: Long, skin: String?, open: () -> Unit) {
    // Keyed on the box id: once tapped, the label stays "opening" until a box with a different id
    // arrives.
    var opening by remember(b.id) { mutableStateOf(false) }
    // Remaining seconds of the round; the ring shows the last minute.
    val secs = ((b.ends_at - now) / 1000L).coerceAtLeast(0L)
    // Although named spent, this is the share of the last minute still left: 45s left gives 0.75,
    // 90s is clamped to 1, and an expired box gives 0.
    val spent = (secs / 60.0f).coerceIn(0f, 1f)
    // A box counts as closed once the claims reach the slot count; claims above the count are
    // treated the same way.
    val closed = b.claimed >= b.slots
    // Runs 0→1→0 every 2.2s; the icon below uses it to rise by up to 3 px and fall back.
    val bob by rememberInfiniteTransition("box").animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Reverse),
        label = "bob",
    )
    // The skin layer is placed first so the Column drawn after it sits on top; railSkin leaves out
    // its own fill when a skin is set, so the skin shows through.
    Box(RAIL.clip(RoundedCornerShape(RAIL_RADIUS_DP.dp))) {
        // Falls back to the raw skin string when resolveUrl returns null.
        skin?.takeIf { it.isNotBlank() }?.let { RoomComposableWrapper(resolveUrl(it) ?: it, 0, 0, Modifier.fillMaxSize()).invoke(currentComposer, 0) }
        Column(
            RAIL
                .railSkin(
                    skin,
                    Brush.verticalGradient(listOf(Color(0xF0402A12), Color(0xF02A1608))),
                    if (closed) Color.White.copy(alpha = 0.25f) else AppColors.Accent,
                )
                .clickable(enabled = !closed && !b.mine && secs > 0) { opening = true; open() }
                .padding(horizontal = 4.dp, vertical = 7.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The ring and the icon share one centred 34dp box, so the icon sits inside the ring.
            Box(Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                @Suppress("UNCHECKED_CAST")
                Canvas(Modifier.size(30.dp), ScaledDispatchFunction1(spent, 3) as DrawScope.() -> Unit)
                Icon(
                    if (closed) Icons.Filled.CheckCircle else Icons.Filled.Redeem,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp).graphicsLayer { translationY = -bob * 3f },
                    tint = AppColors.Accent,
                )
            }
            Text(
                "${formatCompactCount(b.qp)} QP",
                Modifier.padding(top = 2.dp),
                color = AppColors.Accent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
            // Example: 10 slots with 7 claimed shows "3 of 10 left".
            Text(
                if (closed) "all gone" else "${b.slots - b.claimed} of ${b.slots} left",
                color = Color.White.copy(alpha = 0.72f),
                fontSize = 8.sp,
                maxLines = 1,
            )
            // Only the first two winners fit in the card's height; any others are not shown.
            b.winners.take(2).forEach { winner ->
                Text(
                    "${winner.name} +${formatCompactCount(winner.qp)}",
                    color = AppColors.Yellow,
                    fontSize = 8.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            when {
                // An own box always shows "yours", even when closed. A closed box that isn't yours
                // shows no prompt.
                b.mine -> Text("yours", color = Color.White.copy(alpha = 0.55f), fontSize = 8.5.sp)
                !closed -> Text(
                    if (opening) "opening" else "TAP",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Shows progress toward the gift goal as a ring with a percentage and the current and target
 * counts. The card has no click handler.
 */
@Composable
private fun GoalFace(target: Int, current: Int, skin: String?) {
    // Target is raised to at least 1 so a zero target doesn't divide by zero. 750 of 1000 gives
    // 0.75, shown as "75%"; 1500 of 1000 is clamped to 1, "100%".
    val spent = (current.toFloat() / target.coerceAtLeast(1).toFloat()).coerceIn(0f, 1f)
    Box(RAIL.clip(RoundedCornerShape(RAIL_RADIUS_DP.dp))) {
        skin?.takeIf { it.isNotBlank() }?.let { RoomComposableWrapper(resolveUrl(it) ?: it, 0, 0, Modifier.fillMaxSize()).invoke(currentComposer, 0) }
        Column(
            RAIL
                .railSkin(
                    skin,
                    Brush.verticalGradient(listOf(Color(0xF02A1F3E), Color(0xF01A1028))),
                    AppColors.Yellow.copy(alpha = 0.55f),
                )
                .padding(horizontal = 4.dp, vertical = 7.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 34dp ring canvas and the percentage text share this centred box, so the text
            // sits inside the ring.
            Box(Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                @Suppress("UNCHECKED_CAST")
                Canvas(Modifier.size(34.dp), ScaledDispatchFunction1(spent, 2) as DrawScope.() -> Unit)
                Text(
                    "${(spent * 100).toInt()}%",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                "Gift goal",
                Modifier.padding(top = 3.dp),
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 9.sp,
            )
            Text(
                formatCompactCount(current.toLong()),
                color = AppColors.Yellow,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "of ${formatCompactCount(target.toLong())}",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 8.5.sp,
            )
        }
    }
}

@Composable
fun GuardFace(vm: RoomViewModel, s: RoomUiState, skin: String?) {
    // Stays null until the first poll returns. It is not keyed, so the last status remains shown
    // while the poll restarts.
    var status by remember { mutableStateOf<GuardStatus?>(null) }
    // Polls the guard status every 15 seconds while the guard setting stays the same.
    LaunchedEffect(s.guardOn) { while (true) { status = vm.guardStatus(); delay(15_000L) } }
    // Copied to a local so the checks below can smart-cast it from the delegated state.
    val recent = status
    val accent = Color(0xFFAADD00)
    // Either suspicious users or a non-empty watch list turns the status text yellow.
    val flagged = recent != null && (recent.suspicious > 0 || recent.watch.isNotEmpty())
    // Runs 0→1 every 2.4s and then restarts (no reverse), so each ring grows and fades and then
    // starts small again.
    val ring by rememberInfiniteTransition("guard").animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(2400, easing = LinearEasing)),
        label = "ring",
    )
    Box(RAIL.clip(RoundedCornerShape(RAIL_RADIUS_DP.dp))) {
        skin?.takeIf { it.isNotBlank() }?.let { RoomComposableWrapper(resolveUrl(it) ?: it, 0, 0, Modifier.fillMaxSize()).invoke(currentComposer, 0) }
        Column(
            RAIL
                .railSkin(
                    skin,
                    Brush.verticalGradient(listOf(Color(0xF03A2B55), Color(0xF0241432))),
                    accent,
                )
                .padding(horizontal = 4.dp, vertical = 7.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The second ring's phase wraps with % 1: at ring 0.7 it is 0.2.
            Box(Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                // Two expanding, fading rings half a cycle apart.
                listOf(ring, (ring + 0.5f) % 1f).forEach { phase ->
                    Box(
                        Modifier
                            .size(26.dp)
                            .graphicsLayer(ScaledDispatchFunction1(phase, 1) as GraphicsLayerScope.() -> Unit)
                            .border(1.5.dp, accent.copy(alpha = 0.55f), CircleShape),
                    )
                }
                Icon(Icons.Filled.Shield, contentDescription = null, modifier = Modifier.size(17.dp), tint = accent)
            }
            Text(
                "Kick Master",
                color = Color.White,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // Checked in order, so suspicious users outrank the watch list. The viewer count shows
            // only when neither is present.
            Text(
                when {
                    recent == null -> "checking"
                    recent.suspicious > 0 -> "${recent.suspicious} flagged"
                    recent.watch.isNotEmpty() -> "${recent.watch.size} watching"
                    else -> "${s.viewers} viewers"
                },
                color = if (flagged) Color(0xFFFFD245) else Color.White.copy(alpha = 0.65f),
                fontSize = 8.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows 0 until a status has arrived.
                Text(
                    "${recent?.removed ?: 0}",
                    color = accent,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.width(3.dp))
                Text("removed", color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/**
 * Picks which faces apply, shows one at a time with a Y-axis flip between them, and draws position
 * dots under the card.
 */
@Composable
fun RoomRail(st: RoomUiState, vm: RoomViewModel) {
    // Only the first box in the list gets a face.
    val box = st.boxes.firstOrNull()
    // Box is added first, so whenever a box face exists it is at index 0; the live branch below
    // relies on this.
    val faces = buildList {
        if (box != null) add(RailFace.Box)
        if (st.prefs.goal > 0) add(RailFace.Goal)
        if (st.guardOn) add(RailFace.Guard)
    }
    if (faces.isEmpty()) return
    val now = st.now
    // A box is live while it has free slots and hasn't reached its end time. A live box implies
    // box is non-null.
    val live = box != null && box.claimed < box.slots && box.ends_at > now
    // Keyed on the face count, so the index goes back to 0 when a face appears or disappears and
    // can't point past the list.
    var face by remember(faces.size) { mutableIntStateOf(0) }
    // Rotation in degrees. It stays between 0 and 180, and the flipped check below compares
    // against it.
    val spin = remember { Animatable(0f) }
    // While an open box is running the rail stays on the box face; otherwise it flips to the next face every 4.5s.
    LaunchedEffect(faces.size, live) {
        // While live, the card is pinned to the box face with no rotation, and the loop never
        // starts.
        if (live) { face = 0; spin.snapTo(0f); return@LaunchedEffect }
        while (true) {
            // With a single face there is nothing to rotate to, so the effect ends at once.
            if (faces.size <= 1) break
            delay(4500)
            // Suspends for the 520ms turn, so the index can't change while the card is still
            // turning.
            spin.animateTo(180f, tween(520, easing = Curves.EASE_IN_OUT))
            // Advances only after the card has reached 180°. With three faces the index goes 0, 1,
            // 2, 0.
            face = (face + 1) % faces.size
            // After the snap back to 0 the unflipped branch draws faces[face], the same face that
            // was just shown flipped, so there is no visible jump.
            spin.snapTo(0f)
        }
    }
    val skin = QxConfig.text("rail_skin").ifBlank { null }
    // Past the halfway point of the flip the next face shows, turned back so it doesn't read mirrored.
    val flipped = spin.value > 90f
    // At spin 120 with face 0 of 3, faces[1] is drawn. The inner 180° turn makes the total 300°,
    // the same as -60°, so the text isn't mirrored.
    val cur = faces[if (flipped) (face + 1) % faces.size else face]
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.graphicsLayer {
                rotationY = spin.value
                // A longer camera distance than the default gives less perspective distortion as
                // the card turns edge-on.
                cameraDistance = density * 14f
            },
        ) {
            // Applied only past 90°, where the outer layer would otherwise show the back of the
            // card.
            Box(Modifier.graphicsLayer { if (flipped) rotationY = 180f }) {
                when (cur) {
                    RailFace.Box -> box?.let { b ->
                        BoxFace(b, st.now, skin) { vm.claimBox(b.id) }
                    }
                    RailFace.Goal -> GoalFace(st.prefs.goal, st.prefs.goal_cur, skin)
                    RailFace.Guard -> GuardFace(vm, st, skin)
                }
            }
        }
        // Dots are hidden while a box is live, because the card is pinned then. The current dot is
        // 5dp and yellow, the others 4dp and dim.
        if (faces.size > 1 && !live) {
            Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                faces.indices.forEach { i ->
                    Box(
                        Modifier
                            .size(if (i == face) 5.dp else 4.dp)
                            .clip(CircleShape)
                            .background(if (i == face) AppColors.Yellow else Color.White.copy(alpha = 0.3f)),
                    )
                }
            }
        }
        Spacer(Modifier.height(4.dp))
    }
}

// Without a configured skin the face gets its own gradient fill and border; with one, the svga behind it shows through.
@Composable
private fun Modifier.railSkin(skin: String?, fill: Brush, edge: Color): Modifier {
    // Both a null skin and a blank skin count as no skin, as in the callers' takeIf checks.
    val plain = skin.isNullOrBlank()
    val radius = RAIL_RADIUS_DP.dp
    // The clip always applies. The background and the 2dp border are added only when there is no
    // skin.
    return clip(RoundedCornerShape(radius)).then(
        if (plain) Modifier.background(fill).border(2.dp, edge, RoundedCornerShape(radius)) else Modifier,
    )
}

/** GoalFace's restart (RoomRailContent): the rail's gift-goal face, [current] of [target], on [skin]. */
@Suppress("UNCHECKED_CAST")
fun goalFaceContent(target: Int, current: Int, skin: String?, changed: Int, composer: Composer, flags: Int): Any {
    // Runs GoalFace by calling the composable lambda directly with the given composer and 0.
    val body: @Composable () -> Unit = { GoalFace(target, current, skin) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    // The changed and flags arguments are not read, and Unit is the only value ever returned.
    return Unit
}

/** BoxFace's restart: the lucky box [b] at [now], on [skin]; a tap claims it through [open]. */
@Suppress("UNCHECKED_CAST")
fun boxFaceContent(b: LuckyBox, now: Long, skin: String?, open: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    // Same pattern as goalFaceContent, for BoxFace with the open callback passed through.
    val body: @Composable () -> Unit = { BoxFace(b, now, skin, open) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** The box face's countdown ring, [spent] of the last minute left (ScaledDispatchFunction1 kind 3). */
fun drawBoxRing(spent: Float, scope: DrawScope): Any = with(scope) {
    // The dim track is a full circle starting at the top (-90°).
    drawArc(
        AppColors.Accent.copy(alpha = 0.3f), -90f, 360f, useCenter = false,
        style = Stroke(width = 2.4.dp.toPx()),
    )
    // The arc is switched to the alert colour at a quarter or less. If spent is the last-minute
    // fraction, that is 15s or less. 0.5 sweeps 180° clockwise from the top.
    drawArc(
        if (spent > 0.25f) AppColors.Accent else AppColors.Alert, -90f, spent * 360f, useCenter = false,
        style = Stroke(width = 2.4.dp.toPx(), cap = StrokeCap.Round),
    )
    Unit
}

/** The gift goal face's ring, [spent] of the target reached (ScaledDispatchFunction1 kind 2). */
fun drawGoalRing(spent: Float, scope: DrawScope): Any = with(scope) {
    // The faint full-circle track, 3dp wide, drawn first so the progress arc covers it.
    drawArc(
        Color.White.copy(alpha = 0.16f), -90f, 360f, useCenter = false,
        style = Stroke(width = 3.dp.toPx()),
    )
    // 0.75 sweeps 270° clockwise from the top, with rounded ends.
    drawArc(
        AppColors.Yellow, -90f, spent * 360f, useCenter = false,
        style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round),
    )
    Unit
}

/** One of the guard face's expanding rings at [phase] of its cycle (ScaledDispatchFunction1 kind 1). */
fun applyGuardPulse(phase: Float, scope: GraphicsLayerScope): Any = with(scope) {
    // Phase 0 gives scale 0.55 and phase 1 gives 1.35, so the 26dp ring grows from about 14dp to
    // about 35dp.
    val grow = 0.8f * phase + 0.55f
    scaleX = grow
    scaleY = grow
    // Fades from 0.9 at phase 0 to 0 at phase 1, so the ring vanishes at its largest, just before
    // the restart.
    alpha = (1f - phase) * 0.9f
    Unit
}
