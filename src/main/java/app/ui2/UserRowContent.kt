/*
 * Draws one row of a lazy user list. It reads the item at index from an untyped list and casts it
 * by kind: 0 means follower/following entries, and any other value means visitor entries. Both
 * branches keep a local follow flag that FollowAction updates and that drives the button's colors
 * and label.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.Visitor
import com.talvovia.app2.data.ModelsKt.relLabel
import app.ui2.AppColors as Colors
import app.ui2.WalletScreens.Companion.showAvatar
import app.ui2.WalletScreens.Companion.timeAgo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope

/** Item renderer: avatar + name/@username·bio + follow pill for Followers/Following;
 *  avatar + name + "N visits · TIME" + follow button for Visitors. Tapping a row calls [onClick] with its user;
 *  the follow state is remembered per user id. */
@Composable
private fun LazyItemScope.UserRowContent(kind: Int, users: List<Any>, onClick: (Any) -> Unit, scope: CoroutineScope, index: Int) {
    if (kind == 0) {   // followers / following
        // The cast throws if kind does not match the list's element type.
        val u = users[index] as FollowUser
        // Keying on u.id re-seeds the flag from following when a reused slot shows another user,
        // but keeps the local value across recompositions for the same user.
        val fol = remember(u.id) { mutableStateOf(u.following) }
        Row(Modifier.fillMaxWidth().clickable { onClick(u) }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            showAvatar(u.avatar, u.name, 44.dp, if (u.vip > 0) Colors.gold else null)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(u.name, fontWeight = FontWeight.SemiBold, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                // The bio is appended only when non-blank, so a user with username ana and an
                // empty bio shows just @ana.
                Text("@${u.username}" + if (u.bio.isBlank()) "" else " · ${u.bio}", color = Colors.textSecondary, maxLines = 1, style = MaterialTheme.typography.labelSmall)
            }
            // The current user's own row gets no pill. The pill has its own clickable, so tapping
            // it runs FollowAction rather than the row's onClick, and its background is muted once
            // followed.
            if (!u.me) Box(Modifier.clip(RoundedCornerShape(10.dp)).background(if (fol.value) Colors.surfaceMuted else Colors.accent).clickable { FollowAction(scope, u, fol).invoke() }.padding(horizontal = 12.dp, vertical = 6.dp)) {
                // The text comes from relLabel, combining the local follow flag with whether this
                // user follows back.
                Text(relLabel(fol.value, u.follows_me), color = if (fol.value) Colors.textPrimary else Color.White, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
            }
        }
    } else {    // visitors
        val v = users[index] as Visitor
        // This is the same id-keyed re-seeding as in the follower branch, here from v.following.
        val fol = remember(v.id) { mutableStateOf(v.following) }
        Row(Modifier.fillMaxWidth().clickable { onClick(v) }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            showAvatar(v.avatar, v.name, 44.dp, if (v.vip > 0) Colors.gold else null)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(v.name, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleSmall)
                // Only counts above 1 get the plural s, so 1 gives "1 visit · ". A null at leaves
                // the line ending in " · ".
                Text("${v.visits} visit${if (v.visits > 1) "s" else ""} · ${v.at?.let { timeAgo(it) } ?: ""}", color = Colors.textTertiary, style = MaterialTheme.typography.labelSmall)
            }
            // Visitors get a Material button instead of the pill, with container and content
            // colors swapped on the same local flag.
            Button(
                onClick = { FollowAction(scope, v, fol).invoke() },
                modifier = Modifier.height(32.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (fol.value) Colors.surfaceAlt else Colors.accent, contentColor = if (fol.value) Colors.textPrimary else Color.White),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp)
            ) { FollowButtonLabel(v, fol) }
        }
    }
}
