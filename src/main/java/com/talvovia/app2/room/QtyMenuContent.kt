/*
 * Fills a dropdown menu with one entry per preset quantity, in list order. Choosing an entry
 * writes that number into the quantity state and then sets the open flag to false, which closes
 * the menu. Both states belong to the caller, an empty preset list gives an empty menu, and
 * duplicate presets give identical entries.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

private class QtyMenuContent(
    private val qtyPresets: List<Int>,
    private val qtyDelegate: MutableState<Int>,
    private val qtyOpenDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(menuScope: ColumnScope) {
        for (preset in qtyPresets) {
            // Each entry's click handler captures this loop value.
            val key = preset
            // picking a preset sets the quantity and closes the menu
            val onClick =
                remember(key) {
                    {
                        // The quantity is set before the menu is closed.
                        qtyDelegate.value = key
                        qtyOpenDelegate.value = false
                    }
                }
            DropdownMenuItem(
                text = {
                    Text(
                        text = "\u00D7" + key,
                        fontSize = 12.sp,
                        color = Color.White,
                    )
                },
                onClick = onClick,
            )
        }
    }
}
