/*
 * Draws a round "All" toggle for the gift sheet that turns on to-all mode when tapped. It reads
 * and writes a MutableState<Boolean> owned by its caller. GiftSheetTargetClick sets the same kind
 * of flag back to false when a single target is picked, so together the two switch between sending
 * to everyone and to one recipient.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/**
 * The "All" pill — selects to-all mode on tap.
 */
internal class GiftSheetAllItem(private val toAll: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading toAll.value here subscribes the composable, so it redraws whenever either side
        // flips the flag.
        val selected = toAll.value
        // When selected, the toggle has a solid accent fill with a 2dp accent ring. Otherwise it
        // has a faint white fill and no visible border.
        Box(
            Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(
                    if (selected) AppColors.accent else Color.White.copy(alpha = 0.14f),
                    RectangleShape,
                )
                .border(if (selected) 2.dp else 0.dp, AppColors.accent, CircleShape)
                .clickable { selectAll() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.Groups,
                "All",
                Modifier.size(15.dp),
                tint = if (selected) AppColors.onAccent else Color.White,
            )
        }
    }

    /** Enable to-all mode. */
    private fun selectAll() {
        // This only ever sets true, so tapping again while selected changes nothing.
        toAll.value = true
    }
}
