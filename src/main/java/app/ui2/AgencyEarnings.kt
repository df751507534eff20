/*
 * Renders one card that sums up an AgencyEarn with a tier heading, the caller's percent and a
 * label picked by agency.met, the active host count with combined QP, and a progress bar toward
 * the current tier's target. The percent is passed in, not computed here, so calling it commission
 * or fail rate depends only on agency.met. The composable keeps no state and reads everything from
 * its two arguments on each recomposition. The progress section and its target line appear only
 * when agency.current is non-null.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.AgencyEarn

/** Agency hero: gradient card with tier title + commission/fail-rate % + combined QP progress. */
@Composable
fun AgencyEarnings(agency: AgencyEarn, percent: Double) {
    val grad = Brush.linearGradient(listOf(AppColors.primary, AppColors.secondary))
    val ty = MaterialTheme.typography
    Column(Modifier.background(grad).padding(18.dp)) {
        // The purpose suffix is added only when purpose is non-null. For example, slab A2 with a
        // null purpose gives "Current tier · A2". With no current tier, a fixed prompt replaces
        // the tier name.
        val title = if (agency.current != null)
            "Current tier · ${agency.current!!.slab}${agency.current!!.purpose?.let { " · $it" } ?: ""}"
        else "Below A1 · grow your hosts"
        Text(
            title,
            style = ty.labelMedium,
            color = Color.White.copy(alpha = 0.8f)
        )
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // toInt truncates toward zero, so a percent of 12.9 shows as "12%".
            Text("${percent.toInt()}%", color = AppColors.Highlight, style = ty.displaySmall)
            Spacer(Modifier.width(8.dp))
            Text(
                if (agency.met) "commission (target met)" else "fail rate (target not met)",
                color = Color.White.copy(alpha = 0.75f),
                style = ty.labelMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "${agency.active_hosts} active hosts · ${formatQp(agency.combined_qp)} combined QP this month",
            color = Color.White,
            style = ty.bodyMedium
        )
        // Reading current into a local val lets the null check smart-cast it for the reads below.
        val current = agency.current
        if (current != null) {
            // This is the share of the target reached, clamped to 0..1. For example, 45,000 of
            // 60,000 gives 0.75, and 90,000 of 60,000 is capped at 1. A target of zero or less
            // gives 0 so the code never divides by it.
            val frac = if (current.target_qp > 0)
                (agency.combined_qp.toFloat() / current.target_qp).coerceIn(0f, 1f) else 0f
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(
                progress = { frac },
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.Highlight,
                trackColor = Color.White.copy(alpha = 0.2f)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Target ${formatQp(current.target_qp)} QP",
                color = Color.White.copy(alpha = 0.85f),
                style = ty.labelSmall
            )
        }
    }
}
