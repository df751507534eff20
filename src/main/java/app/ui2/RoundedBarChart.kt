package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A tier's QP against retail ([barChart] = tier QP / retail QP, 1.2 = 20% more): a rounded bar
 * filled to that share (full from twice retail) and the ratio as "1.20×".
 */
@Composable
fun RoundedBarChart(barChart: Double) {
  Row(Modifier.padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
    Box(Modifier.width(36.dp).height(6.dp).clip(RoundedCornerShape(3.dp)).background(Color.White.copy(alpha = 0.3f))) {
      Box(Modifier.fillMaxHeight().fillMaxWidth((barChart / 2).coerceIn(0.0, 1.0).toFloat()).clip(RoundedCornerShape(3.dp)).background(Color.White))
    }
    Spacer(Modifier.width(6.dp))
    Text("%.2f×".format(barChart), color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
  }
}

