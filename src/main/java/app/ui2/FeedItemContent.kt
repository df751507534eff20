/*
 * Renders single feed entries from one shared list of untyped items, either as square grid tiles
 * or as story viewer rows. Both composables are extensions on the lazy scopes, so callers enter
 * them with `with(instance)` inside a lazy grid or list item block and pass an index into the same
 * items list. Each one casts its element to the type it expects, so the list must hold only that
 * type for the layout in use. A tap reports the whole item through onClick.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.StoryViewRow
import app.ui2.WalletScreens

class FeedItemContent(
    private val variant: Int,
    private val items: List<Any>,
    private val onClick: (Any) -> Unit,
    private val selectedState: MutableState<String>
) {
    @Composable
    fun LazyGridItemScope.GridItem(index: Int) {
        // The element at index must be a GridPost; any other type throws ClassCastException here.
        val item = items[index] as GridPost
        // The square tile background shows through when thumb is null or the image has not been
        // drawn yet.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .background(AppColors.tileBackground)
                .clickable { onClick(item) },
            contentAlignment = Alignment.Center,
        ) {
            item.thumb?.let { assetName ->
                AsyncImage(
                    model = assetName,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // Box draws later children on top, so the lock overlay sits over the thumbnail.
            if (item.locked) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(Icons.Filled.Lock, contentDescription = null, tint = AppColors.overlayContent)
                    Text("Subscribers", color = AppColors.overlayContent, style = androidx.compose.material3.MaterialTheme.typography.labelSmall)
                }
            }
        }
    }

    @Composable
    fun LazyItemScope.StoryItem(index: Int) {
        // Requires a StoryViewRow at index, just as GridItem requires a GridPost.
        val item = items[index] as StoryViewRow
        // clickable comes before padding, so the padded margin is part of the tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(item) }
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WalletScreens.showAvatar(item.avatar, item.name, 40.dp)
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) takes the leftover width, which pushes the time label to the trailing
            // edge.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                Text(item.name, fontWeight = FontWeight.SemiBold, style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
                Text("@${item.username}", color = AppColors.secondaryText, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
            }
            // A null at and a null result from timeAgo both show an empty string; at is converted
            // with toLong before the call.
            Text(item.at?.let { WalletScreens.timeAgo(it.toLong()) ?: "" } ?: "", color = AppColors.secondaryText, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
        }
    }
}
