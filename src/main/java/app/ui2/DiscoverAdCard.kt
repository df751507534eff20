/*
 * Shows at most one sponsored card. A one-time load fills a remembered slot, and the card is
 * composed only once that slot holds an ad. The impression is reported from the loading coroutine
 * right after the ad is stored. The click is reported from the button through a separate scope.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import coil.compose.AsyncImage
import com.talvovia.app2.data.ServedAd
import kotlinx.coroutines.launch

/**
 * The sponsored card under the rooms lists (WalletComposables.spacerEight / spacerSix): one ad
 * served for the feed format (biz.php?a=ads, action "serve"), whose impression is reported once
 * it is served, as AppSuspendLambda kind 9 does for the stage's ad. Its button opens the ad's link
 * and reports the click. Nothing shows while no ad is served.
 */
@Composable
fun DiscoverAdCard() {
    val ad = remember { mutableStateOf<ServedAd?>(null) }
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    // The Unit key runs this once per entry into composition. Leaving and re-entering starts with
    // an empty slot, which means another fetch and another impression report.
    LaunchedEffect(Unit) {
        // Only success is handled, so a failed fetch leaves the slot null and the card hidden.
        ApiClient.fetchServe("feed", null, null).onSuccess { response ->
            ad.value = response.ad
            // The impression is sent only when the response actually carries an ad; a response
            // with a null ad sends nothing and shows nothing.
            response.ad?.let { ApiClient.sendAdEvent(it.id, "impression") }
        }
    }
    // Returning from the composable early means nothing at all is drawn until an ad has been
    // stored.
    val served = ad.value ?: return
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(RoundedCornerShape(14.dp)).background(AppColors.surfaceVariant).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(served.label, color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
        served.image?.let {
            // The optional image is drawn 1.9 times as wide as it is tall and cropped to fill that
            // box.
            AsyncImage(it, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(1.9f).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
        }
        Text(served.title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        if (served.body.isNotBlank()) Text(served.body, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        // Without a link the card has no button. With a link, a blank button text falls back to
        // "Learn more".
        if (served.cta_url.isNotBlank()) {
            // The click report is launched on the scope, so openUri runs at once without waiting
            // for the report to finish.
            Button(onClick = {
                scope.launch { ApiClient.sendAdEvent(served.id, "click") }
                uriHandler.openUri(served.cta_url)
            }) { Text(served.cta_text.ifBlank { "Learn more" }) }
        }
    }
}
