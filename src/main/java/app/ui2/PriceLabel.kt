/*
 * Shows a bold rupee figure from rawQp, then a small approximate line when one is available. mode
 * 0 takes that line from formatApproxAmount and any other mode from formatApproxPrice, with the
 * same cd, quizLevel and rawQp.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.talvovia.app2.data.CdCountry

// Modes 0 and 1 differ only in which formatter builds the approximate value line
class PriceLabel(val rawQp: Long, val cd: CdCountry?, val quizLevel: Int, val mode: Int) {
    @Composable
    operator fun invoke() {
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // Integer division drops the remainder, so rawQp 250000 shows "₹2L" and anything below
            // 100000 shows "₹0L".
            Text("₹${rawQp / 100000}L", fontWeight = FontWeight.Bold)
            val approx = when (mode) {
                // takeIf turns a blank formatter result into null, so no second line is drawn.
                0 -> formatApproxAmount(cd, quizLevel, rawQp).takeIf(String::isNotBlank)
                else -> formatApproxPrice(cd, quizLevel, rawQp).takeIf(String::isNotBlank)
            }
            approx?.let {
                Text(it, style = MaterialTheme.typography.labelSmall)
            }
        }


    }
}
