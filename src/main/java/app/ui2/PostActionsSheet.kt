/*
 * Builds the rows of a post's overflow sheet as a column of InfoRow entries, picking one of two
 * row sets by isBoosted and adding two admin rows to the second set when isAdmin is true. Labels
 * and icons come from the post's flags (boosted, notif_on, saved, following) and its author's
 * username. Each click handler is an action object created inside remember so it survives
 * recomposition. Handlers that take data are keyed on that data, while the StateAction ones, which
 * only get a MutableState, are created once. Every handler except the StateAction ones also
 * receives onClose.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Block
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui2.WalletScreens.Companion.InfoRow
import com.talvovia.app2.data.Post
import com.talvovia.app2.room.v2.CallbackAction
import app.ui.UiAction

/**
 * The `as () -> Unit` casts on several handlers are unchecked because function types are erased at
 * runtime, and this suppresses those warnings.
 */
@Suppress("UNCHECKED_CAST")
/** Content of the post overflow bottom sheet: the author's own actions, or a viewer's (plus admin tools). */
@Composable
fun ColumnScope.PostActionsSheet(
    isBoosted: Boolean,
    post: Post,
    api: CoroutineScope,
    onDismiss: (Post) -> Unit,
    context: Context,
    onClose: () -> Unit,
    link: String,
    onViewInsights: (Int) -> Unit,
    isAdmin: Boolean,
    onAdminDelete: () -> Unit,
    onNotInterested: () -> Unit,
    onBoost: MutableState<Boolean>,
    onEdit: MutableState<Boolean>,
    onDelete: MutableState<Boolean>,
    /** Admin: ban the author's whole account. */
    onBan: MutableState<Boolean>,
    /** Opens the report flow. */
    onReport: MutableState<Boolean>,
) {
    Column(
        Modifier.padding(bottom = 24.dp),
    ) {
        // True gives boost, edit, notifications, copy link, share, insights and delete; false
        // gives the viewer rows with save, follow, not interested, mute and report.
        if (isBoosted) {
            // For example, a post with boosted true shows "Boosted · extend boost", otherwise
            // "Boost post".
            val notifLabel =
                if (post.boosted) {
                    "Boosted · extend boost"
                } else {
                    "Boost post"
                }
            // Passed positionally, so the subtitle and colour must stay in InfoRow's parameter
            // order.
            InfoRow(
                s0.f_2.v(),
                notifLabel,
                "Pinned at the top of feeds in your country",
                ColorPalette.accent,
                remember { StateAction(8, onBoost) as () -> Unit },
            )
            InfoRow(
                s0.d_2.j(),
                "Edit",
                "Caption, location, alt text, privacy, hide likes, comments, pin",
                onClick = remember { StateAction(12, onEdit) as () -> Unit },
            )
            // Icon and label both follow notif_on, so they always flip together when the post is
            // replaced.
            val notifIcon3 =
                if (post.notif_on) {
                    s0.e_2.v()
                } else {
                    s0.c_2.r()
                }
            val notifLabel3 =
                if (post.notif_on) {
                    "Turn off notifications for this post"
                } else {
                    "Turn on notifications for this post"
                }
            InfoRow(
                notifIcon3,
                notifLabel3,
                "Likes and comments on it stay quiet · the post itself stays",
                onClick = remember(api, post, onDismiss, context, onClose) {
                    ToggleNotificationsAction(api, post, onDismiss, onClose, context)
                },
            )
            InfoRow(
                s0.h_2.m(),
                "Copy link",
                onClick = remember(context, link, onClose) { CopyLinkAction(context, link, onClose, 0) },
            )
            InfoRow(
                s0.c_2.w(),
                "Share to…",
                onClick = remember(context, post, link, onClose) { SharePostAction(onClose, context, post, link, 0) as () -> Unit },
            )
            InfoRow(
                s0.b_2.i(),
                "View insights",
                "Reach, likes, saves, best hours",
                onClick = remember(onViewInsights, onClose) { CallbackAction(28, onViewInsights, onClose) },
            )
            InfoRow(
                s0.g_2.n(),
                "Delete",
                color = ColorPalette.danger,
                onClick = remember { StateAction(9, onDelete) as () -> Unit },
            )
        } else {
            // Admin rows come before the viewer rows, so admins see delete and ban at the top.
            if (isAdmin) {
                // Built from the author's username, e.g. username "ana" gives "Removed for
                // everyone now · @ana is warned".
                val notifLabel8 = "Removed for everyone now · @${post.user.username} is warned"
                InfoRow(
                    Icons.Filled.DeleteForever,
                    "Delete post (admin)",
                    notifLabel8,
                    ColorPalette.danger,
                    remember(api, post, context, onAdminDelete, onClose) {
                        ModerationAction(api, post, onAdminDelete, onClose, context, 1)
                    },
                )
                val notifLabel9 = "Ban @" + post.user.username + " (admin)"
                InfoRow(
                    Icons.Filled.Block,
                    notifLabel9,
                    "The account can no longer use Brightloop",
                    ColorPalette.danger,
                    remember { StateAction(10, onBan) as () -> Unit },
                )
            }
            // Icon and label both follow saved: a saved post shows the filled bookmark and
            // "Unsave".
            val notifIcon10 =
                if (post.saved) {
                    Icons.Filled.Bookmark
                } else {
                    m6.a_2.x()
                }
            val notifLabel10 = if (post.saved) "Unsave" else "Save"
            InfoRow(
                notifIcon10,
                notifLabel10,
                onClick = remember(api, post, onDismiss, onClose) { PostToggleAction(api, post, onDismiss, onClose, 0) },
            )
            InfoRow(
                s0.h_2.m(),
                "Copy link",
                onClick = remember(context, link, onClose) { CopyLinkAction(context, link, onClose, 1) },
            )
            InfoRow(
                s0.c_2.w(),
                "Share to…",
                onClick = remember(context, post, link, onClose) { SharePostAction(onClose, context, post, link, 1) as () -> Unit },
            )
            InfoRow(
                Icons.Filled.AccountCircle,
                "About this account",
                "@" + post.user.username,
                onClick = remember(onViewInsights, post, onClose) { UiAction(onViewInsights, post, onClose, 24) as () -> Unit },
            )
            // Icon and label both follow post.following, switching between the follow and unfollow
            // forms.
            val notifIcon14 =
                if (post.following) {
                    s0.f_2.u()
                } else {
                    s0.c_2.t()
                }
            val notifLabel13 =
                if (post.following) {
                    "Unfollow @" + post.user.username
                } else {
                    "Follow @" + post.user.username
                }
            InfoRow(
                notifIcon14,
                notifLabel13,
                onClick = remember(api, post, onDismiss, onClose) { PostToggleAction(api, post, onDismiss, onClose, 1) },
            )
            InfoRow(
                s0.h_2.r(),
                "Not interested",
                "This post goes away for good",
                onClick = remember(api, post, onNotInterested, onClose) {
                    LaunchPostAction(api, post, onNotInterested, onClose, context, 0) as () -> Unit
                },
            )
            val notifLabel14 = "Mute @" + post.user.username
            InfoRow(
                s0.a_2.t(),
                notifLabel14,
                "Their posts leave your feed · they are not told",
                onClick = remember(api, post, onNotInterested, onClose) {
                    LaunchPostAction(api, post, onNotInterested, onClose, context, 1) as () -> Unit
                },
            )
            InfoRow(
                s0.b_2.g(),
                "Report",
                color = ColorPalette.danger,
                onClick = remember { StateAction(11, onReport) as () -> Unit },
            )
        }
    }
}
