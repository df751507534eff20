package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.ApiClient
import com.talvovia.app2.data.AdCampaign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A small text action of a card's action row (CampaignCard: "Pause", "End", "Duplicate" ...). */
@Composable
fun TextButton(label: String, onClick: () -> Unit, color: Color = AppColors.accent) {
    androidx.compose.material3.TextButton(onClick = onClick, contentPadding = PaddingValues(horizontal = 6.dp)) {
        Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** Starts a copy of [campaign] (biz.php?a=ads, action "duplicate"): the card's "Duplicate" runs it on the list's scope. */
fun CoroutineScope.duplicate(campaign: AdCampaign) {
    launch { ApiClient.ads("duplicate", "campaign_id" to campaign.id) }
}
