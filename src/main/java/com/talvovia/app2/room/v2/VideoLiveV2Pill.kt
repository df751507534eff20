/*
 * Draws a rounded, clickable pill with centred semibold text straight into the caller's composer,
 * so a restart can redraw it from the arguments it captured.
 */
@file:JvmName("VideoLiveV2ScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The V2 screen's pill button in its restart form (RoomScreenComposable2 kind 1): [text] in
 * [textColor] on a rounded [background] (packed colours); bit 3 of [default] = no modifier given.
 */
@Suppress("UNCHECKED_CAST")
fun pill(
    text: String, background: Long, textColor: Long, modifier: Modifier?, onClick: () -> Any?, changed: Int, default: Int,
    composer: Composer, flags: Int,
): Any {
    // Bit 3 of the default mask (value 8) means no modifier was passed, so a plain Modifier is
    // used, as it is for null; for example, default = 8 drops even a non-null modifier.
    val m = if (default and (1 shl 3) != 0 || modifier == null) Modifier else modifier
    // The composable lambda is invoked as a plain function with the caller's composer, which draws
    // the pill inside that composition.
    val body: @Composable () -> Unit = {
        Box(
            m.clip(RoundedCornerShape(22.dp)).background(Color(background.toULong())).clickable { onClick() }
                .padding(horizontal = 18.dp, vertical = 11.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Both colours arrive as packed Long values; toULong keeps their bits unchanged for
            // Color.
            Text(text, color = Color(textColor.toULong()), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
