@file:JvmName("VideoLiveV2ScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talvovia.app2.room.v2.stage.StageState
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack

// The restart forms of the V2 screen's tile and top bar (VideoLiveV2Composable mode 0,
// ScreenSectionComposable mode 0): the caller's composer runs the same composable again with the
// arguments it captured.

@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, body: @Composable () -> Unit): Any {
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** Restart of [Tile]: [uid]'s video (or avatar) tile; [localUid] is our own uid. */
fun tile(
    uid: Int,
    state: VideoLiveV2ViewModel.V2UiState,
    room: Room?,
    local: VideoTrack?,
    tracks: Map<Int, VideoTrack>,
    localUid: Int,
    modifier: Modifier,
    onClick: () -> Unit,
    changed: Int,
    composer: Composer,
    flags: Int,
): Any = runWith(composer) { Tile(uid, state, room, local, tracks, localUid, modifier, onClick) }

/** Restart of [TopBar]: the host chip, "LIVE" and the leave button over [count] on stage. */
fun topBar(
    state: VideoLiveV2ViewModel.V2UiState,
    stage: StageState,
    count: Int,
    onLeave: () -> Unit,
    changed: Int,
    composer: Composer,
    flags: Int,
): Any = runWith(composer) { TopBar(state, stage, count, onLeave) }
