/*
 * Draws one lazy-list row whose element type is fixed by kind. Kind 0 treats items as BattleRow
 * and shows both players with the winner, wager and age. Any other kind treats items as ZooTrade
 * and shows buyer, seller, price paid and current value. Both layouts share the same surface
 * background, padding and centered vertical alignment.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.BattleRow
import com.talvovia.app2.data.ZooTrade
import app.util2.MathUtils
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.showAvatar
import app.ui2.WalletScreens.Companion.timeAgo

/**
 * Every element of items must be the type that kind selects; a mismatched element throws
 * ClassCastException when its row is composed.
 */
class RowContent(private val kind: Int, val items: List<Any>) {

    /**
     * As an operator it is called like a function with (scope, index); index must lie within
     * items.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            val s = items[index] as BattleRow
            Row(
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small).padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                showAvatar(s.challenger.avatar, s.challenger.name, 30f)
                Text(" vs ", color = AppColors.Muted, fontSize = 11.sp)
                showAvatar(s.defender.avatar, s.defender.name, 30f)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    // A null winner is shown as "? won".
                    Text((s.winner ?: "?") + " won", style = MaterialTheme.typography.labelLarge)
                    // at is converted to Long for timeAgo; when at is null the age is empty, so
                    // the text ends in "QP · ".
                    Text(formatGroupedNumber(s.wager) + " QP · " + (s.at?.toLong()?.let { timeAgo(it) } ?: ""), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
                }
                Icon(MathUtils.trailingIcon(), contentDescription = null, tint = AppColors.Gray)
            }
            // Returning here keeps the ZooTrade layout below from also being drawn for battle
            // rows.
            return
        }
        val row = items[index] as ZooTrade
        Row(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showAvatar(row.avatar, row.card, 34f)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                // Kept to one line with an ellipsis so long names do not wrap inside the weighted
                // column.
                Text("@" + row.buyer + " bought " + row.card + "'s card", style = MaterialTheme.typography.bodyMedium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Text("from @" + row.seller + " · " + (row.at?.toLong()?.let { timeAgo(it) } ?: ""), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The right-aligned column pairs the amount paid with the card's current value,
                // both formatted by formatGroupedNumber.
                Text(formatGroupedNumber(row.paid) + " QP", color = AppColors.Accent, style = MaterialTheme.typography.labelLarge)
                Text("now " + formatGroupedNumber(row.value), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
