/*
 * Draws a probation card body: a header row with a heading and an accent-coloured title badge,
 * then one block per check showing a state icon, the host count against the target, a progress
 * bar, an optional task line and a note about joined hosts who do not count yet. A check's state
 * string decides icon and colours: "met" is green, "missed" is red, anything else is neutral.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.AgencyProbation
import kotlin.jvm.functions.Function3

class ProbationCardContent(val probation: AgencyProbation, val accent: Color, val title: String) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The checks are drawn by a composable body run with the caller's composer.
        val body: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("What you must prove", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                Box(
                    Modifier.clip(RoundedCornerShape(8.dp))
                        .background(accent.copy(alpha = 0.14f))
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(title, color = accent, fontSize = 11.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                }
            }
            probation.checks.forEach { check ->
                val met = check.state == "met"
                val missed = check.state == "missed"
                Column(Modifier.padding(top = 12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Icon and tint follow the same three-way choice, with met tested before
                        // missed, so a state is never treated as both.
                        Icon(
                            if (met) s0.b_2.e() else if (missed) s0.e_2.o() else s0.g_2.w(),
                            null,
                            Modifier.size(16.dp),
                            tint = if (met) AppColors.green else if (missed) AppColors.red else AppColors.gray
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(check.label, Modifier.weight(1f), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                        // The count uses muted rather than gray for the neutral state, unlike the
                        // icon.
                        Text(
                            "${check.have_hosts} / ${check.need_hosts}",
                            color = if (met) AppColors.green else if (missed) AppColors.red else AppColors.muted,
                            fontSize = 13.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Black
                        )
                    }
                    // Ratio of hosts held to hosts needed, clamped to 0..1: 3 of 4 gives 0.75, 6
                    // of 4 gives 1, and a need of 0 or less shows a full bar.
                    val progress = if (check.need_hosts > 0) (check.have_hosts.toFloat() / check.need_hosts).coerceIn(0f, 1f) else 1f
                    // The progress lambda is remembered with progress as its key, so a new lambda
                    // is made only when the ratio changes; the bar is red for a missed check and
                    // amber otherwise, met included.
                    LinearProgressIndicator(
                        progress = remember<() -> Float>(progress) { { progress } },
                        Modifier.fillMaxWidth().padding(top = 6.dp).height(5.dp).clip(RoundedCornerShape(3.dp)),
                        color = if (missed) AppColors.red else AppColors.amber,
                        trackColor = AppColors.white
                    )
                    // Blank task text, including whitespace only, shows no line.
                    if (!check.task.isBlank()) {
                        Text(check.task, Modifier.padding(top = 4.dp), color = AppColors.violet, style = MaterialTheme.typography.labelSmall)
                    }
                    // Shows the surplus of joined over counted hosts, e.g. 5 joined and 3 counted
                    // prints 2; equal or fewer prints nothing.
                    if (check.joined > check.have_hosts) {
                        Text(
                            "${check.joined - check.have_hosts} joined but do not count yet \u00b7 a host counts once they have really been on the mic, from their own device",
                            Modifier.padding(top = 2.dp),
                            color = AppColors.pink,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }

}
