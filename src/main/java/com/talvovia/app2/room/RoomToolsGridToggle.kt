/*
 * Draws one toggle cell of the tools grid and gives it a restart entry point, gridToggleItem, that
 * runs the same cell on a composer it is handed.
 */
@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

/**
 * A toggle cell of the tools grid: [text] on the accent while [on], dim otherwise; a tap runs
 * [onClick] (the caller flips the setting).
 */
@Composable
fun GridToggleItem(text: String, on: Boolean, onClick: () -> Unit) {
    // The cell keeps no state of its own. [on] only picks the bold text and the accent fill
    // instead of a 12% white one, so the look changes only after the caller flips the setting.
    Text(
        text,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal,
        modifier = Modifier.clip(RoundedCornerShape(10.dp))
            .background(if (on) AppColors.Accent else Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    )
}

/** Restart of [GridToggleItem] (ComposeBlockDispatch kind 0). */
fun gridToggleItem(text: String, on: Boolean, onClick: () -> Unit, changed: Int, mask: Int, composer: Composer, flags: Int): Any {
    // The changed, mask and flags arguments go unused, and the body is always run with 0 as its
    // changed bits.
    val body: @Composable () -> Unit = { GridToggleItem(text, on, onClick) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
