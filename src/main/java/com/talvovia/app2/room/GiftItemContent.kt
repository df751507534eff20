/*
 * Draws one cell of a lazy gift grid: it looks up the gift at the given index, highlights it when
 * its id matches the shared selection state, and writes the gift into that state when tapped. A
 * LaunchedEffect keyed on the gift id calls preloadGiftIcon. The 34dp icon area shows the async
 * image if there is one and the emoji if not, with a corner label and a ×count badge laid over it.
 * Below the icon come the name and a price row, which reads "free" when bag is above zero. Every
 * cell that reads selDelegate recomposes when any cell writes to it, so only one cell is
 * highlighted at a time.
 */
package com.talvovia.app2.room

import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.Gift
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.GemIcon
import app.ui2.formatQp

/**
 * items and selDelegate come from the caller; the selection is shared by all cells built from the
 * same state object.
 */
class GiftItemContent(
    private val items: List<Gift>,
    private val selDelegate: MutableState<Gift?>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie inside items, or get throws IndexOutOfBoundsException.
        val g = items.get(index)
        val selected = selDelegate.value
        // Matching by id rather than by object means a different Gift instance with the same id
        // still shows as selected; with no selection, the safe call yields null, which matches no
        // non-null id.
        val sel = selected?.id == g.id
        val context = LocalContext.current
        // Keyed on g.id, so the preload runs again only when this slot shows a different gift, not
        // when a selection change recomposes the cell.
        LaunchedEffect(g.id) {
            g.preloadGiftIcon(context)
        }
        // Modifier order matters here: clip rounds the rectangular background to 8dp, the border
        // is drawn on that same shape, and clickable comes before padding so the 3dp/4dp inset is
        // part of the tap area.
        Column(
            modifier =
                Modifier
                    .width(66.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = if (sel) Color.White.copy(alpha = 0.1f) else Color.Transparent,
                        shape = RectangleShape,
                    ).border(
                        width = 1.dp,
                        color = if (sel) AppColors.Accent else Color.Transparent,
                        shape = RoundedCornerShape(8.dp),
                    ).clickable {
                        // Tapping the gift that is already selected writes the same value again,
                        // so it stays selected; there is no deselect here.
                        selDelegate.value = g
                    }.padding(
                        horizontal = 3.dp,
                        vertical = 4.dp,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 34dp box keeps image and emoji cells the same height and gives the badges
            // a corner to align to.
            Box(modifier = Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                // A non-null icon takes priority, and the emoji is shown only when there is no
                // icon.
                if (g.icon != null) {
                    AsyncImage(model = g.icon, contentDescription = g.name, modifier = Modifier.fillMaxSize())
                } else {
                    Text(
                        text = g.emoji,
                        fontSize = 22.sp,
                    )
                }
                // The corner label appears only when corner is non-null; the offset of 6dp right
                // and 4dp up pushes it past the box's top-right edge.
                g.corner?.let { corner ->
                    Text(
                        text = corner,
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(6.dp, (-4).dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(AppColors.CornerBadge, RectangleShape)
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                        fontSize = 7.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // This is the mirror of the corner label at the top-left and appears only for
                // positive counts, e.g. bag = 3 renders "×3", while bag = 0 renders nothing.
                if (g.bag > 0) {
                    Text(
                        text = "\u00D7" + g.bag,
                        modifier =
                            Modifier
                                .align(Alignment.TopStart)
                                .offset((-6).dp, (-4).dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(AppColors.Accent, RectangleShape)
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                        fontSize = 7.sp,
                        color = AppColors.OnAccent,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // Limited to one ellipsized line so that long names do not change the cell's height.
            Text(
                text = g.name,
                modifier = Modifier.padding(top = 3.dp),
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.9f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                GemIcon(name = "qp", size = 8.dp)
                Spacer(modifier = Modifier.width(2.dp))
                // This uses the same bag > 0 test as the count badge, so a gift with a badge reads
                // "free" and any other gift shows formatQp(g.qp).
                Text(
                    text = if (g.bag > 0) "free" else formatQp(g.qp),
                    fontSize = 10.sp,
                    color = AppColors.Price,
                )
            }
        }
    }
}
