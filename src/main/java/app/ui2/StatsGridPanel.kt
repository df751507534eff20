/*
 * Builds a grid of stat tiles, two per row, by hand inside a restart group on the given Composer.
 * statsGrid opens the group, settles the loading flag, runs the layout body on that composer, then
 * closes the group and hands ItemListContent, holding the same arguments, the job of running it
 * again. StatTile draws each tile, splitting a Pair into value and label.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A grid of stat tiles, two to a row (WalletScreens.StatsGrid): each of [items] a label-to-value
 * Pair (anything else shows as its text alone); while [loading] with no items yet, skeleton tiles.
 * `$default` bit 2 leaves [loading] false. ItemListContent restarts it.
 */
internal fun statsGrid(items: List<*>, loading: Boolean, composer: Composer, changed: Int, defaults: Int) {
    val c = composer.startRestartGroup(-884_215_306)
    // For example, defaults 2 with loading true gives busy false.
    val busy = if (defaults and 2 != 0) false else loading
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Skeletons show only while the list is empty, so items that have arrived are never
            // hidden by loading.
            if (busy && items.isEmpty()) {
                // Two rows of two placeholders make four skeleton tiles.
                repeat(2) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        repeat(2) { SkeletonCard(Modifier.weight(1f).height(72.dp)) }
                    }
                }
            } else {
                // chunked(2) turns five items into rows of 2, 2 and 1.
                items.chunked(2).forEach { row ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { item -> StatTile(item, Modifier.weight(1f)) }
                        // A lone last tile gets a spacer of equal weight, so it keeps half the row
                        // instead of stretching across it.
                        if (row.size == 1) Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    // endRestartGroup returns null when the group needs no restart, and then no restart lambda is
    // set.
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ItemListContent(changed, defaults, items, loading) as (Composer, Int) -> Unit)
}

/** One tile: the value large, its label under it. */
@Composable
private fun StatTile(item: Any?, modifier: Modifier) {
    // An item that isn't a Pair gets an empty label, so no label Text is drawn under it.
    val label = if (item is Pair<*, *>) "${item.first}" else ""
    // A null item shows as the text "null".
    val value = if (item is Pair<*, *>) "${item.second}" else "$item"
    Surface(modifier, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Column(Modifier.padding(12.dp)) {
            Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            if (label.isNotEmpty()) Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
