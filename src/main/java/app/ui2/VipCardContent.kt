/*
 * Builds the bodies of a VIP status card from the status given at construction. The caller's
 * receiver scope picks the body. In a column, each feature in status.features becomes a row with
 * an icon, its name and its description. In a row, one line shows the daily QP and whether it was
 * claimed today. The variant field is not read.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.VipStatus

class VipCardContent(
    private val variant: Int,
    private val status: VipStatus,
) {
    @Composable
    fun ColumnScope.content() {
        // Rows follow the order of the features list, and an empty list draws nothing.
        val iterator = status.features.iterator()
        while (iterator.hasNext()) {
            val feature = iterator.next()
            // A vertically centred row keeps the 18 dp icon aligned with the two-line text beside
            // it.
            Row(Modifier.padding(horizontal = 10.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(s0.e_2.y(), null, Modifier.size(18.dp), AppColors.accent)
                Spacer(Modifier.width(10.dp))
                Column { Text(text = feature.name, style = MaterialTheme.typography.titleSmall)
                    // The description uses smaller type than the name, so the name reads as the
                    // heading.
                    Text(text = feature.desc, color = AppColors.white, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }

    @Composable
    fun RowScope.content() {
        val claimed = status.daily.claimed_today
        val qp = status.daily.qp
        // The fragments carry their own spaces. When claimed with qp 50, the parts
        // are "Daily ", 50 and " QP claimed".
        val str = if (claimed) "Daily "
            else "Claim daily "
        val str2 = if (claimed) " QP claimed"
            else " QP"
        // If qp is 50 and nothing has been claimed today, this reads "Claim daily 50 QP".
        Text(str + qp + str2)
    }
}
