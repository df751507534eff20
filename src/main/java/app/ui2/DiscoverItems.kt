/*
 * Renders a block of discover posts as the content of one lazy-list item, in one of two layouts
 * chosen by an integer. Kind 0 hands the whole response to a horizontally scrolling row whose item
 * content is built by LazyContent. Any other kind lays the posts out as a static grid of square
 * thumbnails, three to a row. In both layouts a tapped post goes back to the caller through the
 * same onPostClick callback.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.DiscoverResponse
import com.talvovia.app2.data.LazyContent
import com.talvovia.app2.data.PostThumb
import media.RemoteImage

/**
 * Because it implements a composable function of LazyItemScope, an instance can be passed wherever
 * lazy-list item content is expected. It holds only constructor values and keeps no state of its
 * own.
 */
class DiscoverItems(
    val response: DiscoverResponse,
    val onPostClick: (PostThumb) -> Unit,
    val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only 0 selects the horizontal row, so every other value, negative ones included, falls
        // through to the grid.
        when (kind) {
            // The content object is remembered keyed on response and onPostClick, so it is rebuilt
            // only when one of those two changes.
            0 -> LazyRow(
                contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(response, onPostClick) { LazyContent(response, onPostClick, 17) },
            )
            else -> Column {
                // Posts are laid out as a grid of three thumbnails per row
                for (row in response.posts.chunked(3)) {
                    // For example, seven posts chunk into rows of 3, 3 and 1, giving three Rows
                    // here; an empty post list gives no rows and an empty Column.
                    Row(
                        modifier = Modifier.padding(horizontal = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        for (poster in row) {
                            // Weight 1 gives each cell an equal share of the row's width, and
                            // aspect ratio 1 makes its height match that width, so every cell is
                            // square.
                            Box(
                                modifier = Modifier
                                    .weight(1.0f)
                                    .aspectRatio(1.0f)
                                    .background(ColorPalette.thumbBackground, RectangleShape)
                                    .clickable(onClick = { onPostClick(poster) }),
                            ) {
                                val thumb = poster.thumb
                                // A post without a thumbnail still draws its background-coloured
                                // square and still reacts to clicks.
                                if (thumb != null) {
                                    RemoteImage(
                                        thumb,
                                        poster.caption,
                                        Modifier.fillMaxSize(),
                                        ContentScale.Crop,
                                    )
                                }
                            }
                        }
                        // Fill the last row so its cells keep the same width
                        repeat(3 - row.size) {
                            // A final row holding one post gets 3 - 1 = 2 spacers, while a full
                            // row gets 3 - 3 = 0.
                            Spacer(Modifier.weight(1.0f))
                        }
                    }
                    // This gap follows every row, including the last one.
                    Spacer(Modifier.height(2.dp))
                }
            }
        }
    }
}
