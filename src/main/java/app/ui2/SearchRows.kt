/*
 * Draws the two kinds of search result row, a user and a room. Each is a full-width clickable row:
 * an avatar, a two-line text column, and a LIVE pill on the right while the item is live. Blank
 * names fall back to other fields, and counts go through formatGroupedNumber.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.SearchRoom
import com.talvovia.app2.data.SearchUser

/** One user in the search results: avatar, name, "@username · N followers", a LIVE tag while live. */
@Composable
fun SearchUserRow(user: SearchUser, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar's accent colour is Gold only when vip is above 0. Otherwise null is passed.
        WalletScreens.showAvatar(user.avatar, user.name.ifBlank { user.username }, 44.dp, if (user.vip > 0) AppColors.Gold else null)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width the avatar and pill leave free. This
        // keeps the pill at the right edge, and the ellipsis cuts long text to one line.
        Column(Modifier.weight(1f)) {
            // A blank display name falls back to the username, the same fallback the avatar gets.
            Text(user.name.ifBlank { user.username }, fontWeight = FontWeight.SemiBold, maxLines = 1,
                overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            Text("@${user.username} · ${formatGroupedNumber(user.followers)} followers", color = AppColors.textSecondary,
                maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
        }
        if (user.live) Pill("LIVE", AppColors.Red, AppColors.White)
    }
}

/** One room in the search results: host picture, room name, "host · N watching" (or the category). */
@Composable
fun SearchRoomRow(room: SearchRoom, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a blank host, the avatar is named after the room instead.
        WalletScreens.showAvatar(room.avatar, room.host.ifBlank { room.name }, 44.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(room.name, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium)
            // A live room shows its host and viewer count. Otherwise it shows the category, or the
            // host when the category is blank.
            val detail = if (room.live) "${room.host} · ${formatGroupedNumber(room.viewers)} watching" else room.category.ifBlank { room.host }
            Text(detail, color = AppColors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelSmall)
        }
        if (room.live) Pill("LIVE", AppColors.Red, AppColors.White)
    }
}
