/*
 * Renders a left-aligned two-line status block: a bold 11sp status label taken from the entry and
 * tinted with statusColor, above a smaller 9sp KYC line tinted with kycColor. Each instance is
 * itself a composable lambda, so it can be passed into any @Composable () -> Unit slot.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.SubEntry

class AccountStatusHeader(
    val entry: SubEntry,
    val statusColor: Color,
    val kycId: String,
    val kycColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val entry = entry
        Column(
                horizontalAlignment = Alignment.Start
            ) {
            Text(
                    entry.status.replaceFirstChar {
                        it.uppercase()
                    },
                    color = statusColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            Text(
                    "KYC: $kycId",
                    color = kycColor,
                    fontSize = 9.sp
                )
        }
    }
}
