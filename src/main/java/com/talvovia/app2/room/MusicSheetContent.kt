/*
 * Builds the music section of a room bottom sheet from a RoomUiState and a MusicEngine, reading
 * the engine's current track, position, play flag, playlist and index directly while composing. A
 * now-playing card with transport buttons and a seek slider appears only when a track is current,
 * followed by an add/stop row and a scrollable playlist. Each button is bound to a
 * MusicSheetAction2 or MusicSheetAction built with an engine, a row index and a numeric code, and
 * the add button hands the pick launcher to a DeferredInvoker. Everything below the title sits
 * inside key(tick), so a new tick value rebuilds it from fresh engine reads.
 */
package com.talvovia.app2.room

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

@Composable
fun ColumnScope.MusicSheetContent(
    state: RoomUiState,
    tick: Int,
    engine: MusicEngine,
    pick: ActivityResultLauncher<Array<String>>,
    ) {
    Column(Modifier.padding(bottom = 24.dp)) {
    // The subtitle changes with state.micOn, so the heading is outside key(tick) and follows the
    // room state rather than the tick.
    SheetTitle("Music", if (state.micOn) "Plays through your mic to everyone in the room" else "Open your mic so the room can hear it")
    // Keyed on tick so the section is rebuilt from scratch whenever it changes.
    key(tick) {
    // Read once per rebuild; the add/stop row below reuses this snapshot to decide whether Stop is
    // shown.
    val cur = engine.current
    if (cur != null) {
        Column(Modifier.padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(Brush.linearGradient(listOf(AppColors.blue, Color(0xFFE0A800)))),
                contentAlignment = Alignment.Center) { Text("♪", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text(cur.title, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                // The total is appended only when durationMs is positive, so a track of unknown
                // length shows just its position.
                Text("${clock(engine.positionMs)}${if (cur.durationMs > 0) " / ${clock(cur.durationMs)}" else ""}",
                    color = Color.White.copy(.6f), fontSize = 10.sp)
            }
            // Codes 0, 1 and 2 go to the previous, play/pause and next buttons, and code 3 goes to
            // Stop below; the play/pause glyph follows engine.playing as read on this rebuild.
            IconButton(onClick = MusicSheetAction2(engine, 0) as () -> Unit, modifier = Modifier.size(32.dp)) { Text("⏮") }
            IconButton(onClick = MusicSheetAction2(engine, 1) as () -> Unit, modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.teal)) {
                Text(if (engine.playing) "⏸" else "▶", fontSize = 14.sp) }
            IconButton(onClick = MusicSheetAction2(engine, 2) as () -> Unit, modifier = Modifier.size(32.dp)) { Text("⏭") }
        }
        // Skipping the slider when durationMs is not positive also avoids dividing by zero in the
        // fraction below.
        if (cur.durationMs > 0) {
            // For example, 30000 ms into a 120000 ms track gives 0.25; coerceIn keeps the thumb on
            // the track even if the position passes the duration.
            val frac = (engine.positionMs.toFloat() / cur.durationMs).coerceIn(0f, 1f)
            // Dragging converts the fraction back to milliseconds, so releasing at 0.5 on that
            // track calls seek(60000).
            Slider(frac, { engine.seek((it * cur.durationMs).toLong()) }, modifier = Modifier.height(24.dp),
                colors = SliderDefaults.colors(thumbColor = AppColors.teal, activeTrackColor = AppColors.teal,
                    inactiveTrackColor = Color.White.copy(.2f)))
        }
        }
    }
    Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        LimeButtonInline("＋ Add songs from phone", DeferredInvoker(pick, 0) as () -> Unit)
        if (cur != null) SoftButton("Stop", MusicSheetAction2(engine, 3) as () -> Unit)
    }
    if (engine.playlist.isEmpty()) Text("No songs yet. Add MP3 / M4A / FLAC files from your phone · they stay on your device.",
        color = Color.White.copy(.6f), fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
    // The list is capped at 300 dp and scrolls; because this sits inside key(tick), the remembered
    // scroll position starts over whenever tick changes.
    Column(Modifier.heightIn(max = 300.dp).verticalScroll(rememberScrollState())) {
        engine.playlist.forEachIndexed { i, t ->
            Row(Modifier.fillMaxWidth().clickable(onClick = MusicSheetAction(engine, i, 0) as () -> Unit).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The entry at engine.index shows a teal ▶ in place of its 1-based number, so the
                // third row shows "3" unless it is the current one.
                Text(if (i == engine.index) "▶" else "${i + 1}",
                    color = if (i == engine.index) AppColors.teal else Color.White.copy(.5f),
                    fontSize = 12.sp, modifier = Modifier.width(24.dp))
                Text(t.title, color = Color.White, fontSize = 13.sp, maxLines = 1, modifier = Modifier.weight(1f))
                Text(clock(t.durationMs), color = Color.White.copy(.5f), fontSize = 10.sp)
                Icon(Icons.Outlined.Remove, "Remove", tint = Color.White.copy(.5f),
                    modifier = Modifier.padding(start = 8.dp).size(16.dp).clickable(onClick = MusicSheetAction(engine, i, 1) as () -> Unit))
            }
        }
    }
    }
    }
}
