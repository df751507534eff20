/*
 * Renders one lazy-list item for a home section: the constructor fixes the kind, the backing list
 * and the click callback, and invoke reads rows[index] and casts it to the shape that kind
 * expects. Kinds 0, 2 and any other value treat each entry as a row of cards or tiles that share
 * the width equally, while kind 1 treats each entry as a single StoryGroup. Every click ends in
 * onItemClick, either directly, through ZooCardItem or through a remembered WebLinkAction. The
 * LazyItemScope argument is accepted but not read.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.StoryGroup
import com.talvovia.app2.data.ZooCard

// Content for the home section list items, one composable body per kind (0 = zoo card rows, 1 = story rings, 2 and else = gradient tile rows)
class HomeSectionContent(
    val kind: Int,
    val rows: ArrayList<*>,
    val onItemClick: (Any?) -> Unit,
) {
    /**
     * Index must lie within rows, and the entry must match the kind, or the cast throws
     * ClassCastException during composition.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                // Each entry is a list of ZooCard values making up one visual row.
                val row = rows[index] as List<*>
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (card in row) ZooCardItem(card as ZooCard, Modifier.weight(1f), onItemClick, null)
                    // A lone card is paired with an equal-weight spacer so it keeps half width: on
                    // a 330dp row, the 10dp gap leaves (330 - 10) / 2 = 160dp for the card instead
                    // of the full 330dp.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
            1 -> {
                val story = rows[index] as StoryGroup
                // The ring colour is the only visual difference between seen and unseen stories.
                val ring = if (story.seen) SeenRingColor else UnseenRingColor
                // The user's name is passed as both initials and name, so TagItem receives the
                // same string twice.
                TagItem(
                    initials = story.user.name,
                    emoji = story.user.avatar,
                    name = story.user.name,
                    ringColor = ring,
                    onClick = { onItemClick(story) },
                )
            }
            // Kind 2 and the fallback branch differ only in padding (14dp vs 12dp), the subtitle
            // styling and the last WebLinkAction argument (0 vs 1).
            2 -> {
                val row = rows[index] as List<*>
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (item2 in row) {
                        // Each tile supplies a gradient colour list, an icon, a title and a
                        // subtitle.
                        val fun_ = item2 as FunItem
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(104.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(Brush.linearGradient(fun_.colors as List<Color>))
                                .clickable(onClick = remember(onItemClick, fun_) { @Suppress("UNCHECKED_CAST") (WebLinkAction(onItemClick, fun_, 0) as () -> Unit) })
                                .padding(14.dp),
                        ) {
                            // The icon sits at the Box's default top-start corner while the text
                            // column is pinned bottom-start, and the fixed 104dp height keeps the
                            // two apart.
                            Icon(fun_.icon, null, Modifier.size(26.dp), tint = Color.White.copy(alpha = 0.9f))
                            Column(Modifier.align(Alignment.BottomStart)) {
                                Text(
                                    fun_.title,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // The subtitle is clamped to two 12sp lines with an ellipsis, so
                                // long text cannot push the title out of the 104dp tile.
                                Text(
                                    fun_.sub,
                                    color = Color.White.copy(alpha = 0.8f),
                                    fontSize = 10.sp,
                                    lineHeight = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                            }
                        }
                    }
                    // Same half-width padding as the zoo card rows when the row holds one tile.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
            else -> {
                val row = rows[index] as List<*>
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (item2 in row) {
                        val fun_ = item2 as FunItem
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(104.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(Brush.linearGradient(fun_.colors as List<Color>))
                                .clickable(onClick = remember(onItemClick, fun_) { @Suppress("UNCHECKED_CAST") (WebLinkAction(onItemClick, fun_, 1) as () -> Unit) })
                                .padding(12.dp),
                        ) {
                            Icon(fun_.icon, null, Modifier.size(26.dp), tint = Color.White.copy(alpha = 0.9f))
                            Column(Modifier.align(Alignment.BottomStart)) {
                                Text(
                                    fun_.title,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // Unlike kind 2, this subtitle has no line limit, so long text can
                                // overflow the fixed tile height.
                                Text(
                                    fun_.sub,
                                    color = Color.White.copy(alpha = 0.85f),
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
