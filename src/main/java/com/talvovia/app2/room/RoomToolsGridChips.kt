@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

// The Room Tools sheet's head, foot and now-playing chip, and their restarts (RoomToolsGridComposable:
// kind 0 gridHeader, 1 gridFooter, other kinds nowPlayingChip; each gets (state, view model, flag, action)).

/** The Tools sheet's title (the room's name under it) with a close button that runs [onClose]. */
@Composable
fun GridHeader(st: RoomUiState, vm: RoomViewModel, canManage: Boolean, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { SheetTitle("Room Tools", st.entry?.room?.name) }
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White.copy(alpha = 0.7f)) }
    }
}

/** The Tools sheet's foot: one Close button ([onClose]) under the tiles. */
@Composable
fun GridFooter(st: RoomUiState, vm: RoomViewModel, canManage: Boolean, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
        SmallBtn("Close", onClick = onClose)
    }
}

/**
 * The song our music player plays (MusicEngine.current), or the room's [RoomUiState.nowPlaying]
 * with who plays it; a tap runs [onOpen] (the Music sheet). With [canControl] (we play it from
 * our seat) the chip also pauses and resumes the song. Nothing shows while no song is loaded.
 */
@Composable
fun NowPlayingChip(st: RoomUiState, vm: RoomViewModel, canControl: Boolean, onOpen: () -> Unit) {
    val music = vm.musicEngine
    val mine = music.current
    val title = mine?.title ?: st.nowPlaying ?: return
    val by = if (mine == null) st.nowPlayingBy else null
    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 4.dp).clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = 0.09f))
            .clickable(onClick = onOpen).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.MusicNote, contentDescription = null, tint = AppColors.accent, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(6.dp))
        Text(if (by != null) "$title \u00b7 $by" else title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false))
        if (canControl && mine != null) {
            Spacer(Modifier.width(8.dp))
            Icon(if (music.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = if (music.playing) "Pause" else "Play",
                tint = Color.White, modifier = Modifier.size(18.dp).clickable { music.toggle() })
        }
    }
}

/** GridHeader's restart (RoomToolsGridComposable kind 0). */
@Suppress("UNCHECKED_CAST")
fun gridHeader(st: RoomUiState, vm: RoomViewModel, canManage: Boolean, onClose: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { GridHeader(st, vm, canManage, onClose) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** GridFooter's restart (RoomToolsGridComposable kind 1). */
@Suppress("UNCHECKED_CAST")
fun gridFooter(st: RoomUiState, vm: RoomViewModel, canManage: Boolean, onClose: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { GridFooter(st, vm, canManage, onClose) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** NowPlayingChip's restart (RoomToolsGridComposable's other kinds). */
@Suppress("UNCHECKED_CAST")
fun nowPlayingChip(st: RoomUiState, vm: RoomViewModel, canControl: Boolean, onOpen: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { NowPlayingChip(st, vm, canControl, onOpen) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** The Tools sheet's small Close button (GridFooter's button) as a restart (RoomToolsComposable4 kind 0). */
@Suppress("UNCHECKED_CAST")
fun smallBtn(onClick: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { SmallBtn("Close", onClick = onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
