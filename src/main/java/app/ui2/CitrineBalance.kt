/*
 * Builds a composable card body that shows the wallet's Citrine balance on a gradient, with a line
 * giving the Citrine-to-QP rate from bonus and qp. The function returns the lambda instead of
 * drawing, so the caller places it in composition.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.WalletEcon

internal fun CitrineBalance(
    wallet: WalletEcon,
    bonus: Int,
    qp: Int
): @Composable () -> Unit = {
    val colors = listOf(Color(0xFF7A4B00), AppColors.gradientEnd)
    val brush = Brush.linearGradient(colors)
    Column(
        Modifier
            .background(brush)
            .padding(18.dp)
    ) {
        Text(
            "CITRINE BALANCE",
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.labelMedium
        )
        // The balance is the large display text, with grouping from formatGroupedNumber.
        Text(
            formatGroupedNumber(wallet.citrine),
            color = Color.White,
            style = MaterialTheme.typography.displaySmall
        )
        // Both bonus and qp go through the same formatter, so the line reads "bonus Citrine = qp
        // QP".
        Text(
            "${formatGroupedNumber(bonus)} Citrine = ${formatGroupedNumber(qp)} QP · use it to re-send gifts",
            color = Color.White.copy(alpha = 0.9f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
