package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.StoryGroup

// The story strip's round items (YourStoryItem, HomeSectionContent): avatar in a ring, name under it.

/**
 * One story ring: the avatar of [name] ([emoji] is its picture URL), circled in [ringColor] (none
 * when null: seen or no story), [initials] as the label under it. [isEmpty] marks "Your story"
 * without a story yet: a "+" badge invites to post one. A tap runs [onClick].
 */
@Composable
fun TagItem(initials: String, emoji: String?, name: String, ringColor: Color?, isEmpty: Boolean = false, onClick: () -> Unit) {
    Column(Modifier.width(72.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.BottomEnd) {
            WalletScreens.showAvatar(emoji, name, 56.dp, ringColor)
            if (isEmpty) {
                Box(Modifier.size(18.dp).background(AppColors.accent, CircleShape), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Add, contentDescription = "Add to your story", tint = AppColors.white, modifier = Modifier.size(14.dp))
                }
            }
        }
        Text(initials, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** [TagItem] with the caller's composer (YourStoryItem's restart form: label, avatar, name, ring, empty, tap). */
@JvmName("TagItemRestart")
fun TagItem(label: String, avatar: String?, name: String, ring: Color?, isEmpty: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = { TagItem(label, avatar, name, ring, isEmpty, onClick) }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The tap on "Your story" (YourStoryItem): with no story of one's own yet it runs [onClick] (post a
 * story); otherwise [onSelect] gets the item's [position] in the strip, which opens the stories there.
 */
class YourStoryItem2(
    private val story: StoryGroup?,
    private val onClick: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        if (story == null) onClick() else onSelect(position)
    }
}
