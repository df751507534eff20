/*
 * Draws a live-room performance panel in Compose from two JSON snapshots held in mutable state,
 * plus a tab state and a tip string. `data` supplies the summary stats, and `tl` supplies the
 * viewer totals and the per-time timeline points. `invoke` reads all of these while composing, so
 * a new snapshot or tab value recomposes the sheet. The chip highlight and the chart series both
 * read `tab.value`. Switching tabs therefore re-derives the sample list, which rebuilds the
 * remembered draw lambda passed to the companion's `drawTrendChart`. `drawTrendChart` holds no
 * Compose state and draws on whatever `DrawScope` it is given.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.ColorPalette
import app.ui2.formatQp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

// Bottom-sheet body for the perf panel: network quality dot, key stat
// cards (duration / viewers / followers / QP / gifters), metric tab switcher,
// a trend chart, and a live-streaming tip.
internal class PerfSheetContent(
    val state: RoomUiState,
    val data: MutableState<JsonObject?>,
    val tl: MutableState<JsonObject?>,
    val tab: MutableState<String>,
    val tip: String,
) {
    /**
     * Operator `invoke` lets the holder be called like a composable that takes the caller's
     * `ColumnScope`. Reading `state.quality`, `data.value`, `tl.value` and `tab.value` here
     * subscribes this composition to each of them.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Backgrounds below are painted as plain rectangles. The preceding clip (circle or rounded
        // rect) gives each element its final shape, so the clip must stay before `background` in
        // every modifier chain.
        val shape = RectangleShape
        // Navigation-bar insets are applied as padding on the outer column, so the last rows are
        // not drawn under the system navigation bar.
        val d = WindowInsets.navigationBars

        // Map the quality string to a colored dot + label.
        val qualityColor = when (state.quality) {
            "ok" -> ColorPalette.Green
            "weak" -> ColorPalette.Orange
            else -> ColorPalette.Yellow
        }
        // Both `when`s share the same three cases, so the label and dot colour stay paired. Any
        // quality other than "ok" or "weak", including null or an unknown string, shows "Poor
        // network" with the yellow dot.
        val qualityLabel = when (state.quality) {
            "ok" -> "Good network"
            "weak" -> "Weak network"
            else -> "Poor network"
        }

        Column(
            modifier = Modifier
                .windowInsetsPadding(d)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header: title + network quality indicator.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // `weight(1f)` lets the title take all leftover width, which pushes the dot and
                // label to the row's end.
                Text(
                    text = "Performance Status",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(qualityColor, shape),
                )
                // The leading space makes the gap between the dot and the label, since the row
                // sets no spacing.
                Text(
                    text = " $qualityLabel",
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 11.sp,
                )
            }

            Text(
                text = "Real-time data",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                color = Color.White.copy(alpha = 0.55f),
                style = MaterialTheme.typography.labelMedium,
            )

            // Key stats; a spinner until the perf data arrives.
            val p = data.value
            // While `data.value` is null only the spinner replaces the stat cards. The tabs, chart
            // and tip below still render, from `tl` alone.
            if (p == null) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(24.dp),
                    color = ColorPalette.Green,
                )
            } else {
                // A missing or non-integer field falls back to zero rather than hiding its card.
                val sec = p["live_seconds"]?.jsonPrimitive?.longOrNull ?: 0L
                // Hours are not wrapped at 24, so 3725 seconds gives 01:02:05 and 90000 seconds
                // gives 25:00:00.
                val dur = "%02d:%02d:%02d".format(sec / 3600, (sec % 3600) / 60, sec % 60)
                val s = tl.value
                // The timeline total takes precedence. If `tl` is null or lacks a numeric
                // `total_viewers`, the perf snapshot's `peak` is shown, then 0.
                val viewers = s?.get("total_viewers")?.jsonPrimitive?.intOrNull
                    ?: p["peak"]?.jsonPrimitive?.intOrNull
                    ?: 0
                // Valid viewers come only from the timeline, so this card reads 0 until `tl` holds
                // the field.
                val valid = s?.get("valid_viewers")?.jsonPrimitive?.intOrNull ?: 0
                val newFollow = p["new_followers"]?.jsonPrimitive?.intOrNull ?: 0
                val qpEarn = p["gift_qp"]?.jsonPrimitive?.longOrNull ?: 0L
                val giftSend = p["gift_senders"]?.jsonPrimitive?.intOrNull ?: 0

                // Each pair is value text first and caption second. The destructuring in the card
                // loop relies on that order.
                val cells = listOf(
                    dur to "Broadcast duration",
                    viewers.toString() to "Total viewers",
                    valid.toString() to "Valid viewers",
                    newFollow.toString() to "New followers",
                    formatQp(qpEarn) to "QP earned",
                    giftSend.toString() to "Gifters",
                )
                // Six cells in groups of three give two rows. A count not divisible by three would
                // leave a shorter last row whose cards come out wider, since each card takes an
                // equal weight of its row.
                for (row in cells.chunked(3)) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Here `title` is the value text and `subtitle` the caption, as
                        // destructured from each pair.
                        row.forEach { (title, subtitle) ->
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(4.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        Color.White.copy(alpha = 0.06f),
                                        shape,
                                    )
                                    .padding(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                Text(
                                    text = title,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                Text(
                                    text = subtitle,
                                    color = Color.White.copy(alpha = 0.55f),
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }

            // Metric tab switcher: QP / Number of gifters / New followers.
            val tabs = listOf(
                "qp" to "QP",
                "gifters" to "Number of gifters",
                "followers" to "New followers",
            )
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for ((id, text) in tabs) {
                    // Selection is a plain string comparison. A tab value matching none of the ids
                    // leaves every chip unhighlighted, and the chart then reads that key from each
                    // point and gets zeros.
                    val selected = tab.value == id
                    // The click lambda is remembered per tab id and writes that id into the shared
                    // tab state (PkSheetThunk kind 5).
                    @Suppress("UNCHECKED_CAST")
                    val tabOnClick: () -> Unit = remember(id) { PkSheetThunk(id, tab, 5) as () -> Unit }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(14.dp))
                            .background(
                                if (selected) ColorPalette.Green else Color.White.copy(alpha = 0.1f),
                                shape,
                            )
                            .clickable(onClick = tabOnClick)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = text,
                            color = if (selected) ColorPalette.Gray else Color.White,
                            fontSize = 11.sp,
                        )
                    }
                }
            }

            // Trend chart for the selected tab, fed from the timeline points.
            val points = (tl.value?.get("points") as? JsonObject)
            // The keys are the time labels, taken in the object's key order. With no `tl` or no
            // `points` object the list is empty, and the chart shows only its grid.
            val times = points?.keys?.toList() ?: emptyList()
            // `points!!` cannot throw here, because `times` is non-empty only when `points` was
            // non-null.
            val sample = times.map { tm ->
                val point = points!![tm] as? JsonObject
                // A point that is not an object, or lacks a numeric value for the current tab,
                // contributes 0f. Such gaps plot on the baseline rather than being skipped.
                point?.get(tab.value)?.jsonPrimitive?.floatOrNull ?: 0f
            }
            // The lambda is keyed on `sample`, and lists compare by content. It is rebuilt only
            // when the plotted values change, including after a tab switch that yields different
            // numbers.
            val paint = remember<DrawScope.() -> Unit>(sample) { { drawTrendChart(sample, this) } }
            // Padding comes after the 150 dp height, so the draw area handed to the chart excludes
            // it.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                onDraw = paint,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The axis shows only the first and last time keys, and stays blank when there are
                // none.
                Text(
                    text = times.firstOrNull() ?: "",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                )
                Text(
                    text = times.lastOrNull() ?: "",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                )
            }

            // Live streaming tip.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        ColorPalette.Orange.copy(alpha = 0.12f),
                        shape,
                    )
                    .padding(12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "✦ Live streaming tips",
                    color = ColorPalette.Orange,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = tip,
                    color = Color.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    companion object {
        /**
         * Not composable, so it can be called from a plain callback to replace the selected tab
         * id.
         */
        fun selectTab(s: String, tab: MutableState<String>) {
            tab.value = s
        }

        // Dashed grid, trend line and end dots.
        fun drawTrendChart(list: List<Float>, canvas: DrawScope) {
            // Layout is in raw pixels: a 34 left gutter, an 8 top margin and a 22 bottom margin.
            // Lines span from the gutter to the full right edge.
            val cw = canvas.size.width
            val ch = canvas.size.height
            val pad = 34f
            val padTop = 8f
            val pb = 22f
            // `top` is the plot height. For a 300 px tall canvas it is 270, placing the baseline
            // at y 278 and the top of the range at y 8.
            val top = ch - padTop - pb
            // A scale floor of 1 avoids dividing by zero on all-zero data. It also means values
            // below 1 are drawn against 1 rather than stretched to full height.
            val max = maxOf(1f, list.maxOrNull() ?: 0f)
            for (i in 0..5) {
                // Six dashed lines sit at even fifths, from the baseline (i = 0) up to the top. In
                // the 300 px example they fall at 278, 224, 170, 116, 62 and 8.
                val y = padTop + top * (1 - i / 5f)
                canvas.drawLine(
                    color = Color.White.copy(alpha = 0.2f),
                    start = Offset(pad, y),
                    end = Offset(cw, y),
                    strokeWidth = Stroke.HairlineWidth,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(6f, 6f),
                        0f,
                    ),
                )
            }
            // The grid is drawn before this return, so an empty series still shows the empty chart
            // frame.
            if (list.isEmpty()) return
            // Points are spread evenly over the width after the gutter. A 634 px wide canvas with
            // 5 samples gives a step of 150, placing x at 34, 184, 334, 484 and 634. A single
            // sample gets step 0.
            val xs = if (list.size > 1) (cw - pad) / (list.size - 1) else 0f
            val green = Color(0xFF22C7B8)
            var prev: Offset? = null
            // Each value is mapped through `v / max`, so the largest value touches the top line
            // and 0 sits on the baseline. A negative value lands below the baseline.
            list.forEachIndexed { i, v ->
                val pt = Offset(pad + i * xs, padTop + top * (1 - v / max))
                // A segment joins each point to the previous one, so n samples give n−1 segments.
                prev?.let { canvas.drawLine(color = green, start = it, end = pt, strokeWidth = 4f) }
                prev = pt
                // Dots mark only the two ends. With one sample, index 0 is also `lastIndex`, so a
                // single dot is drawn.
                if (i == 0 || i == list.lastIndex) {
                    canvas.drawCircle(
                        color = green,
                        radius = 6f,
                        center = pt,
                    )
                }
            }
            // One sample has no segment from the loop, so a flat line is drawn from that point
            // across to the right edge at the same level.
            if (list.size == 1) {
                val pt = Offset(pad, padTop + top * (1 - list[0] / max))
                canvas.drawLine(
                    color = green,
                    start = pt,
                    end = Offset(cw, pt.y),
                    strokeWidth = 4f,
                )
            }
        }
    }
}
