@file:JvmName("PkKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.livekit.android.room.Room

// The PK battle as the room sees it (RoomUiState.pk from the poll, PkComposeBlock kinds): the
// room-vs-room PK bar and the seat showdown's card, each with its end button; an incoming invite;
// a video room's PK stage; the result banner
// (RoomUiState.pkResult) once a PK this room showed has ended.

private val PkRed = Color(0xFFFF4D6D)
private val PkBlue = Color(0xFF3D8BFF)

/** Time left until [endsAt] (epoch seconds) at [now], as m:ss. */
private fun pkLeft(endsAt: Long, now: Long): String {
    val secs = (endsAt - now).coerceAtLeast(0L)
    return "%d:%02d".format(secs / 60, secs % 60)
}

/**
 * Room PK bar: this room's host and score on the left, the other room's on the right, the time
 * left between them, and a bar split by the two scores; "End PK" ([onEnd]) ends the battle (the
 * server lets the hosts only).
 */
@Composable
fun PkBar(pk: PkState, now: Long, onEnd: () -> Unit) {
    val me = pk.me ?: PkSide()
    val peer = pk.peer ?: PkSide()
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(10.dp)).background(Color.Black.copy(alpha = 0.35f)).padding(8.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(me.name, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            Text("PK ${pkLeft(pk.endsAt, now)}", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(peer.name, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).padding(start = 8.dp), textAlign = androidx.compose.ui.text.style.TextAlign.End)
        }
        // Both at zero: half and half.
        val total = me.score + peer.score
        val mine = if (total == 0) 0.5f else (me.score.toFloat() / total).coerceIn(0.05f, 0.95f)
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp).height(14.dp).clip(RoundedCornerShape(7.dp))) {
            Box(Modifier.weight(mine).height(14.dp).background(PkRed), contentAlignment = Alignment.CenterStart) {
                Text("${me.score}", color = Color.White, fontSize = 10.sp, modifier = Modifier.padding(start = 6.dp))
            }
            Box(Modifier.weight(1f - mine).height(14.dp).background(PkBlue), contentAlignment = Alignment.CenterEnd) {
                Text("${peer.score}", color = Color.White, fontSize = 10.sp, modifier = Modifier.padding(end = 6.dp))
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (pk.punishment.isNotBlank()) {
                Text("Punishment: ${pk.punishment}", color = Color.White.copy(alpha = 0.7f), fontSize = 11.sp,
                    maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            } else Box(Modifier.weight(1f))
            TextButton(onClick = onEnd, content = ComposableSingletonsPkKt.lambda_1)
        }
    }
}

/**
 * Seat showdown (Guest Arena): the seated players' scores, highest first, named from [PkState.users],
 * with the time left; "End" ([onEnd]) ends it.
 */
@Composable
fun ShowdownCard(pk: PkState, now: Long, onEnd: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(10.dp)).background(Color.Black.copy(alpha = 0.35f)).padding(8.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Seat Showdown \u00B7 ${pkLeft(pk.endsAt, now)}", color = Color.White, fontSize = 12.sp,
                fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = onEnd, content = ComposableSingletonsPkKt.lambda_2)
        }
        pk.scores.sortedByDescending { it.score }.forEachIndexed { i, s ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("${i + 1}. ${pk.users[s.uid]?.first ?: "#${s.uid}"}", color = Color.White, fontSize = 12.sp)
                Text("${s.score}", color = Color.White, fontSize = 12.sp)
            }
        }
    }
}

/**
 * The end of a PK: who won (from this room's side: "win", "lose" or a draw), both names and
 * scores; a tap ([onDismiss]) puts it away.
 */
@Composable
fun PkResultBanner(result: PkResult, onDismiss: () -> Unit) {
    val title = when (result.result) {
        "win" -> "You won the PK!"
        "lose" -> "You lost the PK"
        else -> "PK draw"
    }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clip(RoundedCornerShape(10.dp))
            .background(if (result.result == "win") PkRed else PkBlue).clickable(onClick = onDismiss).padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text("${result.meName} ${result.meScore} : ${result.peerScore} ${result.peerName}", color = Color.White, fontSize = 12.sp)
    }
}

/**
 * An incoming PK invite ([PkInvite]): who challenges this room, from which room, for how long and
 * with what punishment; Accept ([onAccept]) starts the battle, Decline ([onDecline]) turns it down.
 */
@Composable
fun PkInviteCard(invite: PkInvite, onAccept: () -> Unit, onDecline: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(10.dp)).background(Color.Black.copy(alpha = 0.35f)).padding(10.dp),
    ) {
        Text("${invite.name} challenges you to a ${invite.minutes}-minute PK", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        Text(invite.roomName, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
        if (invite.punishment.isNotBlank()) Text("Punishment: ${invite.punishment}", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
        Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            Button(onClick = onDecline, colors = ButtonDefaults.buttonColors(containerColor = PkBlue), content = ComposableSingletonsPkKt.lambda_4)
            Button(onClick = onAccept, colors = ButtonDefaults.buttonColors(containerColor = PkRed), content = ComposableSingletonsPkKt.lambda_3)
        }
    }
}

/**
 * A video room's stage during a room PK: this room's host ([PkState.me], left) and the other
 * room's ([PkState.peer], right) side by side, each the stage tile of that uid among [tiles]
 * (lit while in [speaking]) or, with no video of them here, their name on an empty cell.
 */
@Composable
fun PkStage(pk: PkState, tiles: List<StageTile>, room: Room?, speaking: Set<Int>, modifier: Modifier) {
    Row(modifier.aspectRatio(4f / 3f), horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        for ((side, color) in listOf(pk.me to PkRed, pk.peer to PkBlue)) {
            val tile = tiles.firstOrNull { side != null && it.uid == side.uid }
            val cell = Modifier.weight(1f).fillMaxHeight()
            if (tile != null) StageTileView(tile, room, tile.uid in speaking, highlighted = true, removable = false, compact = true, modifier = cell)
            else Box(cell.clip(RoundedCornerShape(12.dp)).background(color.copy(alpha = 0.25f)), contentAlignment = Alignment.Center) {
                Text(side?.name.orEmpty(), color = Color.White, fontSize = 13.sp)
            }
        }
    }
}

/** PkStage's restart (PkStateComposable kind 1). */
@Suppress("UNCHECKED_CAST")
fun renderPkStage(pk: PkState, tiles: List<*>, room: Room?, speaking: Set<*>, modifier: Modifier, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { PkStage(pk, tiles as List<StageTile>, room, speaking as Set<Int>, modifier) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** PkStage's restart from its other returns (PkStateComposable kinds 0 and 2 up): the same stage. */
fun rebuildPkStage(pk: PkState, tiles: List<*>, room: Room?, speaking: Set<*>, modifier: Modifier, changed: Int, composer: Composer, flags: Int): Any =
    renderPkStage(pk, tiles, room, speaking, modifier, changed, composer, flags)

/** See [rebuildPkStage]. */
fun renderPkStageAlt(pk: PkState, tiles: List<*>, room: Room?, speaking: Set<*>, modifier: Modifier, changed: Int, composer: Composer, flags: Int): Any =
    renderPkStage(pk, tiles, room, speaking, modifier, changed, composer, flags)

/** PkBar's restart (PkComposeBlock kind 0). */
@Suppress("UNCHECKED_CAST")
fun renderPkBar(pk: PkState, now: Long, onEnd: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { PkBar(pk, now, onEnd) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** PkBar's restart from its other return (PkComposeBlock kinds 3 and up): the same bar. */
fun renderPkBarAlt(pk: PkState, now: Long, onEnd: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    renderPkBar(pk, now, onEnd, changed, composer, flags)

/** PkBar's restart from its third return (PkComposeBlock kind 2): the same bar. */
fun renderPkBarRetry(pk: PkState, now: Long, onEnd: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    renderPkBar(pk, now, onEnd, changed, composer, flags)

/** ShowdownCard's restart (PkComposeBlock kind 1). */
@Suppress("UNCHECKED_CAST")
fun renderShowdownCard(pk: PkState, now: Long, onEnd: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ShowdownCard(pk, now, onEnd) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** PkResultBanner's restart (PkResultComposable kind 0). */
@Suppress("UNCHECKED_CAST")
fun renderPkResultBanner(result: PkResult, onDismiss: () -> Any?, changed: Int, flags: Int, composer: Composer, changed2: Int): Any {
    val body: @Composable () -> Unit = { PkResultBanner(result) { onDismiss() } }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
