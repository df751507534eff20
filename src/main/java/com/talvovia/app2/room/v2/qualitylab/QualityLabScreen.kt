/*
 * Renders a Compose test screen for a LiveKit video call. The user picks codec, profile, bitrate
 * and degradation settings and applies them to a QualityLabViewModel, while the screen shows
 * remote and local video and live publisher and subscriber statistics. The settings live in a
 * local LabConfig state that the toolbar chips edit, and the model sees that state only on entry
 * to a room and when APPLY is tapped. Display data flows the other way: the model's state flows
 * are collected and drive the video views and the monospace stats text. Small helpers step
 * bitrates through LAB_BITRATES_KBPS and draw the chips and round buttons.
 */
@file:JvmName("QualityLabScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2.qualitylab

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import io.livekit.android.compose.ui.ScaleType
import io.livekit.android.compose.ui.VideoTrackView
import kotlin.math.max
import kotlin.math.min
import com.talvovia.app2.room.v2.qualitylab.QualityLabConfigKt.LAB_BITRATES_KBPS
import com.talvovia.app2.room.v2.qualitylab.QualityLabConfigKt.LAB_PROFILES

/**
 * An input not in LAB_BITRATES_KBPS moves to its nearest neighbour in the step direction.
 * Stepping past the last entry stays on the last entry.
 */
private fun nextKbps(k: Int): Int {
    val i = LAB_BITRATES_KBPS.indexOf(k)
    // For an ascending list 500, 1000, 2000 and k = 700, kbpsSlot gives 1, so the result is 1000.
    // For k = 3000 the slot is 3, which min clamps to index 2, so the result is 2000.
    return if (i < 0) LAB_BITRATES_KBPS[min(kbpsSlot(k), LAB_BITRATES_KBPS.size - 1)] else LAB_BITRATES_KBPS[min(i + 1, LAB_BITRATES_KBPS.size - 1)]
}

/** Index at which k would sit in LAB_BITRATES_KBPS, for either sort order of the list. */
private fun kbpsSlot(k: Int): Int {
    // Sort direction is judged only from the two ends. In ascending order the slot counts smaller
    // entries and in descending order larger ones, so for a sorted list the slot is the index of
    // the first entry that comes after k in list order.
    val asc = LAB_BITRATES_KBPS.first() <= LAB_BITRATES_KBPS.last()
    return LAB_BITRATES_KBPS.count { if (asc) it < k else it > k }
}

/**
 * An input not in the list also moves to its nearest neighbour in the step direction. Stepping
 * below index 0 stays at index 0.
 */
private fun prevKbps(k: Int): Int {
    val i = LAB_BITRATES_KBPS.indexOf(k)
    // The slot is the index of the entry after k, so one less is the entry before it. With the
    // same list, k = 700 gives index 0, which is 500, and k = 100 gives slot 0, which max keeps at
    // 0.
    return if (i < 0) LAB_BITRATES_KBPS[max(kbpsSlot(k) - 1, 0)] else LAB_BITRATES_KBPS[max(i - 1, 0)]
}

@Composable
fun QualityLabScreen(
    roomId: Int,
    onLeave: () -> Unit,
    model: QualityLabViewModel = viewModel(),
) {
    // cfg lives only in this composition, and chip taps replace it with copies. Apart from the
    // value passed on entry, nothing reaches the model until APPLY.
    var cfg by remember { mutableStateOf(LabConfig()) }
    // Keyed on roomId, so enter runs once per room id and captures cfg as it is at that moment;
    // later edits do not restart it.
    LaunchedEffect(roomId) { model.enter(roomId, cfg) }

    val s by model.s.collectAsState()
    val localTrack by model.localTrack.collectAsState()
    val remoteTracks by model.remoteVideo.collectAsState()
    val room = model.room

    // The remote side is the first participant whose key differs from the local uid, and no
    // participant beyond it is shown.
    val remoteUid = s.room.participants.keys.firstOrNull { it != s.room.localUid }
    val remoteVideo = remoteUid?.let { remoteTracks[it] }
    val remoteP = remoteUid?.let { s.room.participant(it) }

    Column(Modifier.fillMaxSize().background(Color.Black).padding(top = 4.dp)) {
        // ── Video stage ─────────────────────────────────────
        Box(
            Modifier.fillMaxWidth().height(260.dp).padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(6.dp)).background(Color(0xFF0A0A0A)),
            contentAlignment = Alignment.Center,
        ) {
            val mod = Modifier.fillMaxSize()
            val remote = remoteVideo
            val rp = remoteP
            // Remote video needs the track, the participant, a camera not flagged off and a
            // non-null room. Otherwise a placeholder text says whether the camera is off or no
            // remote has arrived yet.
            if (remote != null && rp != null && !rp.cameraOff && room != null) {
                VideoTrackView(remote, mod, room, false, ScaleType.FitInside)
            } else {
                Text(
                    if (rp?.cameraOff == true) "remote cam off" else "waiting for remote…",
                    color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp,
                )
            }
            Box(
                Modifier.align(Alignment.TopEnd).padding(6.dp)
                    .width(72.dp).height(100.dp).clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFF151515))
                    .border(1.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center,
            ) {
                val local = localTrack
                // The self view shows only while the state is live, even if a local track already
                // exists.
                if (local != null && room != null && s.live) {
                    VideoTrackView(local, Modifier.fillMaxSize(), room, true, ScaleType.FitInside)
                } else {
                    Text("self", color = Color.White.copy(alpha = 0.4f), fontSize = 9.sp)
                }
            }
        }

        // ── Toolbar: codec / profile / bitrate / degradation / apply ──
        Column(Modifier.padding(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                LabCodec.entries.forEach { c ->
                    Chip(c.label, cfg.codec == c) { cfg = cfg.copy(codec = c) }
                }
                Chip("◀prof", false) {
                    // Stepping down clamps at profile 0. Any profile change, even one that stays
                    // at the clamped end, resets the bitrate to that profile's defaultKbps and
                    // discards a manually chosen bitrate.
                    val ni = cfg.profileIndex - 1
                    cfg = cfg.copy(profileIndex = if (ni < 0) 0 else ni).let {
                        it.copy(bitrateKbps = it.profile.defaultKbps)
                    }
                }
                // A chip with an empty click handler serves as a read-only label, here for the
                // current profile and below for the current bitrate.
                Chip(cfg.profile.label, true) {}
                Chip("prof▶", false) {
                    val ni = cfg.profileIndex + 1
                    // j is the last valid profile index, so stepping up stops at the end of
                    // LAB_PROFILES.
                    val j = LAB_PROFILES.size - 1
                    cfg = cfg.copy(profileIndex = if (ni <= j) ni else j).let {
                        it.copy(bitrateKbps = it.profile.defaultKbps)
                    }
                }
            }
            Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Bitrate steps go through prevKbps and nextKbps, so a value not in the list snaps
                // to a list entry on the first tap.
                Chip("◀kbps", false) { cfg = cfg.copy(bitrateKbps = prevKbps(cfg.bitrateKbps)) }
                Chip("${cfg.bitrateKbps}k", true) {}
                Chip("kbps▶", false) { cfg = cfg.copy(bitrateKbps = nextKbps(cfg.bitrateKbps)) }
                LabDeg.entries.forEach { d ->
                    Chip(d.label, cfg.deg == d) { cfg = cfg.copy(deg = d) }
                }
                // This is the only control that sends the edited config to the model after entry.
                Chip("APPLY", false, hi = true) { model.reconfigure(cfg) }
            }
        }

        // ── Live readout ────────────────────────────────────
        val pub = s.pub; val sub = s.sub
        // weight(1f) gives the readout all the height left over, which pushes the control row to
        // the bottom of the screen.
        Column(Modifier.padding(horizontal = 10.dp).weight(1f)) {
            Text(
                "QX QUALITY LAB · room=${s.roomId} · ${s.config.tag} · ${if (s.isHost) "HOST" else "GUEST"} live=${s.live} recon=${s.reconnects}",
                color = Color(0xFF9BE300), fontSize = 11.sp, fontFamily = FontFamily.Monospace,
            )
            Text("PUB codec=${pub.codec} enc=${shortEnc(pub.encImpl)}", color = Color(0xFFFFC857), fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            Text(
                "  cap=${pub.capW}x${pub.capH} enc=${pub.encW}x${pub.encH}@${"%.1f".format(pub.fps)}" +
                    " tgt=${pub.targetKbps}k act=${pub.actualKbps}k avail=${pub.availOutKbps}k",
                color = Color.White, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
            )
            Text(
                "  qp=${"%.1f".format(pub.qp)} encMs=${"%.1f".format(pub.encMsPerFrame)} fenc=${pub.framesEncoded}" +
                    " limit=${pub.qualityLimit} rtt=${"%.0f".format(pub.rttMs)} loss=${"%.1f".format(pub.lossPct)}%" +
                    " jit=${"%.0f".format(pub.jitterMs)} n/p/f=${pub.nack}/${pub.pli}/${pub.fir}",
                color = Color.White, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
            )
            Text(
                "SUB dec=${shortEnc(sub.decImpl)} ${sub.decW}x${sub.decH}@${"%.1f".format(sub.fps)} recv=${sub.recvKbps}k",
                color = Color(0xFF8FD0FF), fontSize = 10.sp, fontFamily = FontFamily.Monospace,
            )
            Text(
                "  frecv=${sub.framesReceived} fdec=${sub.framesDecoded} fdrop=${sub.framesDropped}" +
                    " freeze=${sub.freezeCount}/${"%.0f".format(sub.freezeMs)}ms" +
                    " jbuf=${"%.0f".format(sub.jitterBufMs)} jit=${"%.0f".format(sub.jitterMs)}",
                color = Color.White, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
            )
            // The error line appears only when the state carries a non-null error.
            s.error?.let { Text(it, color = Color(0xFFFF6B6B), fontSize = 10.sp, fontFamily = FontFamily.Monospace) }
        }

        // ── Controls ────────────────────────────────────────
        Row(
            Modifier.fillMaxWidth().padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // Mic and camera each use two separate buttons, one to turn off and one to turn
                // on. The on flag here sets only their colour, not any live state.
                CtlBtn(QxIcons.MicOff, on = true) { model.setMic(false) }
                CtlBtn(QxIcons.Mic, on = false) { model.setMic(true) }
                CtlBtn(QxIcons.VideocamOff, on = true) { model.setCamera(false) }
                CtlBtn(QxIcons.Videocam, on = false) { model.setCamera(true) }
                CtlBtn(QxIcons.Flip, on = false) { model.switchCamera() }
                // The model leaves the room before the caller's onLeave callback runs.
                CtlBtn(QxIcons.CallEnd, on = false, hi = true) { model.leave(); onLeave() }
            }
        }
    }
}

@Composable
internal fun Chip(label: String, on: Boolean, hi: Boolean = false, onClick: () -> Unit) {
    // hi wins over on, so a highlighted chip is drawn lime with black text whatever its selected
    // flag.
    val c = when { hi -> Color(0xFF9BE300); on -> Color(0xFF2E7D32); else -> Color.White.copy(alpha = 0.14f) }
    Box(
        Modifier.clip(RoundedCornerShape(10.dp)).background(c).clickable(onClick = onClick)
            .padding(horizontal = 9.dp, vertical = 5.dp),
    ) { Text(label, color = if (hi) Color.Black else Color.White, fontSize = 10.sp, fontFamily = FontFamily.Monospace) }
}

@Composable
internal fun CtlBtn(icon: androidx.compose.ui.graphics.vector.ImageVector, on: Boolean, hi: Boolean = false, onClick: () -> Unit) {
    // Same precedence as the chips: hi gives red, then on gives lime. The icon is black on either
    // of these and white otherwise.
    val c = when { hi -> Color(0xFFD7263D); on -> Color(0xFF9BE300); else -> Color.White.copy(alpha = 0.18f) }
    Box(
        Modifier.size(46.dp).clip(CircleShape).background(c).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription = null, tint = if (on || hi) Color.Black else Color.White) }
}

/**
 * Used for both encoder and decoder implementation names. It shortens the adapter name to SEA and
 * cuts the result to 28 characters so the readout lines stay short.
 */
private fun shortEnc(s: String): String =
    s.replace("SimulcastEncoderAdapter", "SEA").take(28)
