package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui2.WalletScreens

// The live room's chrome: colours and small pieces the room screens (GiftFx, LiveBubble, the call
// screen) share from package `ui`.

/** The second stop of the accent gradient (gift button, call controls): a deeper violet. */
val AccentEnd = Color(0xFF7B2FF7)

/** The container colour of a destructive confirm button (hang up, end live). */
val DangerButton = Color(0xFFE5484D)

/** The outline of the floating room bubble. */
val BubbleBorder = Color(0xFFB16CFF)

/** The LIVE / CALL badge of the floating room bubble. */
val LiveBadgeColor = Color(0xFFFF2D55)

/** The room's confirm dialogs: dismissed by back or a tap outside, at the platform's width. */
fun dialogProperties(): DialogProperties =
    DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = true)

/** An absolute address for a server path, as WalletScreens.resolveUrl; none (or blank) gives null. */
fun resolveUrl(url: String?): String? = url?.let { WalletScreens.resolveUrl(it) }

/** The image model of a user's picture (an absolute address), or null to draw no picture. */
fun avatarModel(url: String?): Any? = resolveUrl(url)

/** A small round avatar of [size] dp (the gift banner's sender): the picture, else the initial. */
@Composable
fun MiniAvatarOf(url: String?, name: String, size: Int) {
    WalletScreens.showAvatar(url, name, size.dp)
}
