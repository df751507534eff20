/*
 * Lists three kick durations as tappable text rows and passes the chosen duration in minutes to
 * onPick: 60 for one hour, 1440 (24 × 60) for 24 hours and 0 for forever. KickPickerDialog3 is a
 * composable no-argument lambda, so callers invoke it as dialog content; it holds no state of its
 * own beyond the remembered click handlers.
 */
package com.talvovia.app2.room

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ColorPalette
import androidx.compose.material3.Text

private class KickPickerDialog3(
    private val onPick: (Int) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val function = onPick
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Kick dialog action options
            val options = listOf(
                Pair(60, "For 1 hour"),
                Pair(1440, "For 24 hours"),
                Pair(0, "Forever"),
            )

            // Populate the kick dialog options
            for (option in options) {
                val minutes = option.first
                val label = option.second

                val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0F)
                // Each handler is remembered per callback and minute value, so a row's lambda
                // stays the same across recompositions and is rebuilt only if onPick changes.
                val onClick: () -> Unit = remember(function, minutes) {
                    { function(minutes) }
                }
                Text(
                    text = label,
                    modifier = modifier
                        .clickable(onClick = onClick)
                        .padding(vertical = 10.dp),
                    // Only the permanent option uses the danger color
                    color = when (minutes) {
                        // The color is chosen by the minute value rather than the label, so
                        // renaming a label keeps its color; every other duration uses
                        // Color.Unspecified, which leaves the text with its inherited color.
                        0 -> ColorPalette.danger
                        else -> Color.Unspecified
                    },
                )
            }
        }
    }
}
