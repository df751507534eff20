/*
 * Shows a secondary-coloured hint where a post's comments would appear, chosen from the post's
 * comment settings and the viewer.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Post

@Composable
internal fun CommentsEmptyState(
    post: Post,
    viewerId: Int,
) {
    val msg =
        when {
            post.comments_off -> "Comments are off for this post"
            // Checked after comments_off, so that case wins; the author and viewers who already
            // follow get the default invitation.
            post.comments_who == "followers" && !post.following && post.user.id != viewerId -> "Only people who follow @${post.user.username} can comment"
            else -> "Be the first to comment"
        }
    Text(
        msg,
        color = AppColors.textSecondary,
        style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
}
