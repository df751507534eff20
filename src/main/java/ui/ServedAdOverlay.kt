package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors
import com.talvovia.app2.data.ServedAd

/**
 * Stand-in for the served-ad slot over a screen (telemetry ActionHandler kind 3): ad serving is not
 * rebuilt, so it shows only the ad's label and title over a scrim and a Close that runs [onClose].
 * It records no impression or click and opens no link: nothing billable happens here.
 */
@Suppress("UNCHECKED_CAST")
fun servedAdOverlay(ad: ServedAd, onClose: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
            Column(
                Modifier.padding(24.dp).fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(AppColors.surface).padding(16.dp),
            ) {
                Text(ad.label, color = AppColors.textSecondary, fontSize = 10.sp)
                Text(ad.title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 4.dp))
                TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("Close") }
            }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
