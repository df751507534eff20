/*
 * Renders a host's monthly slab table inside a WalletScreens.QxCard. The card shows a header with
 * the track pill, a line of this month's totals, a column-header row, one row per entry in
 * slab.slabs, and a closing note. The header row and every data row use the same column weights
 * (1.2, 1, 0.7, 0.6, 0.6), so changing one set means changing the other to keep the columns
 * aligned. The row whose index equals slab.reached is highlighted. Each goal cell is tinted
 * AppColors.Success when its met flag is set.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.HostSlab

@Composable
private fun SlabCard(slab: HostSlab) {
    WalletScreens.QxCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Monthly slab", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // replaceFirstChar uppercases only the first character, so a track of "gold" shows as
            // "Gold track" and the rest is left unchanged.
            Pill("${slab.track.replaceFirstChar { it.uppercase() }} track", AppColors.Accent, AppColors.AccentSoft)
        }
        // Citrine goes through formatGroupedNumber, while hours, days and valid_min are printed as
        // they are. valid_min appears in parentheses as the minutes figure attached to the
        // valid-day count.
        Text(
            "${formatGroupedNumber(slab.citrine)} Citrine · ${slab.hours} h · ${slab.days} valid days (${slab.valid_min} min+) this month",
            Modifier.padding(top = 2.dp, bottom = 8.dp),
            color = AppColors.Muted,
            style = MaterialTheme.typography.labelSmall,
        )
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Text("Slab", Modifier.weight(1.2f), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            Text("Citrine", Modifier.weight(1f), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            Text("Hours", Modifier.weight(0.7f), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            Text("Days", Modifier.weight(0.6f), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
            Text("Hold", Modifier.weight(0.6f), color = AppColors.Muted, style = MaterialTheme.typography.labelSmall)
        }
        // reached compares the zero-based list position with slab.reached. A value that matches no
        // index, such as one past the end, leaves every row unhighlighted.
        slab.slabs.forEachIndexed { index, row ->
            val reached = index == slab.reached
            // The background is applied before the padding, so the half-alpha accent fill covers
            // the padded area. Rows that are not reached still get the same padding with a
            // transparent fill, which keeps all rows the same height.
            Row(
                Modifier.fillMaxWidth().background(
                    if (reached) AppColors.Accent.copy(alpha = 0.5f) else Color.Transparent,
                    RoundedCornerShape(8.dp)
                ).padding(horizontal = 6.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(Modifier.weight(1.2f), verticalAlignment = Alignment.CenterVertically) {
                    // When the slab is not ok, an empty 14 dp circle outline takes the place of
                    // the 14 dp check icon, so slab names line up whichever state they are in.
                    if (row.ok) {
                        Icon(Icons.Filled.CheckCircle, null, Modifier.size(14.dp), tint = AppColors.Success)
                    } else {
                        Box(Modifier.size(14.dp).border(1.dp, AppColors.Muted, CircleShape))
                    }
                    Spacer(Modifier.width(5.dp))
                    Text(
                        row.name,
                        fontWeight = if (reached) FontWeight.Medium else FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Text(
                    formatCompactCount(row.c),
                    Modifier.weight(1f),
                    color = if (row.met_c) AppColors.Success else AppColors.Text,
                    style = MaterialTheme.typography.labelMedium,
                )
                // toInt drops any fractional part instead of rounding, so a target of 7.9 hours
                // would show as 7.
                Text(
                    "${row.h.toInt()}",
                    Modifier.weight(0.7f),
                    color = if (row.met_h) AppColors.Success else AppColors.Text,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    "${row.d}",
                    Modifier.weight(0.6f),
                    color = if (row.met_d) AppColors.Success else AppColors.Text,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The hold column has no met flag and is never tinted.
                Text("${row.keep} mo", Modifier.weight(0.6f), style = MaterialTheme.typography.labelMedium)
            }
        }
        Text(
            "Reach all three goals in a calendar month to enter the slab; hold it for the months shown and its badge becomes permanent on your profile.",
            Modifier.padding(top = 6.dp),
            color = AppColors.Muted,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
