package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The pieces the V2 screen holders (VideoLiveV2Composable mode 1, ScreenSectionComposable modes
// 1-3) draw through WalletScreens: an achievement card, a labels section, the hint/cursed/done
// actions and a selection sheet.

private val cardTints = listOf(AppColors.Accent, AppColors.accentPlum, AppColors.amberYellow, AppColors.successGreen)

/**
 * One achievement: [content] is its badge, then [title], [description], [value] and the day it
 * was unlocked ([unlockDate], blank while locked). [index] picks the card's tint; a zero [flags]
 * shows the card dimmed (not earned yet).
 */
@Composable
internal fun AchievementCardBody(
    id: String,
    title: String,
    index: Int,
    flags: Int,
    description: String,
    value: String,
    unlockDate: String,
    content: ComposableLambda,
) {
    val tint = cardTints[Math.floorMod(index, cardTints.size)]
    Row(
        Modifier.fillMaxWidth().alpha(if (flags != 0) 1f else 0.5f).clip(RoundedCornerShape(14.dp))
            .background(tint.copy(alpha = 0.12f)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(44.dp).clip(CircleShape).background(tint.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
            content.invoke(currentComposer, 0)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title.ifBlank { id }, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            if (description.isNotBlank()) {
                Text(description, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (unlockDate.isNotBlank()) {
                Text("Unlocked $unlockDate", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        if (value.isNotBlank()) Text(value, fontWeight = FontWeight.Bold, color = tint, fontSize = 14.sp)
    }
}

/**
 * [title] over every label of [allLabels] as a chip; the ones in [currentLabels] are marked.
 * A positive [limit] shows only that many chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LabelsSectionBody(currentLabels: List<*>, allLabels: List<*>, limit: Int, title: String) {
    val shown = if (limit > 0) allLabels.take(limit) else allLabels
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (label in shown) {
                val on = label in currentLabels
                Text(
                    label.toString(),
                    fontSize = 12.sp,
                    color = if (on) Color.White else MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.clip(RoundedCornerShape(12.dp))
                        .background(if (on) AppColors.Accent else Color.Transparent)
                        .border(1.dp, AppColors.Accent, RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                )
            }
        }
    }
}

/** "Hint" ([hintsLeft] of them; none left disables it), "Cursed" and "Done" side by side. */
@Composable
internal fun HintActionsBody(onHint: () -> Unit, onCursed: () -> Unit, onDone: () -> Unit, hintsLeft: Int) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onHint, enabled = hintsLeft > 0, modifier = Modifier.weight(1f)) { Text("Hint ($hintsLeft)") }
        OutlinedButton(onClick = onCursed, modifier = Modifier.weight(1f)) { Text("Cursed") }
        Button(onClick = onDone, modifier = Modifier.weight(1f)) { Text("Done") }
    }
}

/**
 * A list of [options] to pick one from: [selected] is marked, a tap hands the option to
 * [onSelect]; at most [maxRows] rows (0: all), then Cancel ([onCancel]).
 */
@Composable
internal fun SelectionSheetBody(selected: Int, maxRows: Int, options: List<*>, onSelect: (Any?) -> Unit, onCancel: () -> Unit) {
    val rows = if (maxRows > 0) options.take(maxRows) else options
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        rows.forEachIndexed { i, option ->
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onSelect(option) }.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(option.toString(), Modifier.weight(1f), fontSize = 14.sp)
                if (i == selected) Icon(Icons.Filled.Check, contentDescription = null, tint = AppColors.Accent)
            }
        }
        TextButton(onClick = onCancel, modifier = Modifier.align(Alignment.End)) { Text("Cancel") }
    }
}
