/*
 * Renders one ad campaign as a card inside a caller's column: a header with title, format, dates
 * and status badge, a row of stats, a targeting line, an optional review panel decoded from the
 * campaign's JSON, and a row of actions. The status string decides which panel and buttons appear.
 * Most buttons do no work themselves: they set the three caller-owned state flags or call
 * onStatsClick, so the caller holds the dialogs and reacts when a flag changes. Duplicate calls
 * duplicate on the supplied coroutine scope.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.AdReview
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CampaignCard(
    private val campaign: AdCampaign,
    private val scope: CoroutineScope,
    private val onStatsClick: (AdCampaign) -> Unit,
    private val editState: MutableState<Boolean>,
    private val pauseState: MutableState<Boolean>,
    private val endState: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the text column take the remaining width, which keeps the status
            // badge at the right edge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(campaign.title, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                Text(
                    "${campaign.format.replaceFirstChar { it.uppercase() }} · ${campaign.start_date} → ${campaign.end_date}",
                    color = AppColors.Gray,
                    fontSize = 11.sp
                )
            }
            WalletScreens.StatusBadge(campaign.status)
        }

        // stats row
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Counts go through formatCompactCount after widening to Long, and the budget pair
            // shares one label, for example "1.2K / 5K QP" if that is what the formatter returns.
            listOf(
                "Reach" to formatCompactCount(campaign.impressions.toLong()),
                "Clicks" to formatCompactCount(campaign.clicks.toLong()),
                "CTR" to if (campaign.impressions > 0) "%.1f%%".format(campaign.clicks * 100.0 / campaign.impressions) else "0%",
                "Spent" to "${formatCompactCount(campaign.spent_inr.toLong())} / ${formatCompactCount(campaign.total_budget_inr.toLong())} QP"
            ).forEach { (label, value) ->
                Column {
                    Text(value, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Text(label, color = AppColors.Gray, fontSize = 10.sp)
                }
            }
        }

        // Keyed on review_json, so decoding runs again only when that JSON changes. A null JSON,
        // or JSON that fails to decode, yields null and hides the review panel.
        val review = remember(campaign.review_json) {
            campaign.review_json?.let {
                runCatching { Json { ignoreUnknownKeys = true }.decodeFromString<AdReview>(it) }
                    .getOrNull()
            }
        }
        // targeting summary line
        val targetStr = when (campaign.target_type) {
            "country" -> "all of ${campaign.target_value}"
            "state"   -> "${campaign.target_value} (state)"
            "city"    -> "${campaign.target_value} (city)"
            else      -> "${campaign.radius_km} km area"
        }
        Text(
            "Shows in · $targetStr",
            color = AppColors.Gray, fontSize = 10.sp,
            modifier = Modifier.padding(top = 4.dp)
        )

        // review result display
        if (review != null &&
            (campaign.status in listOf("rejected", "pending"))) {
            // Soft reasons are dropped. If reasons is null or only soft ones remain, the list is
            // empty and no panel is drawn even when a review exists.
            val decisional = review.reasons?.filter { it.level != "soft" }.orEmpty()
            if (decisional.isNotEmpty()) {
                Column(
                    Modifier.padding(top = 6.dp).fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (campaign.status == "rejected") Color(0xFFFCE4E4) else AppColors.Amber)
                        .padding(8.dp)
                ) {
                    Text(
                        if (campaign.status == "rejected") "Declined by the GAIA check · fix and resubmit" else "Waiting for a person",
                        fontSize = 11.sp, fontWeight = FontWeight.Bold
                    )
                    decisional.forEach { r ->
                        Text(
                            "${if (r.level == "decline") "❌" else "⏳"} ${r.text}",
                            fontSize = 11.sp, modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }
            }
        }

        // action row
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // These checks are independent, so an active campaign shows Pause and End, and a
            // paused one shows Resume and End.
            if (campaign.status in listOf("rejected", "pending")) TextButton(
                "Edit & resubmit",
                onClick = { editState.value = true })
            if (campaign.status == "active") TextButton(
                "Pause",
                onClick = { pauseState.value = true })
            if (campaign.status == "paused") TextButton(
                "Resume",
                onClick = { pauseState.value = false })
            if (campaign.status in listOf("active", "paused", "pending")) TextButton(
                "End",
                onClick = { endState.value = true },
                color = AppColors.Violet
            )
            // Duplicate and Stats appear for every status.
            TextButton(
                "Duplicate",
                onClick = { scope.duplicate(campaign) })
            TextButton("Stats", onClick = { onStatsClick(campaign) })
        }
    }
}
