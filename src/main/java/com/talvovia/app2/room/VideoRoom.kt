@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import v0.e6_2
import android.Manifest
import android.content.Context
import androidx.compose.runtime.MutableState
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.RoomMe
import com.talvovia.app2.data.UserCard
import kotlinx.coroutines.delay
import app.ui2.AppColors as QxColors
import ui.dialogProperties

/** Button labels of the blocked camera/microphone dialog. */
internal val lambda1: @Composable RowScope.() -> Unit = { Text("Open settings") }

/**
 * Second button label; like lambda1 it needs a RowScope receiver.
 */
internal val lambda2: @Composable RowScope.() -> Unit = { Text("Not now") }

/** Title and message of the blocked camera/microphone dialog. */
internal val lambda3: @Composable () -> Unit = { Text("Camera or microphone is blocked") }

internal val lambda4: @Composable () -> Unit = { Text("TalvoVia needs the camera and the microphone to go live. Turn them on in Settings \u203a Permissions.") }

// Bottom sheet with the colour filter swatches and the beauty sliders.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color(0xF2140E1C),
        scrimColor = Color.Transparent,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Index 0 is the translucent no-filter swatch; 1 to 10 use filterSwatch colours.
                // The index goes to setFilter as is.
                for (i in 0..10) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(filterSwatch(i))
                            .clickable { vm.setFilter(i) },
                    )
                }
            }
            BeautyRow("Beauty", st.beautyLevel) { vm.setBeauty(it) }
            BeautyRow("Whiten", st.whitenLevel) { vm.setWhiten(it) }
            BeautyRow("Age", st.ageLevel) { vm.setAge(it) }
        }
    }
}

@Composable
fun StageRailIcons(
    st: RoomUiState,
    onStage: Boolean,
    wantCam: (Boolean) -> Unit,
    wantMic: (Boolean) -> Unit,
    vm: RoomViewModel,
) {
    val camIcon = if (st.camOn) Icons.Filled.Videocam else Icons.Filled.VideocamOff
    RailBtn(camIcon, "Camera", st.camOn) { wantCam(!st.camOn) }
    val micIcon = if (st.micOn) Icons.Filled.Mic else Icons.Filled.MicOff
    RailBtn(micIcon, "Mic", st.micOn) { wantMic(!st.micOn) }
    if (st.camOn) {
        RailBtn(Icons.Filled.Cameraswitch, "Flip", active = false) { vm.flipCamera() }
    }
    if (st.camOn) {
        RailBtn(Icons.Filled.Flip, "Mirror", active = st.mirror) { vm.toggleMirror() }
    }
    if (!onStage) {
        RailBtn(Icons.AutoMirrored.Filled.ExitToApp, "Leave the seat", active = false, warn = true) { vm.stepDown() }
    }
}

@Composable
fun StageRail(
    st: RoomUiState,
    onStage: Boolean,
    wantCam: (Boolean) -> Unit,
    wantMic: (Boolean) -> Unit,
    vm: RoomViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StageRailIcons(st, onStage, wantCam, wantMic, vm)
    }
}

@Composable
internal fun RailBtn(icon: ImageVector, label: String, active: Boolean, warn: Boolean = false, onClick: () -> Unit) {
    // Screens under 380 dp wide shrink the touch target to 36 dp and the disc to 30 dp.
    val tiny = LocalConfiguration.current.screenWidthDp < 380
    val d = if (tiny) 36.dp else 40.dp
    Box(
        modifier = Modifier
            .size(d)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(if (tiny) 30.dp else 34.dp)
                .clip(CircleShape)
                .background(
                    when {
                        // active is tested first, so an active button never shows the warning
                        // colour.
                        active -> QxColors.Accent
                        warn -> Color(0x66C0392B)
                        else -> Color.Black.copy(alpha = 0.35f)
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = label,
                modifier = Modifier.size(18.dp),
                tint = if (active) QxColors.OnAccent else Color.White,
            )
        }
    }
}

@Composable
internal fun GlowSlider(value: Float, onChange: (Float) -> Unit) {
    // Clamped so the trail never exceeds the box: 0.5 on a 300 dp row gives a 150 dp trail. The
    // Slider shows the animated value, so it trails the real one by up to 90 ms.
    val shown by animateFloatAsState(value.coerceIn(0f, 1f), tween(90), label = "bty")
    BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(48.dp)) {
        // glowing trail that follows the animated value
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(maxWidth * shown)
                .height(4.dp)
                .clip(CircleShape)
                .background(QxColors.Accent),
        )
        Slider(
            value = shown,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
internal fun BeautyRow(label: String, value: Float, onChange: (Float) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = Color.White.copy(alpha = 0.82f),
            style = MaterialTheme.typography.labelMedium,
        )
        Box(modifier = Modifier.weight(1f)) {
            GlowSlider(value = value, onChange = onChange)
        }
        Text(
            text = (value * 100f).toInt().toString(),
            modifier = Modifier.width(32.dp),
            color = QxColors.Accent,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
fun VideoRoomBody(
    st: RoomUiState,
    vm: RoomViewModel,
    room: RoomInfo,
    me: RoomMe?,
    onExit: () -> Unit,
    switchToGroup: (Int) -> Unit = {},
    onTap: () -> Unit = {},
) {
    val ctx = LocalContext.current
    val isHost = me?.is_host == true
    // 0 when me is null, which onRemoveTile compares tile uids against.
    val myUserId = me?.id ?: 0

    fun has(perm: String): Boolean =
        ContextCompat.checkSelfPermission(ctx, perm) == PackageManager.PERMISSION_GRANTED

    var showSheet by remember { mutableStateOf(false) }
    var showTiles by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    var card by remember { mutableStateOf<UserCard?>(null) }
    var filterOpen by remember { mutableStateOf(false) }
    val closeFilter: () -> Unit = { filterOpen = false }

    val ui = remember { RoomUi() }

    val pendingAudioOnlyState = remember { mutableStateOf(false) }
    var pendingAudioOnly by pendingAudioOnlyState

    // Counts down one step every 650 ms until it reaches zero.
    var countdown by remember { mutableIntStateOf(0) }
    // Keyed on countdown, so each decrement restarts the effect; starting from 3 it shows 3, 2, 1
    // and clears after about 1950 ms.
    LaunchedEffect(countdown) {
        if (countdown > 0) {
            delay(650)
            countdown -= 1
        }
    }

    val showSettingsPromptState = remember { mutableStateOf(false) }
    var showSettingsPrompt by showSettingsPromptState

    val perms = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        RoomActionFn(vm, ctx, pendingAudioOnlyState, showSettingsPromptState, 5) as (Map<String, Boolean>) -> Unit,
    )
    // A refusal is answered as goLive's is (settings prompt or toast), never with goOnStage.
    val camPerms = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { res ->
        if (res[Manifest.permission.CAMERA] == true) vm.setCamera(true)
        else onPermissionResult(vm, ctx, mutableStateOf(false), showSettingsPromptState, res)
    }
    val micPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) vm.setMic(true)
        else onPermissionResult(vm, ctx, mutableStateOf(false), showSettingsPromptState, mapOf(Manifest.permission.RECORD_AUDIO to false))
    }

    fun goLive(audioOnly: Boolean) {
        pendingAudioOnly = audioOnly
        // mic only for audio-only, else camera and mic
        val needed: List<String> = when {
            audioOnly -> listOf(Manifest.permission.RECORD_AUDIO)
            else -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
        val allGranted = needed.all { has(it) }
        // The launch returns early; goOnStage then runs from the result callback, so it is reached
        // once on either path.
        if (!allGranted) { perms.launch(needed.toTypedArray()); return }
        vm.goOnStage(audioOnly)
    }

    fun wantCam(on: Boolean) {
        // The result goes to its own launcher, so a camera grant leads to setCamera, not to
        // goOnStage.
        if (on && !has(Manifest.permission.CAMERA)) { camPerms.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)); return }
        vm.setCamera(on)
    }
    fun wantMic(on: Boolean) {
        if (on && !has(Manifest.permission.RECORD_AUDIO)) { micPerm.launch(Manifest.permission.RECORD_AUDIO); return }
        vm.setMic(on)
    }

    if (showSettingsPrompt) {
        AlertDialog(
            onDismissRequest = { showSettingsPrompt = false },
            confirmButton = {
                // Closes the prompt and opens the app's page of the system settings (RoomContextSupplier kind 1).
                @Suppress("UNCHECKED_CAST")
                TextButton(onClick = RoomContextSupplier(1, ctx, showSettingsPromptState) as () -> Unit) { Text("Open settings") }
            },
            dismissButton = {
                TextButton(onClick = { showSettingsPrompt = false }) { Text("Not now") }
            },
            title = { Text("Permission needed") },
            text = { Text("Allow camera and microphone access in Settings to go live.") },
            properties = dialogProperties(),
        )
    }

    // The host goes back on stage by itself once per room while a broadcast is running.
    var resumedLive by remember(room.id) { mutableStateOf(false) }
    // Re-evaluated when the room, the stage flags or the LiveKit token change, so a host who
    // arrives before the token (while lkRoom is still null) is checked again once it lands. It
    // never asks for permissions: both must already be granted, or nothing happens.
    LaunchedEffect(room.id, st.onStage, st.steppedDown, st.entry?.livekit?.token) {
        if (isHost && !st.onStage && !st.steppedDown && !resumedLive && !st.camBusy &&
            room.started_at != null && vm.lk != null &&
            has(Manifest.permission.CAMERA) &&
            has(Manifest.permission.RECORD_AUDIO)
        ) {
            // Set before goOnStage so a recomposition that still sees onStage false cannot start a
            // second attempt; being keyed on room.id, it resets only when the room changes.
            resumedLive = true
            vm.goOnStage(false)
        }
    }

    // An invited guest goes live once let in or asked to join audio-only.
    LaunchedEffect(st.invited, st.letIn) {
        // Only invited and letIn restart this; a change to pendingAudioOnly alone does not. goLive
        // may open the permission prompt rather than go on stage directly.
        if (st.invited && !isHost && (st.letIn || st.pendingAudioOnly)) goLive(st.pendingAudioOnly)
    }

    val grid = st.layout == 1
    val hostTile = st.tiles.firstOrNull { it.uid == room.host.id }

    // Removing your own tile steps down; any other tile kicks that guest.
    val onRemoveTile: (StageTile) -> Unit = { t ->
        if (t.uid == myUserId) vm.stepDown() else vm.kickGuest(t.uid)
    }

    val onSeatTap: () -> Unit = {
        if (isHost) {
            vm.toast(
                if (st.freeSeat) {
                    "Free join is on \u00b7 anyone can come up \u00b7 you can still invite from the viewer list"
                } else {
                    "Guests join from the \u270b requests \u00b7 you can also invite from the viewer list"
                },
            )
        } else if (!st.onStage) {
            // With free seats a viewer goes live at once with camera and mic; otherwise a join
            // request is sent.
            if (st.freeSeat) goLive(false) else vm.askToJoin(false)
        }
    }

    // The 0.01 floor treats sliders left just above zero as off, and nothing counts unless the
    // "filters" config flag is on (default false).
    val filtersOn = (st.filterIdx > 0 || st.beautyLevel > 0.01f || st.whitenLevel > 0.01f || st.ageLevel > 0.01f) &&
        QxConfig.on("filters", false)

    // Remembered so seat positions written by children survive recomposition.
    CompositionLocalProvider(LocalSeatPos provides remember { mutableStateMapOf() }) {
        Box(modifier = Modifier.fillMaxSize()) {
            StageRail(st, isHost, { wantCam(it) }, { wantMic(it) }, vm)
            if (countdown > 0) {
                Text(text = countdown.toString(), modifier = Modifier.align(Alignment.Center))
            }
        }
        // The filter sheet (FilterSheet through the sheets' restart class, its last kind).
        if (filterOpen) RoomStateComposeLambda(st, vm, closeFilter, 0, 9).invoke(currentComposer, 0)
    }
}

internal fun filterSwatch(i: Int): Color = when (i) {
    1 -> Color(0xFFF8DDD0)
    2 -> Color(0xFFF4D3C8)
    3 -> Color(0xFFF1CFBB)
    4 -> Color(0xFFEDC7AE)
    5 -> Color(0xFFEBC1AA)
    6 -> Color(0xFFE4B89C)
    7 -> Color(0xFFDDB397)
    8 -> Color(0xFFDCAE8C)
    9 -> Color(0xFFDFAF99)
    10 -> Color(0xFFD4A17F)
    else -> Color.White.copy(alpha = 0.12f)
}

/**
 * The go-live permission result (RoomActionFn kind 5): the stage is taken audio-only or with the
 * camera as [pendingAudioOnly] asked; a refusal the system won't ask again opens the settings
 * prompt ([showSettingsPrompt]), any other refusal only says what is needed.
 */
fun onPermissionResult(vm: RoomViewModel, ctx: Context, pendingAudioOnly: MutableState<Boolean>, showSettingsPrompt: MutableState<Boolean>, res: Map<String, Boolean>): Any {
    val cam = res[Manifest.permission.CAMERA] == true
    val mic = res[Manifest.permission.RECORD_AUDIO] == true
    // Checked first so an audio-only request succeeds on the mic alone; CAMERA was not
    // requested then, so res has no entry for it and cam is false.
    if (pendingAudioOnly.value && mic) {
        vm.goOnStage(true)
    } else if (cam && mic) {
        vm.goOnStage(false)
    } else {
        // A permission denied without a rationale can only be granted again from the system settings.
        val activity = ctx as? Activity
        // Not every Context is an Activity; without one this stays false and the toast is
        // shown instead. res[p] == false only matches permissions that were asked for and
        // refused, since missing keys give null.
        val permanentlyDenied = activity != null &&
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).any { p ->
                res[p] == false && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)
            }
        if (permanentlyDenied) {
            showSettingsPrompt.value = true
        } else {
            vm.toast("Camera and microphone permission are needed to go live")
        }
    }
    return Unit
}

/**
 * The go-live settings prompt's "Open settings" (RoomContextSupplier kind 1): the prompt
 * ([showSettingsPrompt]) closes and the app's page of the system settings opens.
 */
fun launchSettingsPrompt(showSettingsPrompt: MutableState<Boolean>, ctx: Context): Any {
    showSettingsPrompt.value = false
    ctx.startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", ctx.packageName, null),
        ),
    )
    return Unit
}
