/*
 * Builds the bottom-sheet content for choosing how many seats the video stage has: a title, a
 * short explanation, a stepper over the seat counts 1, 6, 9 and 12, and a row of quick-pick
 * buttons for the same counts. The class keeps only the current count and the onPick callback and
 * holds no state of its own, so both the stepper and the buttons report a choice through onPick.
 * The highlight moves only when the caller recomposes this sheet with the new current value.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.ui2.AppColors.Accent
import app.ui2.AppColors.OnAccent

/** Content of the stage layout bottom sheet: seat stepper plus one quick pick per layout. */
internal class VideoStageLayoutSheet1(
    private val current: Int,
    private val onPick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Same counts as the quick-pick row below, so the stepper and the buttons offer the same
        // choices.
        val seats = listOf(1, 6, 9, 12)
        Column(
            Modifier
                .padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 28.dp)
        ) {
            Text("Stage layout", color = Color.White, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(
                "Single LIVE keeps you full screen with 3 guest cards. " +
                    "Grids share the stage with 6, 9 or 12 seats.",
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )
            // Labels come from seatLabel, so 1 reads "Single LIVE" and 9 reads "9 seats".
            SeatStepper(current, seats, { seatLabel(it) }, "tap - or + to change the stage", onPick)
            Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(1 to "Single", 6 to "6", 9 to "9", 12 to "12").forEach { (value, label) ->
                    val selected = value == current
                    // Weight 1 on each of the four boxes splits the row width evenly, less the 8
                    // dp gaps between them.
                    Box(
                        Modifier
                            .weight(1f)
                            .height(44.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (selected) Accent else Color.White.copy(alpha = 0.1f))
                            .clickable { onPick(value) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            label,
                            color = if (selected) OnAccent else Color.White,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Only a count of 1 gets its own wording; every other count, including 0 or negatives, is shown as
 * the number followed by "seats".
 */
private fun seatLabel(seats: Int): String =
    if (seats == 1) "Single LIVE" else "$seats seats"
