@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalContext
import com.talvovia.app2.data.AudienceRow
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.UserCard

// The room screen's small RoomUi lambdas (RoomUiDispatchFunction1, RoomUiInfoThunk): who opens a
// user card and the clean mode, and the two window effects of the room screen (RoomWindowFn).
// Java calls them through the RoomScreenKt facade and takes their result as the lambda's value.

/** The host's name in the room header: opens the host's user card. */
fun onShowHostCard(ui: RoomUi, info: RoomInfo): Any {
    ui.userCard = info.host
    return Unit
}

/** Clear screen on or off: chat and buttons hide while [on]. */
fun onSetClean(ui: RoomUi, on: Boolean): Any {
    ui.clean = on
    return Unit
}

/** A listener in the audience list: opens their user card. */
fun onShowAudienceCard(ui: RoomUi, row: AudienceRow): Any {
    ui.userCard = UserCard(row.user_id, row.username ?: "", row.display_name ?: row.username ?: "", row.avatar.ifBlank { null }, row.vip_level)
    return Unit
}

/** The sender of a chat line: opens their user card; system lines (no sender) open nothing. */
fun onOpenMessageCard(ui: RoomUi, msg: PollMsg): Any {
    if (msg.user_id <= 0) return Unit
    ui.userCard = UserCard(msg.user_id, msg.username ?: "", msg.display_name ?: msg.username ?: "", msg.avatar_url, msg.vip_level)
    return Unit
}

/**
 * The room screen keeps the phone upright while it shows; the orientation from before comes
 * back when it leaves (OrientationRestore).
 */
fun roomScreenEffect(activity: Activity, scope: DisposableEffectScope): DisposableEffectResult {
    val before = activity.requestedOrientation
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    return OrientationRestore(activity, before)
}

/** The screen stays lit while the room shows (KeepScreenOnRelease clears the flag again). */
fun bindWindowEffect(window: Window, scope: DisposableEffectScope): DisposableEffectResult {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    return KeepScreenOnRelease(window)
}

/**
 * While the room shows, the screen stays lit and upright (RoomWindowFn kinds 2 and 1); both are
 * undone when the room screen leaves.
 */
@Composable
internal fun RoomWindowEffects() {
    val activity = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }
        .firstNotNullOfOrNull { it as? Activity } ?: return
    DisposableEffect(activity) { RoomWindowFn(activity.window, 2).invoke(this) as DisposableEffectResult }
    DisposableEffect(activity) { RoomWindowFn(activity, 1).invoke(this) as DisposableEffectResult }
}
