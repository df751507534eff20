/*
 * Draws one comment row without keeping any state of its own. Everything shown comes from the
 * Comment passed in, and every interaction goes back through a callback, so the caller owns the
 * liked flag, the selection and removal. The enabled flag does two jobs: it turns tap and
 * long-press handling on or off, and it decides whether the heart and close buttons are composed
 * at all.
 */
package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Comment

/** The comment row of a post's comment list (CommentItemComposable restarts it). */
object CommentComposables {
    /**
     * One comment: avatar, author, text, age, like count. [selected] highlights it (the comment being
     * replied to); [enabled] offers its actions: a tap ([onClick], reply), a long press
     * ([onLongClick], the comment menu), the heart ([onValueChange] with the new liked flag, as
     * CommentLikeAction takes it) and the close button ([onDismiss], remove it).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    fun CommentItem(
        comment: Comment,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        onValueChange: (Boolean) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // A blank display name falls back to the username. ifBlank also counts whitespace-only as
        // blank, so a name of " " with username "ana" shows "ana". The avatar receives this same
        // resolved name.
        val name = comment.user.name.ifBlank { comment.user.username }
        // The background and combinedClickable come before padding, so the highlight and the touch
        // area both cover the full row including its 16dp by 6dp padding. Moving padding earlier
        // would shrink both.
        Row(
            Modifier
                .fillMaxWidth()
                .background(if (selected) AppColors.surfaceVariant else androidx.compose.ui.graphics.Color.Transparent)
                .combinedClickable(enabled = enabled, onClick = onClick, onLongClick = onLongClick)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            WalletScreens.showAvatar(comment.user.avatar, name, 30.dp)
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column whatever width the avatar and trailing buttons
            // leave, so long comment text wraps instead of pushing the buttons out of the row.
            Column(Modifier.weight(1f)) {
                // Only the author line gets the pin prefix; the comment text below is unchanged.
                Text(if (comment.pinned) "📌 $name" else name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
                Text(comment.text)
                // The age line is left out entirely when created_at is null.
                comment.created_at?.let { Text(WalletScreens.timeAgo(it), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall) }
            }
            if (enabled) {
                // The button does not flip the flag itself; it reports the opposite of the current
                // value (liked=false sends true). The icon changes only after the caller supplies
                // an updated Comment.
                IconButton(onClick = { onValueChange(!comment.liked) }) {
                    Icon(if (comment.liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = if (comment.liked) "Unlike comment" else "Like comment", Modifier.size(18.dp))
                }
            }
            // The count shows even on a disabled row, but only when above zero, so zero or
            // negative counts are hidden.
            if (comment.likes > 0) Text("${comment.likes}", style = MaterialTheme.typography.labelSmall)
            if (enabled) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = "Remove comment", Modifier.size(16.dp))
                }
            }
        }
    }
}
