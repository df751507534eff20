package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * How QP is paid for (TextButtonLabel role 0; the wallet tab's row in WalletScreenContent): the checkout takes
 * UPI, cards and net banking. [short] gives the one-line form a button label needs.
 */
@Composable
fun PaymentMethodRow(short: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Payments, contentDescription = null, tint = AppColors.Blue)
        Spacer(Modifier.width(8.dp))
        Text(if (short) "UPI · Cards · Net banking" else "Pay with UPI, cards or net banking", color = AppColors.Blue)
    }
}
