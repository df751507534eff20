/*
 * Renders a four-seat Ludo panel from a LudoGame snapshot and sends every player action out
 * through callbacks, leaving turns and moves to the game state it is given. LudoPanel chooses its
 * controls by game.status: "lobby", "playing", or anything else treated as finished. Board, track
 * and tokens share a 15 by 15 grid in cell units. drawBoard and Doll take positions in cells and
 * multiply them by a cell size in pixels taken from the measured board width. Dice and dolls pulse
 * through infinite transitions to show what the local player may tap. Dice pips and doll shapes
 * are drawn as fractions of their canvas size.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.Animatable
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.showAvatar
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Fixed composable content slots: an expand icon whose content description reads "Hide", and text
 * labels for opening a table, joining, leaving (in white) and starting.
 */
internal object LudoLambdas {

    internal val lambda_1: @Composable () -> Unit = {
        androidx.compose.material.Icon(Icons.Filled.ExpandMore, contentDescription = "Hide", tint = Color.White)
    }

    internal val lambda_2: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("Open a Ludo table") }

    internal val lambda_3: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("Join") }

    internal val lambda_4: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("Leave", color = Color.White) }

    internal val lambda_5: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("Start") }
}

// ===== Animated dice (pulses while it can be rolled) =====
@Composable
private fun Dice(value: Int?, enabled: Boolean, rolling: Boolean, onRoll: () -> Unit) {
    // The pulse runs as long as the dice is on screen, but its scale is applied only while rolling
    // is true, so an idle dice keeps a fixed size.
    val pulse = rememberInfiniteTransition(label = "dp")
    // Scale swings from 1 to 1.08 over 600 ms and back, so the face grows from 30 dp to at most
    // about 32.4 dp.
    val scale by pulse.animateFloat(1f, 1.08f, infiniteRepeatable(tween(600), RepeatMode.Reverse), label = "ds")
    // Gold fill, teal border and clicks all follow rolling, which LudoPanel sets only on the local
    // player's turn before a roll.
    Box(
        Modifier
            .size(46.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (rolling) AppColors.Gold else Color.White)
            .border(2.dp, if (rolling) AppColors.Teal else Color(0x33000000), RoundedCornerShape(10.dp))
            .clickable(enabled = rolling, onClick = onRoll),
        contentAlignment = Alignment.Center
    ) {
        // A null value maps to 0, which matches no face case, so drawDiceFace falls back to its
        // faint blank square.
        val v = value ?: 0
        Canvas(Modifier.size(if (rolling) (scale * 30).dp else 30.dp)) { drawDiceFace(v) }
        // The ROLL hint shows only on a blank dice that can be rolled; once a value arrives, the
        // pips replace it.
        if (v == 0 && rolling) Text("ROLL", Modifier.align(Alignment.BottomCenter).padding(bottom = 2.dp),
            color = AppColors.Ink, fontSize = 9.sp, fontWeight = FontWeight.ExtraBold)
    }
}

/**
 * Pips are placed by fractions of the width on both axes, so the canvas must be square, as Dice
 * makes it.
 */
private fun DrawScope.drawDiceFace(v: Int) {
    // Each pip's radius is a tenth of the width. On a 90 px canvas a pip has radius 9 px, and the
    // top-left pip of a 2 sits at (22.5, 22.5).
    val w = size.width; val cell = w * 0.1f
    val c = AppColors.Ink
    fun dot(gx: Float, gy: Float) = drawCircle(c, radius = cell, center = Offset(gx * w, w * gy))
    // Faces 1 to 6 draw their pips. Any other value, including the 0 used for no roll, draws a 15%
    // alpha rounded square over the whole canvas.
    when (v) {
        1 -> dot(.5f, .5f)
        2 -> { dot(.25f, .25f); dot(.75f, .75f) }
        3 -> { dot(.25f, .25f); dot(.5f, .5f); dot(.75f, .75f) }
        4 -> { val a = .25f; val b = .75f; dot(a, a); dot(b, a); dot(a, b); dot(b, b) }
        5 -> { val a = .25f; val b = .75f; dot(a, a); dot(b, a); dot(.5f, .5f); dot(a, b); dot(b, b) }
        // Six uses three rows at 20%, 50% and 80% of the height in two columns, rather than the
        // 25/75 grid of the other faces.
        6 -> { val a = .25f; val b = .75f; for (y in listOf(.2f, .5f, .8f)) { dot(a, y); dot(b, y) } }
        else -> drawRoundRect(c.copy(alpha = .15f), cornerRadius = CornerRadius(w * .2f, w * .2f))
    }
}

// ===== A doll: glides to its target cell and hops on the way =====
@Composable
private fun Doll(
    color: String, target: Pair<Float, Float>,
    cell: Float, selectable: Boolean, highlighted: Boolean, onClick: () -> Unit
) {
    // x and y are in cell units and take the first target only. remember keeps them across
    // recompositions, so a later target animates from the current spot instead of jumping.
    val x = remember { Animatable(target.first) }
    val y = remember { Animatable(target.second) }
    // hop runs from 0 to 1 and back during a move and raises the doll by hop × 0.8 cell.
    val hop = remember { Animatable(0f) }
    // The effect is keyed on target, so a new target cancels a running glide and restarts from
    // wherever x and y stopped.
    LaunchedEffect(target) {
        // Moves of 0.01 cell or less are ignored, so the first run, where the doll already sits at
        // its target, does not hop.
        if (abs(x.value - target.first) > .01f || abs(y.value - target.second) > .01f) {
            hop.snapTo(0f)
            // coroutineScope waits for all three children, so the effect ends only when the glide
            // and the hop are done; the hop's up and down steps run in order inside one child.
            coroutineScope {
                launch2(this) { x.animateTo(target.first) }
                launch2(this) { y.animateTo(target.second) }
                launch2(this) { hop.animateTo(1f); hop.animateTo(0f) }
            }
        }
    }
    // Selectable dolls breathe between 1 and 1.18 every 520 ms. The State itself goes to drawDoll,
    // so the value is read while drawing.
    val pulse = rememberInfiniteTransition(label = "lp")
        .animateFloat(1f, 1.18f, infiniteRepeatable(tween(520), RepeatMode.Reverse), label = "ls")
    // Doll width is 92% of a cell, and its box is 1.15 times as tall as it is wide.
    val w = 0.92f * cell
    // Take a 40 px cell and a doll at rest on target (7.5, 7.5). Then w = 36.8, the box's left is
    // 300 − 18.4 = 281.6, truncated to 281, and its top is 300 − 0.78 × 36.8 ≈ 271.3, truncated to
    // 271. At the peak of a hop, lift takes a further 32 px off the top.
    val lift = hop.value * cell * 0.8f
    val density = LocalDensity.current
    // the doll stands on its cell centre and is raised while hopping
    Box(Modifier.offset { IntOffset((x.value * cell - w / 2).toInt(), (y.value * cell - w * 0.78f - lift).toInt()) }
        .size(with(density) { w.toDp() }, with(density) { (w * 1.15f).toDp() })
        .then(if (selectable) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.BottomCenter) {
        // The canvas fills the doll box, so drawDoll's fractions are of w by 1.15 w.
        Canvas(Modifier.fillMaxSize()) {
            drawDoll(color, selectable, pulse, highlighted, this)
        }
    }
}

/**
 * Draws in fractions of the canvas, in this order: shadow, teardrop body, shaded head, two eyes,
 * then the optional markers. COL and COLD are looked up with !!, so a colour key missing from
 * either map throws here.
 */
private fun drawDoll(color: String, selectable: Boolean, pulse: State<Float>, highlighted: Boolean, scope: DrawScope) {
    val w = scope.size.width; val h = scope.size.height
    val col = LudoBoard.COL[color]!!; val cold = LudoBoard.COLD[color]!!
    // grow changes only for selectable dolls. It scales the head and the gold ring and leaves the
    // body fixed.
    val grow = if (selectable) pulse.value else 1f
    // shadow
    scope.drawOval(Color.Black.copy(alpha = .22f), topLeft = Offset(w * .18f, h * .86f),
        size = Size(w * .64f, h * .14f))
    // body
    val p = Path().apply {
        // Body outline: from the neck point down the left curve to the base at 88% height, across,
        // and back up the mirrored right curve.
        moveTo(w * .5f, h * .3f)
        quadraticBezierTo(w * .05f, h * .62f, w * .18f, h * .88f)
        lineTo(w * .82f, h * .88f)
        quadraticBezierTo(w * .95f, h * .62f, w * .5f, h * .3f)
        close()
    }
    // The body shades from COL at the top to COLD at the bottom.
    scope.drawPath(p, Brush.verticalGradient(listOf(col, cold)))
    // head
    scope.drawCircle(Brush.radialGradient(listOf(Color.White.copy(alpha = .9f), col),
        center = Offset(w * .42f, h * .22f), radius = w * .32f),
        radius = w * .26f * grow, center = Offset(w * .5f, h * .26f))
    // eyes
    scope.drawCircle(cold, radius = w * .04f, center = Offset(w * .43f, h * .24f))
    scope.drawCircle(cold, radius = w * .04f, center = Offset(w * .57f, h * .24f))
    // highlighted marks every doll of the local seat with a white dot, whether or not that doll
    // can move.
    if (highlighted) scope.drawCircle(Color.White, radius = w * .08f, center = Offset(w * .5f, h * .62f))
    // The gold ring has radius w/2 × grow, so at the peak pulse it reaches 0.59 w.
    if (selectable) scope.drawCircle(AppColors.Gold, radius = w * .5f * grow, center = Offset(w * .5f, h * .55f),
        style = Stroke(width = w * .06f))
}

/**
 * Two different ids are in play. The me parameter is matched against game.by, game.winner and
 * game.ranks, and the last two hold player uids. game.me is the local seat index, compared with
 * turn and player positions, and is negative when not seated.
 */
@Composable
fun LudoPanel(
    game: LudoGame?, me: Int, isHost: Boolean,
    onOpen: () -> Unit, onJoin: () -> Unit, onLeave: () -> Unit, onStart: () -> Unit,
    onRoll: () -> Unit, onMove: (Int) -> Unit, onClose: () -> Unit, onHide: () -> Unit
) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Color(0xEE1B1224)).padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Parlour Ludo", Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium)
            // The end control shows for the host or when game.by equals me. Its label reads Close
            // once status is "over".
            if (game != null && (isHost || game.by == me)) {
                Box(Modifier.clip(RoundedCornerShape(10.dp)).background(AppColors.Danger.copy(alpha = .25f))
                    .clickable(onClick = onClose).padding(horizontal = 10.dp, vertical = 5.dp)) {
                    Text(if (game.status == "over") "Close" else "End game", color = Color(0xFFFF8A8A),
                        fontSize = 11.sp, fontWeight = FontWeight.Bold)
                }
            }
            IconButton(onClick = onHide, modifier = Modifier.size(28.dp)) {
                Icon(Icons.Default.Close, "Hide", tint = Color.White)
            }
        }
        // Without a table, only the host gets the Open table button; everyone else sees only the
        // hint text.
        if (game == null) {
            Text("No table open. ${if (isHost) "Open one and viewers join with a colour." else "The host can open a table."}",
                color = Color.White.copy(alpha = .75f), style = MaterialTheme.typography.bodySmall)
            if (isHost) Button(onClick = onOpen, modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.OnAccent)) { Text("Open table") }
        } else {
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Seats follow list order. While playing, the seat whose index equals turn is
                // tinted in its colour and outlined.
                game.players.forEachIndexed { i, p ->
                    val active = game.status == "playing" && game.turn == i
                    Row(Modifier.weight(1f).clip(RoundedCornerShape(10.dp))
                        .background((if (active) LudoBoard.COL[p.color]!! else Color.White).copy(alpha = if (active) .35f else .08f))
                        .border(if (active) 1.5.dp else 0.dp, if (active) LudoBoard.COL[p.color]!! else Color.Transparent,
                            RoundedCornerShape(10.dp))
                        .padding(5.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        showAvatar(p.avatar, p.name, 22.dp, LudoBoard.COL[p.color])
                        Spacer(Modifier.width(4.dp))
                        Column {
                            // A player who left keeps their seat, greyed out, with "left" in place
                            // of the home count.
                            Text(p.name, color = if (p.left) Color.White.copy(alpha = .4f) else Color.White, fontSize = 10.sp,
                                overflow = TextOverflow.Ellipsis, maxLines = 1)
                            Text(if (p.left) "left" else "${p.finished}/4 home", color = Color.White.copy(alpha = .6f), fontSize = 9.sp)
                        }
                    }
                }
                // Pads the row to four slots. With four or more players the count is zero or
                // negative, and repeat adds nothing.
                repeat(4 - game.players.size) {
                    Box(Modifier.weight(1f).height(34.dp).clip(RoundedCornerShape(10.dp))
                        .background(Color.White.copy(alpha = .04f)), contentAlignment = Alignment.Center) {
                        Text("free", color = Color.White.copy(alpha = .3f), fontSize = 10.sp)
                    }
                }
            }
            // board side in pixels; the board is 15 cells wide
            var boardPx by remember { mutableIntStateOf(0) }
            // onSizeChanged stores the measured width, and the square aspect ratio makes it the
            // height too. A 600 px board gives 40 px cells.
            Box(Modifier.fillMaxWidth().aspectRatio(1f).onSizeChanged { boardPx = it.width }) {
                val cell = boardPx / 15.0f
                @Suppress("UNCHECKED_CAST")
                Canvas(Modifier.fillMaxSize(), ScaledDispatchFunction1(cell, 0) as DrawScope.() -> Unit)
                // Before the first measurement cell is 0, which would stack every doll at the
                // origin. Dolls are added only once the width is known.
                if (boardPx > 0) {
                    game.players.forEachIndexed { pi, p ->
                        p.tokens.forEachIndexed { ti, step ->
                            val mine = pi == game.me
                            // a doll glows when it is ours and the rolled value can move it
                            val movable = mine && game.status == "playing" && game.turn == pi && game.rolled && ti in game.legal
                            // Keying by player uid and token index keeps each doll's animation
                            // state with the same token when players join, leave or reorder.
                            // Without it, a doll could glide in from another token's spot.
                            key(p.uid, ti) {
                                // cellOf gives the target in cell units, which Doll multiplies by
                                // cell. Tapping a movable doll reports its token index.
                                Doll(p.color, LudoBoard.cellOf(p.color, step, ti), cell, movable, mine) { onMove(ti) }
                            }
                        }
                    }
                }
            }
            // seat is negative for a viewer, so myTurn stays false and the seat-only controls stay
            // hidden.
            val seat = game.me
            val myTurn = game.status == "playing" && seat >= 0 && game.turn == seat
            // Remaining time is clamped at 0, so a passed deadline shows 0s rather than a negative
            // count.
            var left = game.deadline - game.now
            if (left < 0L) left = 0L
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                when (game.status) {
                    "lobby" -> {
                        Text("${game.players.size}/4 at the table${if (game.stake > 0) " · stake ${game.stake} QP" else ""}",
                            Modifier.weight(1f), color = Color.White.copy(alpha = .8f), style = MaterialTheme.typography.bodyMedium)
                        // Join shows only to an unseated viewer while one of the four seats is
                        // free.
                        if (seat < 0 && game.players.size < 4) Button(onClick = onJoin, modifier = Modifier.height(36.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.OnAccent)) { Text("Join") }
                        if (seat >= 0) OutlinedButton(onClick = onLeave, modifier = Modifier.height(36.dp)) { Text("Leave") }
                        // Start needs the host or game.by equal to me, plus at least two players.
                        if ((isHost || game.by == me) && game.players.size >= 2) Button(onClick = onStart, modifier = Modifier.height(36.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Success)) { Text("Start") }
                    }
                    "playing" -> {
                        // getOrNull keeps an out-of-range turn from throwing; the label then shows
                        // an empty name.
                        val t = game.players.getOrNull(game.turn)
                        Column(Modifier.weight(1f)) {
                            Text(if (myTurn) (if (game.rolled) "Your move · tap a glowing doll" else "Your turn · roll!") else "${t?.name ?: ""} is playing",
                                color = Color.White, style = MaterialTheme.typography.labelLarge)
                            Text("${left}s left${if (game.sixes > 0) " · ${game.sixes}× six" else ""}",
                                color = Color.White.copy(alpha = .6f), fontSize = 10.sp)
                        }
                        // The dice can be rolled only on the local player's turn and before this
                        // turn's roll. A null game.dice shows the blank face.
                        Dice(game.dice, false, myTurn && !game.rolled, onRoll)
                        if (seat >= 0) {
                            Box(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White.copy(alpha = .12f))
                                .clickable(onClick = onLeave).padding(horizontal = 8.dp, vertical = 5.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(Icons.AutoMirrored.Filled.ExitToApp, null, Modifier.size(14.dp), tint = Color.White)
                                    Spacer(Modifier.width(4.dp))
                                    Text("Leave", color = Color.White, fontSize = 11.sp)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any status other than lobby or playing counts as finished. The winner is
                        // looked up by uid, and when none matches only "Game over" shows.
                        val winner = game.players.firstOrNull { it.uid == game.winner }
                        // rank is the position of me in ranks, or −1 when absent.
                        val rank = game.ranks.indexOf(me)
                        Column(Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (winner != null) {
                                    showAvatar(winner.avatar, winner.name, 28.dp, AppColors.Highlight)
                                    Spacer(Modifier.width(8.dp))
                                }
                                Text(if (winner != null) "${winner.name} wins!" else "Game over", color = AppColors.Highlight,
                                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                            }
                            // Numbers follow positions in ranks, and a uid not found among players
                            // is skipped without renumbering. For example, ranks [a, x, b] with x
                            // unknown gives "1. A · 3. B".
                            Text(game.ranks.mapIndexedNotNull { i, uid ->
                                game.players.firstOrNull { it.uid == uid }?.let { "${i + 1}. ${it.name}" }
                            }.joinToString(" · "), color = Color.White.copy(alpha = .75f), fontSize = 11.sp)
                            if (seat >= 0) {
                                // The winner check comes first, so a winner who is also in ranks
                                // sees the win text. The win text shows stake times the other
                                // players: 4 players at stake 10 gives +30 QP. Every other seated
                                // result shows −stake.
                                val result = if (game.winner == me) {
                                    "\uD83C\uDFC6 You won" + (if (game.stake > 0) " · +${(game.players.size - 1) * game.stake} QP" else "")
                                } else if (rank >= 0) {
                                    "You finished #${rank + 1}" + (if (game.stake > 0) " · -${game.stake} QP" else "")
                                } else {
                                    "You lost" + (if (game.stake > 0) " · -${game.stake} QP" else "")
                                }
                                Text(result, color = if (game.winner == me) AppColors.Accent else Color.White,
                                    fontSize = 12.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                        // New table reuses onOpen. It is offered only to the host or when game.by
                        // equals me.
                        if (isHost || game.by == me) Button(onClick = onOpen, modifier = Modifier.height(36.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.OnAccent)) { Text("New table") }
                    }
                }
            }
        }
    }
}

/**
 * Draws the static board on a 15 by 15 grid with units of cell pixels. Layers go background,
 * yards, track, home columns, then centre, so each layer paints over the ones before it.
 */
internal fun DrawScope.drawBoard(cell: Float) {
    drawRoundRect(Color(0xFFFFF8F0), size = Size(15 * cell, 15 * cell), cornerRadius = CornerRadius(cell * .5f, cell * .5f))
    // home yards with their token spots
    for ((color, corner) in LudoBoard.BASE) {
        val col = LudoBoard.COL[color]!!
        val x = corner.first
        val y = corner.second
        // Each yard is 6 by 6 cells from its corner in BASE, with a white 4 by 4 inset one cell in
        // from every edge.
        drawRoundRect(Brush.linearGradient(listOf(col, LudoBoard.COLD[color]!!)),
            topLeft = Offset(x.toFloat() * cell, y.toFloat() * cell), size = Size(6 * cell, 6 * cell),
            cornerRadius = CornerRadius(cell * .5f, cell * .5f))
        drawRoundRect(Color.White.copy(alpha = .92f), topLeft = Offset((x + 1) * cell, (y + 1) * cell),
            size = Size(4 * cell, 4 * cell), cornerRadius = CornerRadius(.4f * cell, .4f * cell))
        for (spot in LudoBoard.BASESPOT) {
            // BASESPOT offsets are in cells from the yard corner, and the added 0.5 centres each
            // spot in its cell. With 40 px cells, offset (1, 1) in the yard at (0, 0) lands at
            // pixel (60, 60).
            drawCircle(col.copy(alpha = .25f), radius = cell * .42f,
                center = Offset((x.toFloat() + spot.first.toFloat() + .5f) * cell,
                    (y.toFloat() + spot.second.toFloat() + .5f) * cell))
        }
    }
    // the shared track; start squares take their colour, other safe squares get a star
    LudoBoard.TRACK.forEachIndexed { i, pos ->
        val tx = pos.first
        val ty = pos.second
        // A track square is a start square when some colour's START index equals its track index;
        // that colour then fills it.
        val start = LudoBoard.START.entries.firstOrNull { it.value == i }?.key
        val fill = if (start != null) LudoBoard.COL[start]!!.copy(alpha = .85f) else Color.White
        drawRect(fill, topLeft = Offset(tx * cell, ty * cell), size = Size(cell, cell))
        // A 1 px outline on every square draws the grid lines.
        drawRect(Color(0x22000000), topLeft = Offset(tx * cell, ty * cell), size = Size(cell, cell), style = Stroke(width = 1f))
        // Safe squares that are also start squares get no star, because they are already filled
        // with their colour.
        if (i in LudoBoard.SAFE && start == null) {
            drawStar(Offset((tx + .5f) * cell, (ty + .5f) * cell), cell * .3f, Color(0xFF8A6500).copy(alpha = .55f))
        }
    }
    // home columns
    for ((color, cells) in LudoBoard.HOMECOL) {
        for (pos in cells) {
            val hx = pos.first
            val hy = pos.second
            val fill = LudoBoard.COL[color]!!.copy(alpha = .75f)
            drawRect(fill, topLeft = Offset(hx * cell, hy * cell), size = Size(cell, cell))
            drawRect(Color(0x22000000), topLeft = Offset(hx * cell, hy * cell), size = Size(cell, cell), style = Stroke(width = 1f))
        }
    }
    // centre: one triangle per colour and the goal circle
    val mid = cell * 7.5f
    // mid is the board centre at 7.5 cells. lo and hi bound the 3 by 3 centre square from cell 6
    // to cell 9, which is 240 to 360 px with 40 px cells.
    val lo = 6 * cell
    val hi = 9 * cell
    fun tri(cx: Float, cy: Float, color: Color, a: Offset, b: Offset) {
        val p = Path()
        p.moveTo(cx, cy)
        p.lineTo(a.x, a.y)
        p.lineTo(b.x, b.y)
        p.close()
        drawPath(p, color)
    }
    // Each triangle joins the centre to one side of that square: R to the left side, G the top, Y
    // the right and B the bottom.
    tri(mid, mid, LudoBoard.COL["R"]!!, Offset(lo, lo), Offset(lo, hi))
    tri(mid, mid, LudoBoard.COL["G"]!!, Offset(lo, lo), Offset(hi, lo))
    tri(mid, mid, LudoBoard.COL["Y"]!!, Offset(hi, lo), Offset(hi, hi))
    tri(mid, mid, LudoBoard.COL["B"]!!, Offset(lo, hi), Offset(hi, hi))
    // The goal is a white disc of 0.7 cell radius with a 0.45 cell coloured disc inside.
    drawCircle(Color.White, radius = cell * .7f, center = Offset(mid, mid))
    drawCircle(Color(0xFF6B2BD9), radius = cell * .45f, center = Offset(mid, mid))
}

/**
 * Ten vertices 36° apart make a five-pointed star, with even indices on the outer radius and odd
 * ones at 45% of it. With a 12 px radius the inner points sit 5.4 px out.
 */
private fun DrawScope.drawStar(center: Offset, radius: Float, color: Color) {
    val p = Path()
    // ten points alternating outer and inner radius, starting at the top
    for (i in 0 until 10) {
        // Subtracting 90° puts vertex 0 straight up, because screen y grows downward and sin(−90°)
        // is −1.
        val angle = Math.toRadians((i * 36 - 90).toDouble())
        val r = if (i % 2 == 0) radius else .45f * radius
        val px = center.x + (cos(angle) * r).toFloat()
        val py = center.y + (sin(angle) * r).toFloat()
        if (i == 0) p.moveTo(px, py) else p.lineTo(px, py)
    }
    p.close()
    drawPath(p, color)
}

/**
 * Launches block as a child of scope. Doll calls it inside coroutineScope, so the caller waits for
 * every block to finish.
 */
private fun launch2(scope: kotlinx.coroutines.CoroutineScope, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) =
    scope.launch(block = block)

/** The dice face [v] drawn on [scope]: the Canvas of [Dice] (ProgressLambda kind 0). */
internal fun drawLudoCanvas(v: Int, scope: DrawScope) = scope.drawDiceFace(v)
