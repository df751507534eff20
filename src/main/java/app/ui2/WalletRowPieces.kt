package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The rows of the wallet list (WalletRowContent): a balance bar and a titled banner, both in a QxCard.

/** A balance: [label] ("QP", "Citrine") over its [value], a chevron; a tap runs [onClick]. */
@Composable
fun HeaderBar(label: String, value: String, onClick: () -> Unit) {
    WalletScreens.QxCard(Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(label, color = AppColors.textSecondary, style = MaterialTheme.typography.labelMedium)
                Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            }
            Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.textSecondary)
        }
    }
}

/** An action row: [icon], [title] and the [subtitle] under it, a chevron; a tap runs [onClick]. */
@Composable
fun TitledBanner(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    WalletScreens.QxCard(Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = AppColors.accent, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f).padding(end = 4.dp)) {
                Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.textSecondary)
        }
    }
}
