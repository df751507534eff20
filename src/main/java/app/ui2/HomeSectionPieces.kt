package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.ZooCard

// Pieces of the home section rows (HomeSectionContent): Friend Zoo card tiles, story rings, fun tiles.

/** The ring around a story the viewer has seen. */
val SeenRingColor: Color get() = AppColors.secondaryText

/** The ring around a story not seen yet. */
val UnseenRingColor: Color get() = AppColors.Red

/**
 * A Friend Zoo card as a tile: the friend's picture and name, the card's value and trades, and
 * Buy for its price when [onBuy] is given; a tap hands the card to [onClick].
 */
@Composable
fun ZooCardItem(card: ZooCard, modifier: Modifier, onClick: (Any?) -> Unit, onBuy: (() -> Unit)?) {
    WalletScreens.QxCard(modifier.clickable { onClick(card) }) {
        Column(Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            WalletScreens.showAvatar(card.subject.avatar, card.subject.name.ifBlank { card.subject.username }, 48.dp)
            Text(card.subject.name.ifBlank { "@" + card.subject.username }, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("value ${card.value} · ${card.trades} trades", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
            if (onBuy != null) TextButton(onClick = onBuy) { Text("Buy ${card.price}") }
        }
    }
}
