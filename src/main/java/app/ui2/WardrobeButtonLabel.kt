/*
 * Picks a wardrobe button caption: mode 0 shows wear or take-off by the wear flag, and any other
 * mode shows the QP price.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talvovia.app2.data.WardrobeItem

@Composable
internal fun WardrobeButtonLabel(
    item: WardrobeItem,
    mode: Int,
) {
    when (mode) {
        0 -> Text(if (item.wear == 1) "Wearing · take off" else "Wear")
        else -> Text("Buy · ${formatQp(item.price_qp)} QP")
    }
}
