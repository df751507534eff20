package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A filter chip: accent-filled while selected; a tap selects it. */
@Composable
fun ActionButton(label: String, isSelected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { Text(label) },
        modifier = Modifier.padding(end = 6.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = AppColors.chipBackground,
            labelColor = AppColors.ChipText,
            selectedContainerColor = AppColors.chipSelected,
            selectedLabelColor = AppColors.OnAccent,
        ),
    )
}

/** The terms as rows of plain chips that wrap onto as many rows as they need. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderChipRows(terms: List<String>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        for (term in terms) {
            Text(
                term,
                color = AppColors.ChipText,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(AppColors.chipBackground)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            )
        }
    }
}

/** The first chip of an option row: "All", selected while nothing is picked; a tap clears the pick. */
@Composable
fun LeadingChip(selection: MutableState<*>) {
    val picked = selection.value
    @Suppress("UNCHECKED_CAST")
    ActionButton("All", picked == null || picked == "") { (selection as MutableState<Any?>).value = "" }
}

/** One chip of an option row, selected while [selection] holds this option; a tap picks it. */
@Composable
fun OptionChip(option: Any?, selection: MutableState<*>) {
    val text = option?.toString() ?: ""
    @Suppress("UNCHECKED_CAST")
    ActionButton(text, selection.value == text) { (selection as MutableState<Any?>).value = text }
}

/** A small pill with a bold label, for "BEST VALUE" style marks. */
@Composable
fun BadgeChip(text: String, background: Color, content: Color, modifier: Modifier = Modifier) {
    Text(
        text,
        color = content,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
