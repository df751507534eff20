package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.talvovia.app2.data.Badges

/** A bottom-bar tab's icon: ComposeLambda kind 0 (filled and tinted when [selected]). */
@Composable
fun NavItemIcon(item: Tab, selected: Boolean) {
    ComposeLambda(0, item, selected).invoke(null, currentComposer, 0)
}

/**
 * A bottom-bar tab's count badge from the polled [Badges] in [badges]: live rooms on "party",
 * unread messages on "messages", notifications and follow requests on "me".
 */
@Composable
fun BoxScope.NavItemBadge(item: Tab, badges: MutableState<*>) {
    val counts = badges.value as? Badges ?: return
    badgeBox(
        when (item.route) {
            "party" -> counts.live_rooms
            "messages" -> counts.messages
            "me" -> counts.notifications + counts.follow_requests
            else -> 0
        }
    )
}
