@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * "YouTube together": the room's video ([yt], the room's "yt" pref) in a player, at the room's
 * shared position, playing or paused as the host set it (see RoomViewModel.ytStart/ytControl).
 * Viewers start muted (phone rule) and tap the speaker to hear it; the host ([isHost]) closes it
 * for everyone ([onStop]). [isList] plays what the player loads instead of seeking the video.
 * [compact] is the small player of a room whose stage takes the screen. The player view is built by
 * ChatListAction kind 1 (createYouTubeView) for [vm]'s room.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun YtPanel(yt: YtState, isHost: Boolean, onStop: () -> Unit, modifier: Modifier = Modifier, isList: Boolean = false, vm: RoomViewModel, compact: Boolean = false) {
    val ctx = LocalContext.current
    val player = remember { mutableStateOf<YouTubePlayer?>(null) }
    val muted = remember { mutableStateOf(!isHost) }
    // The video the player was built with; a different room video is loaded in its place.
    val loaded = remember { mutableStateOf(yt.id) }
    // The room's state moves the player: a play resumes at the shared position (time plus what
    // has passed since it was set), a pause holds it.
    LaunchedEffect(player.value, yt.id, yt.state, yt.time, yt.at) {
        val p = player.value ?: return@LaunchedEffect
        if (!isList && loaded.value != yt.id) {
            loaded.value = yt.id
            val start = yt.time + (System.currentTimeMillis() / 1000 - yt.at).coerceAtLeast(0)
            if (yt.state == "play") p.loadVideo(yt.id, start.toFloat()) else p.cueVideo(yt.id, yt.time.toFloat())
            return@LaunchedEffect
        }
        if (yt.state == "play") {
            val passed = (System.currentTimeMillis() / 1000 - yt.at).coerceAtLeast(0)
            if (!isList) p.seekTo((yt.time + passed).toFloat())
            p.play()
        } else p.pause()
    }
    // The mute choice made before the player was ready applies once it is.
    LaunchedEffect(player.value) { player.value?.let { if (muted.value) it.mute() else it.unMute() } }
    Box(modifier.clip(RoundedCornerShape(12.dp)).background(Color.Black)) {
        AndroidView(
            factory = ChatListAction(vm, ctx, yt, isList, player, 1) as (Context) -> YouTubePlayerView,
            modifier = if (compact) Modifier.width(200.dp).height(112.dp) else Modifier.fillMaxWidth().height(200.dp),
            onRelease = { it.release() },
        )
        Row(Modifier.align(Alignment.TopEnd).padding(2.dp), verticalAlignment = Alignment.CenterVertically) {
            if (!compact) Text(yt.title.ifBlank { yt.id }, color = Color.White, fontSize = 11.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis, modifier = Modifier.width(160.dp))
            IconButton(onClick = {
                muted.value = !muted.value
                player.value?.let { if (muted.value) it.mute() else it.unMute() }
            }, modifier = Modifier.size(32.dp)) {
                Icon(if (muted.value) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = if (muted.value) "Unmute video" else "Mute video", tint = Color.White)
            }
            if (isHost) IconButton(onClick = onStop, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Filled.Close, contentDescription = "Stop video", tint = Color.White)
            }
        }
    }
}

/** YtPanel's restart (RoomGridComposable kind 0); bit 3 of [default] = no modifier given. */
@Suppress("UNCHECKED_CAST")
fun ytPanel(
    yt: YtState, isHost: Boolean, onStop: () -> Any?, modifier: Modifier?, isList: Boolean, vm: RoomViewModel,
    changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val m = if (default and (1 shl 3) != 0 || modifier == null) Modifier else modifier
    val body: @Composable () -> Unit = { YtPanel(yt, isHost, { onStop() }, m, isList, vm) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** The compact player's restart (RoomGridComposable kind 1). */
@Suppress("UNCHECKED_CAST")
fun ytPanelCompact(
    yt: YtState, isHost: Boolean, onStop: () -> Any?, modifier: Modifier?, isList: Boolean, vm: RoomViewModel,
    changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val m = if (default and (1 shl 3) != 0 || modifier == null) Modifier else modifier
    val body: @Composable () -> Unit = { YtPanel(yt, isHost, { onStop() }, m, isList, vm, compact = true) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * The room video's player view (ChatListAction kind 1, YtPanel's AndroidView factory), built in
 * [context]: it loads [yt] (or plays the list, [isList]) once ready and publishes itself in [player].
 * Viewers start muted; a video that can't play is reported in [host] and, for the room's host or a
 * manager, stopped for everyone.
 */
fun createYouTubeView(
    vm: RoomViewModel, host: Context, yt: YtState, isList: Boolean, player: MutableState<YouTubePlayer?>, context: Context,
): YouTubePlayerView {
    val me = vm.s.value.entry?.me
    val isHost = me?.is_host == true || me?.can_manage == true
    return YouTubePlayerView(context).apply {
        enableAutomaticInitialization = false
        initialize(YouTubePlayerListener(player, isList, yt, mutableStateOf(!isHost), host, isHost) { vm.ytStop() })
    }
}
