/*
 * Builds the beauty and filter sheet body: a header, three BeautyRow sliders for smoothing,
 * whitening and age reduction, and a horizontally scrolling strip of preset swatches taken from
 * PresetFilterEngine.PRESETS. Every displayed value is read from RoomUiState, and every change
 * goes to RoomViewModel through the private forwarding functions at the end, so a slider or swatch
 * updates only after the view model changes the state. Presets are identified purely by list
 * index: swatch i is highlighted when state.filterIdx equals i, and tapping it passes i to
 * setFilter.
 */
package com.talvovia.app2.room

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glyphs.FirstPresetIcon
import icons.BeautyIcon
import app.ui2.AppColors

/**
 * Declared on ColumnScope so it can only be called from inside a column, yet the body lays out its
 * own Column and does not use the receiver's members.
 */
@Composable
internal fun ColumnScope.FilterSheetContent(
    state: RoomUiState,
    model: RoomViewModel
) {
    Column(
        Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp, top = 2.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(BeautyIcon, null, Modifier.size(20.dp), tint = AppColors.Green)
            Spacer(Modifier.width(8.dp))
            Text(
                "Beauty",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        Spacer(Modifier.height(4.dp))

        // The sliders are controlled: each shows the level held in state and hands any new Float
        // straight to the view model, which owns the value.
        BeautyRow("Smooth", state.beautyLevel) { level -> onBeautyLevelChange(model, level) }
        BeautyRow("Whiten", state.whitenLevel) { level -> onWhitenLevelChange(model, level) }
        BeautyRow("Age reduce", state.ageLevel) { level -> onAgeLevelChange(model, level) }

        Spacer(Modifier.height(14.dp))
        Text(
            "Skin tone",
            color = Color.White.copy(0.55f),
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(Modifier.height(8.dp))

        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The index i ties together the selection check, filterSwatch(i) and setFilter(i), so
            // reordering PRESETS changes which filterIdx maps to which preset.
            PresetFilterEngine.PRESETS.forEachIndexed { i, preset ->
                val selected = state.filterIdx == i
                // Border width of the swatch grows for the selected preset
                val ring by animateFloatAsState(if (selected) 3f else 1f, tween(150), label = "ring")
                Column(
                    Modifier.width(58.dp).clickable {
                        onFilterSelected(model, i)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Clip, background and border share the same 15dp corner shape, so the
                    // animated border traces the swatch's rounded outline instead of a square box.
                    Box(
                        Modifier.size(54.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(filterSwatch(i))
                            .border(
                                ring.dp,
                                if (selected) AppColors.Green else Color.White.copy(0.22f),
                                RoundedCornerShape(15.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the first preset draws an icon over its swatch; the others show
                        // colour alone.
                        if (i == 0) {
                            Icon(FirstPresetIcon, null, Modifier.size(20.dp), tint = Color.White.copy(0.85f))
                        }
                    }
                    Spacer(Modifier.height(5.dp))
                    // With a 12sp line height and at most two lines, long preset names wrap within
                    // the 58dp column and are cut off after the second line.
                    Text(
                        preset.name,
                        color = if (selected) AppColors.Green else Color.White.copy(0.85f),
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Each of these helpers passes the value on unchanged, so any clamping or validation happens in
 * the view model, not here.
 */
private fun onBeautyLevelChange(model: RoomViewModel, level: Float) {
    model.setBeauty(level)
}

private fun onWhitenLevelChange(model: RoomViewModel, level: Float) {
    model.setWhiten(level)
}

private fun onAgeLevelChange(model: RoomViewModel, level: Float) {
    model.setAge(level)
}

/**
 * The index comes from forEachIndexed, so it is always within 0 until PRESETS.size.
 */
private fun onFilterSelected(model: RoomViewModel, index: Int) {
    model.setFilter(index)
}
