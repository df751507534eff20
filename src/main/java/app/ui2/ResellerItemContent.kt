/*
 * Renders one of two header blocks for a reseller list row, chosen by the item index. Index 0
 * shows the pack summary from resellers.pack: the amount, a divider, a price line, an optional
 * bonus badge and an optional custom-amount note. Any other index shows a titled row with an agent
 * region derived from my_country, followed by a static ordering note.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.RrResellers
import java.util.Locale

@Composable
fun ResellerItemContent(scope: LazyItemScope, item: Int, resellers: RrResellers) {
    // Index 0 gets the pack summary; every other value, including negative ones, gets the reseller
    // header.
    when (item) {
        0 -> {
            Column(modifier = Modifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    WalletScreens.GemIcon("qp", 22.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = formatQp(resellers.pack.qp),
                        color = AppColors.Green,
                        style = MaterialTheme.typography.displaySmall,
                    )
                    Spacer(Modifier.width(14.dp))
                    // A 1 dp by 28 dp vertical rule that separates the amount from the price.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(28.dp)
                            .background(AppColors.Divider, RectangleShape)
                    )
                    Spacer(Modifier.width(14.dp))
                    // Custom packs use the prefix About because the final price is agreed with the
                    // reseller; fixed packs use Price.
                    Text(
                        text = (if (resellers.pack.custom) "About \u20B9"
                        else "Price \u20B9") + formatQp(resellers.pack.suggest_inr),
                        color = AppColors.Blue,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // The badge appears only for a strictly positive bonus; with a bonus of 50 it
                // reads +50, then the gem icon, then the returned-50 note.
                if (resellers.pack.bonus > 0) {
                    Spacer(Modifier.height(8.dp))
                    // Clip runs first so the tinted background, drawn with RectangleShape, is
                    // trimmed to the 6 dp rounded corners; padding comes last so the spacing stays
                    // inside the border.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .border(1.dp, AppColors.Teal.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                            .background(AppColors.Teal.copy(alpha = 0.08f), RectangleShape)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "+" + resellers.pack.bonus,
                            color = AppColors.Teal,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.width(3.dp))
                        WalletScreens.GemIcon("qp", 11.dp)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = "Including recharge activity returned " + resellers.pack.bonus,
                            color = AppColors.Teal,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // When both apply, the custom note sits under the bonus badge, separated by 6 dp
                // of top padding.
                if (resellers.pack.custom) {
                    Text(
                        text = "Custom amount \u00B7 the final price is agreed with the reseller",
                        modifier = Modifier.padding(top = 6.dp),
                        color = AppColors.Gray,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        else -> {
            Column(modifier = Modifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f lets the title take the leftover width, which pushes the region
                    // text to the end of the row.
                    Text(
                        text = "Choose Resellers",
                        modifier = Modifier.weight(1f),
                        color = AppColors.Amber,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // A null or blank country code shows Global instead of a locale name.
                    val myCountry = resellers.my_country
                    // Falls back to the raw country code when the locale has no display name for it.
                    val localeName = if (myCountry != null && !myCountry.isBlank()) {
                        // Builds a Locale with an empty language and only a country; the name is
                        // localized to the default locale, so IN gives India under an English
                        // default.
                        Locale("", myCountry).getDisplayCountry().ifBlank { myCountry }
                    } else {
                        "Global"
                    }
                    // For example, this reads Agent region : India first.
                    Text(
                        text = "Agent region : " + localeName + " first",
                        color = AppColors.Gray,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // This is a static note only; nothing in this composable sorts the resellers.
                Text(
                    text = "In descending order of the total amount of orders in this month",
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppColors.Gray,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
