/*
 * Builds and draws a draggable on-screen video telemetry overlay with Jetpack Compose.
 * renderOverlay holds three pieces of state: the expanded flag, the drag offset and a RenderStats
 * snapshot. It rebuilds the snapshot through buildStats once a second and shows either the compact
 * renderVideoSummary card or the scrollable renderFlightRecorder panel, and tapping one swaps to
 * the other. buildStats reads CameraTelemetry, CapturePipeline, VideoOverrideSelfTest, IncidentLog
 * and VideoTraceRecorder and turns their figures into display strings, using "N/A" for missing
 * data. It also produces colour levels from 0 to 3, which colorForLevel maps to muted, good,
 * warning or bad. Every piece of text passes through renderText, so it all shares one 9 sp
 * monospace single-line style.
 */
package com.talvovia.app2.telemetry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

object TelemetryScreens {
    @JvmField val ZERO_LEVEL: Int = 0

    /**
     * Colours are ARGB literals; GOOD, WARN and BAD are what colorForLevel returns for levels 1, 2
     * and 3.
     */
    val GOOD_COLOR: Color = Color(0xFF39D98A)

    val WARN_COLOR: Color = Color(0xFFF2C14E)

    val BAD_COLOR: Color = Color(0xFFFF5A6E)

    /**
     * Fallback for level 0 or any unknown level, and the default value colour of renderRow.
     */
    val MUTED_COLOR: Color = Color(0xFF9AA0A6)

    /**
     * Alpha 0xF2 leaves the panel about 95 % opaque.
     */
    val PANEL_COLOR: Color = Color(0xF20E1114)

    /**
     * White at alpha 0x1A, about 10 %, used for borders and divider lines.
     */
    val BORDER_COLOR: Color = Color(0x1AFFFFFF)

    /**
     * Compact card shown while the overlay is collapsed; the whole card is clickable and calls
     * openFlightRecorder, which renderOverlay wires to set expanded. Every value arrives
     * preformatted from buildStats, and only its colour is chosen here from the level fields.
     */
    @Composable
    @JvmStatic
    fun renderVideoSummary(stats: RenderStats, openFlightRecorder: () -> Unit) {
        // Clip comes before background and border so both follow the rounded corners, and
        // clickable sits before padding so the padded area also takes taps.
        Column(
                modifier =
                        Modifier.width(158.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(PANEL_COLOR)
                                .border(1.dp, BORDER_COLOR, RoundedCornerShape(8.dp))
                                .clickable(onClick = openFlightRecorder)
                                .padding(horizontal = 7.dp, vertical = 5.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Live indicator dot
                Box(
                        Modifier.size(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (stats.active) GOOD_COLOR else MUTED_COLOR)
                )
                Spacer(Modifier.width(5.dp))
                renderText("QX VIDEO", Color.White, bold = true)
                // The weighted spacer takes the leftover width and pushes the health score to the
                // right edge; weight is only available inside a Row or Column scope.
                Spacer(Modifier.weight(1.0f))
                renderText(stats.healthScore.toString(), colorForLevel(stats.healthLevel), bold = true)
            }
            Spacer(Modifier.height(2.dp))
            // Actual capturer size followed by codecSummary, which already carries the HW or SW
            // suffix.
            renderText("${stats.actual}  ${stats.codecSummary}", MUTED_COLOR)
            Row {
                renderText("GPU ${stats.renderAvg}", colorForLevel(stats.renderLevel))
                Spacer(Modifier.weight(1.0f))
                // captureFps is already "N/A" when no frame intervals were measured, so this then
                // reads "N/A FPS".
                renderText(stats.captureFps + " FPS", colorForLevel(stats.captureFpsLevel))
            }
            Row {
                renderText("ENC " + stats.encodeAvg, colorForLevel(stats.encodeLevel))
                Spacer(Modifier.weight(1.0f))
                renderText(stats.bitrate, MUTED_COLOR)
            }
            Row {
                renderText("PLI " + stats.pli, MUTED_COLOR)
                Spacer(Modifier.weight(1.0f))
                renderText(stats.thermalSummary, colorForLevel(stats.thermalLevel))
            }
        }
    }

    /**
     * One timeline line: session time, event type in its colour, and the detail only when it is
     * non-empty so no stray gap is left.
     */
    @Composable
    @JvmStatic
    fun renderTimelineEvent(entry: LogEntry) {
        Row(modifier = Modifier.fillMaxWidth()) {
            renderText(entry.time, Color(0xFF6F7B85))
            Spacer(Modifier.width(5.dp))
            renderText(entry.label, entry.color)
            if (entry.detail.length > 0) {
                Spacer(Modifier.width(4.dp))
                renderText(entry.detail, MUTED_COLOR)
            }
        }
    }

    /**
     * Expanded panel capped at 520 dp high; only the inner column scrolls, so the header with its
     * close tap target stays in view.
     */
    @Composable
    @JvmStatic
    fun renderFlightRecorder(stats: RenderStats, close: () -> Unit) {
        Column(
                modifier =
                        Modifier.width(252.dp)
                                .heightIn(max = 520.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(PANEL_COLOR)
                                .border(1.dp, BORDER_COLOR, RoundedCornerShape(10.dp))
        ) {
            // Tapping anywhere on the header row calls close, which collapses back to the summary
            // card.
            Row(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .clickable(onClick = close)
                                    .padding(horizontal = 9.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                        Modifier.size(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (stats.active) GOOD_COLOR else MUTED_COLOR)
                )
                Spacer(Modifier.width(6.dp))
                renderText("QX VIDEO FLIGHT RECORDER", Color.White, bold = true)
                Spacer(Modifier.weight(1.0f))
                renderText(stats.sessionTime, MUTED_COLOR)
            }
            // Divider under the header
            Box(Modifier.fillMaxWidth().height(1.dp).background(BORDER_COLOR))

            // rememberScrollState keeps the scroll position across the once-a-second
            // recompositions while the panel stays composed; collapsing removes the panel and
            // drops that position.
            Column(
                    modifier =
                            Modifier.verticalScroll(rememberScrollState())
                                    .padding(horizontal = 9.dp, vertical = 6.dp)
            ) {
                renderSectionHeader("CAMERA")
                renderRow("Requested", stats.requested)
                renderRow("Actual", stats.actual)
                // Only rows with a level or a flag get a status colour; the rest use renderRow's
                // muted default.
                renderRow("Capture fps", stats.captureFps, colorForLevel(stats.captureFpsLevel))
                renderRow("Frame p95", stats.frameP95)
                renderRow("Rotation", stats.rotation)
                renderRow("Lens", stats.lens)
                renderRow("Passthrough", stats.passthrough)

                renderSectionHeader("GPU BEAUTY")
                renderRow("Engine", stats.engine)
                renderRow("Render avg", stats.renderAvg, colorForLevel(stats.renderLevel))
                renderRow("p95 / p99", stats.renderP95P99)
                renderRow("max", stats.renderMax)
                renderRow("Smooth", stats.smooth)
                renderRow("Whiten", stats.whiten)
                renderRow("Warmth", stats.warmth)
                renderRow("FBO pool", stats.fboPool)
                renderRow("GL errors", stats.glErrors, MUTED_COLOR)

                renderSectionHeader("FACE MESH")
                renderRow("Detected", stats.faceDetected, if (stats.isFaceDetected) GOOD_COLOR else MUTED_COLOR)
                renderRow("Inference", stats.inference)
                renderRow("Rate", stats.meshRate)
                renderRow("Mask age", stats.maskAge)
                renderRow("Landmarks", stats.landmarks)

                renderSectionHeader("ENCODER")
                renderRow("Codec", stats.codec)
                renderRow("Implementation", stats.implementation)
                // The hardware colour is computed in buildStats from the nullable encoder flag
                // rather than through a level.
                renderRow("Hardware", stats.hardware, stats.hardwareColor)
                renderRow("Encode avg", stats.encodeAvg, colorForLevel(stats.encodeLevel))
                renderRow("Encode p95", stats.encodeP95)
                renderRow("Sent fps", stats.sentFps)
                renderRow("QP", stats.qp)
                renderRow("Keyframes", stats.keyframes)
                renderRow("Resolution", stats.resolution)

                // WebRTC transport
                renderSectionHeader("WEBRTC")
                renderRow("Bitrate", stats.bitrate)
                renderRow("Target", stats.targetBitrate)
                renderRow("Retransmit", stats.retransmit)
                renderRow("PLI", stats.pli)
                renderRow("FIR", stats.fir)
                renderRow("NACK", stats.nack)
                renderRow("Packet loss", stats.packetLoss)
                renderRow("RTT", stats.rtt)
                // Turns the value yellow whenever the encoder reports a limitation reason other
                // than "none".
                renderRow("Limited by", stats.limitedBy, if (stats.isLimited) WARN_COLOR else MUTED_COLOR)

                renderSectionHeader("DEVICE")
                renderRow("Model", stats.model)
                renderRow("Android", stats.androidVersion)
                renderRow("GPU", stats.gpu)
                renderRow("CPU (app)", stats.cpu)
                renderRow("Temp", stats.temperature)
                renderRow("Thermal", stats.thermal, colorForLevel(stats.thermalLevel))
                renderRow("App heap", stats.appHeap)
                renderRow("Free RAM", stats.freeRam)
                renderRow("Battery", stats.battery)
                renderRow("Network", stats.network)

                // --- VIDEO HEALTH --------------------------------------------
                renderSectionHeader("HEALTH")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    renderText("VIDEO HEALTH ", MUTED_COLOR)
                    renderText(stats.healthScore.toString(), colorForLevel(stats.healthLevel), bold = true)
                    Spacer(Modifier.weight(1.0f))
                    renderText(stats.healthLabel, colorForLevel(stats.healthLevel), bold = true)
                }

                // Score penalties: amount, cause and optional detail line
                for (issue in stats.healthIssues) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Triples come from buildStats as (points, title, detail), so a penalty of
                        // 15 shows as "-15".
                        renderText("-" + issue.first, BAD_COLOR)
                        Spacer(Modifier.width(6.dp))
                        renderText(issue.second, Color(0xFFBFC7CE))
                    }
                    if (issue.third.length > 0) {
                        // The leading spaces indent the detail under its title; the monospace font
                        // keeps that indent a fixed width.
                        renderText("      " + issue.third, Color(0xFF6F7B85))
                    }
                }
                // Probe notes get five spaces, one fewer than issue details, and are shown in
                // green.
                for (note in stats.probeNotes) {
                    renderText("     " + note, GOOD_COLOR)
                }

                renderSectionHeader("ANOMALIES")
                // With no spans the section still shows a placeholder row, so the header never
                // stands alone.
                if (stats.anomalies.isEmpty()) renderRow("", "none this session")
                for (anomaly in stats.anomalies) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        renderText(anomaly.time, Color(0xFF6F7B85))
                        Spacer(Modifier.width(5.dp))
                        renderText(anomaly.name, anomaly.color)
                        Spacer(Modifier.weight(1.0f))
                        renderText(anomaly.duration, MUTED_COLOR)
                    }
                }

                renderSectionHeader("TIMELINE")
                if (stats.timeline.isEmpty()) renderRow("", "nothing recorded yet")
                // buildStats already limits the timeline to at most 24 recent events.
                for (entry in stats.timeline) renderTimelineEvent(entry)

                Spacer(Modifier.height(8.dp))

                // --- BUTTONS --------------------------------------------------
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Records a USER_MARK event in CameraTelemetry; the panel itself only changes
                    // when renderOverlay next rebuilds the stats.
                    renderButton(
                            "MARK EVENT",
                            Color(0xFF2B6CB0),
                            Modifier.weight(1.0f)
                    ) { CameraTelemetry.recordEvent("USER_MARK") }
                    // Asks VideoTraceRecorder for a snapshot tagged "manual"; the capture line
                    // below is driven by captureCount and lastCapture as buildStats reads them.
                    renderButton(
                            "CAPTURE BUG",
                            Color(0xFF8B2635),
                            Modifier.weight(1.0f)
                    ) { VideoTraceRecorder.requestSnapshot("manual", false) }
                }

                // Hidden until at least one capture exists; marker is empty when lastCapture is
                // null, otherwise " · last " plus its value.
                if (stats.captureCount > 0) {
                    Spacer(Modifier.height(3.dp))
                    val marker =
                            stats.lastCapture?.let { " \u00b7 last $it" } ?: ""
                    renderText(
                            "${stats.captureCount} capture(s) \u00b7 writes 15 s after the press$marker",
                            GOOD_COLOR
                    )
                }
                Spacer(Modifier.height(6.dp))
                renderText(
                        "N/A = the platform does not report it \u00b7 see QxVideoProbes",
                        MUTED_COLOR
                )
                Spacer(Modifier.height(4.dp))
            }
        }
    }

    /**
     * The caller's modifier goes first so a RowScope weight from the call site applies to the
     * outer box; clip then background rounds the fill, and clickable before padding makes the
     * whole button, padding included, tappable.
     */
    @Composable
    @JvmStatic
    @JvmName("renderButton")
    fun renderButton(label: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
        Box(
                modifier =
                        modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(color)
                                .clickable(onClick = onClick)
                                .padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
        ) { renderText(label, Color.White, bold = true) }
    }

    /**
     * Label on the left, value on the right via SpaceBetween across the full width; rows that
     * carry a level pass colorForLevel's result, the others keep MUTED_COLOR.
     */
    @Composable
    @JvmStatic
    @JvmName("renderRow")
    fun renderRow(label: String, value: String, color: Color = MUTED_COLOR) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
        ) {
            renderText(label, Color(0xFF6F7B85))
            renderText(value, color)
        }
    }

    /**
     * Every string on the overlay goes through here: 9 sp monospace, one line, no soft wrap, so
     * text that does not fit is clipped instead of making rows taller, and monospace keeps digits
     * and space indents aligned.
     */
    @Composable
    @JvmStatic
    @JvmName("renderText")
    fun renderText(value: String, color: Color, bold: Boolean = false) {
        Text(
                text = value,
                color = color,
                fontSize = 9.sp,
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                fontFamily = FontFamily.Monospace,
                softWrap = false,
                maxLines = 1
        )
    }

    /**
     * Entry point placed by the caller through modifier; it shows nothing unless
     * CameraTelemetry.enabled is set, otherwise it hosts the draggable box holding either card.
     */
    @Composable
    @JvmStatic
    fun renderOverlay(modifier: Modifier) {
        // Returns before any remember call, so no overlay state is created while telemetry is
        // disabled.
        if (!CameraTelemetry.enabled) return

        var expanded by remember { mutableStateOf(false) }
        // Offsets are pixel values accumulated from drags, counted from where the caller's
        // modifier places the box.
        val offsetX = remember { mutableIntStateOf(0) }
        val offsetY = remember { mutableIntStateOf(0) }
        // The first snapshot is built synchronously during composition so the card has data before
        // the first one-second tick.
        var stats by remember { mutableStateOf(buildStats()) }

        // Refresh the snapshot while the overlay is shown
        LaunchedEffect(expanded) {
            // Keyed on expanded, so toggling cancels this loop and starts a new one, which delays
            // the next refresh by a full second; the loop ends when the overlay leaves
            // composition.
            while (true) {
                delay(1_000L)
                // Assigning a new RenderStats value is what triggers recomposition of whichever
                // card is shown.
                stats = buildStats()
            }
        }

        // The lambda form of offset reads the offsets during layout, so dragging moves the box
        // without recomposing its content; pointerInput keyed on Unit sets the handler up once,
        // and it keeps writing into the same remembered state holders.
        Box(
                modifier =
                        modifier
                                .offset { IntOffset(offsetX.intValue, offsetY.intValue) }
                                .pointerInput(Unit) {
                                    detectDragGestures { change, dragAmount ->
                                        change.consume()
                                        // Each drag delta is rounded to whole pixels before being
                                        // added; consume() keeps the same movement from also
                                        // reaching other gesture handlers.
                                        offsetX.intValue += dragAmount.x.roundToInt()
                                        offsetY.intValue += dragAmount.y.roundToInt()
                                    }
                                }
        ) {
            // Only one card exists at a time, and each gets a lambda that flips expanded the other
            // way.
            if (expanded) {
                renderFlightRecorder(stats) { expanded = false }
            } else {
                renderVideoSummary(stats) { expanded = true }
            }
        }
    }

    @Composable
    @JvmStatic
    fun renderSectionHeader(title: String) {
        Spacer(Modifier.height(6.dp))
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
        ) {
            renderText(title, Color(0xFF7FD4FF), bold = true)
            Spacer(Modifier.width(6.dp))
            Box(Modifier.weight(1.0f).height(1.dp).background(BORDER_COLOR))
        }
        Spacer(Modifier.height(3.dp))
    }

    @JvmStatic
    fun formatDuration(ms: Long): String {
        val s = ms / 1_000
        return "%02d:%02d".format(s / 60, s % 60)
    }

    @JvmStatic
    fun formatOneDecimal(value: Float): String =
            if (value.isNaN()) "N/A" else "%.1f".format(value)

    @JvmStatic
    fun formatTwoDecimals(value: Float): String =
            if (value.isNaN()) "N/A" else "%.2f".format(value)

    @JvmStatic
    fun colorForLevel(level: Int): Color {
        return when (level) {
            1 -> GOOD_COLOR
            2 -> WARN_COLOR
            3 -> BAD_COLOR
            else -> MUTED_COLOR
        }
    }

    @JvmStatic
    fun formatRounded(value: Float): String =
            if (value.isNaN()) "N/A" else value.roundToInt().toString()

    @JvmStatic
    fun buildStats(): RenderStats {
        val windows = CameraTelemetry.encodeTimings
        // render and recentRender both come from encodeTimings, through snapshotWindow() and the
        // snapshot property; the latter is preferred for the average below.
        val render = windows.snapshotWindow()
        val recentRender = windows.snapshot
        val frames = CameraTelemetry.frameIntervals.snapshotWindow()
        val meshTimes = CameraTelemetry.qualityTimings.snapshotWindow()
        val encodeTimes = CameraTelemetry.encodeTimes.snapshotWindow()
        val encoder = CameraTelemetry.encoderInfo
        val device = CameraTelemetry.thermal
        val frameBudget = CameraTelemetry.frameIntervalMs
        // Frame rate from the mean frame interval, e.g. 40 ms → 25 fps; a zero average gives NaN
        // instead of a division by zero. With fps 30 the level thresholds below are 28.5 and 24,
        // so 25 fps is level 2.
        val gpuFps: Float =
                if (frames.avgMs > 0.0f) {
                    1_000.0f / frames.avgMs
                } else {
                    Float.NaN
                }
        // 1 = at least 95 % of the requested rate, 2 = at least 80 %, 3 = below
        val captureFpsLevel =
                if (gpuFps.isNaN() || CameraTelemetry.fps <= 0) 0
                else if (gpuFps >= CameraTelemetry.fps * 0.95f) 1
                else if (gpuFps >= CameraTelemetry.fps * 0.8f) 2
                else 3
        // healthScore and report each call computeHealth; score, level and label come from the
        // first call, and issues and notes from the second.
        val healthScore = VideoOverrideSelfTest.computeHealth().score
        // Thresholds shared with healthLabel: 85 and up is level 1, 60–84 level 2, lower level 3;
        // e.g. 72 shows amber with DEGRADED.
        val healthLevel = if (healthScore >= 85) 1 else if (healthScore >= 60) 2 else 3
        // Classifies the resolution string of CameraTelemetry.thermal: null, NONE or LIGHT is 1,
        // MODERATE is 2, and any other value is 3.
        val thermalLevel =
                when (device.resolution) {
                    null, "NONE", "LIGHT" -> 1
                    "MODERATE" -> 2
                    else -> 3
                }
        val hardware = encoder.isHardwareEncoder
        val report = VideoOverrideSelfTest.computeHealth()
        val active = CameraTelemetry.cameraOn
        val sessionTime = formatDuration(CameraTelemetry.getElapsedMs())
        // A frozen encoder overrides the score-based wording but not the colour, which still comes
        // from healthLevel.
        val healthLabel =
                if (encoder.frozen) "\u25cf ENCODER STALLED"
                else if (healthScore >= 85) "\u25cf HEALTHY"
                else if (healthScore >= 60) "\u25cf DEGRADED"
                else "\u25cf CRITICAL"
        // Joins qualityLevel, "x", bitrateKbps and " @" fps exactly as those fields are; N/A when
        // qualityLevel is 0 or less.
        val requested =
                if (CameraTelemetry.qualityLevel > 0) {
                    "${CameraTelemetry.qualityLevel}x${CameraTelemetry.bitrateKbps} @${CameraTelemetry.fps}"
                } else {
                    "N/A"
                }
        val camera = CapturePipeline.capturerStage
        // A width of 0 means the capturer stage has no size yet; height is not checked separately.
        val actual = if (camera.width > 0) "${camera.width}x${camera.height}" else "N/A"
        val captureFps = formatOneDecimal(gpuFps)
        val frameP95 = if (frames.p95.isNaN()) "N/A" else formatOneDecimal(frames.p95) + " ms"
        val rotation = "${camera.rotation}\u00b0"
        val lens = if (camera.mirrored) "front" else "back"
        // The capturer stage's frame count beside the one in CameraTelemetry.frameStats.
        val passthrough = "${camera.frameCount} / ${CameraTelemetry.frameStats.frameCount}"
        val beauty = CameraTelemetry.filterSettings
        // A null label reads N/A, and " (detached)" is appended whenever the filter state is not
        // enabled.
        val engine = stringOrNa(CameraTelemetry.filterState.label) + (if (CameraTelemetry.filterState.enabled) "" else " (detached)")
        // The window count gates both averages: with a recent average of 0 and a window average of
        // 3.456, this shows "3.46 ms".
        val renderAvg =
                if (render.count == 0L) {
                    "N/A"
                } else {
                    // Prefer the recent average when it has data
                    formatTwoDecimals(recentRender.avgMs.takeIf { it > 0.0f } ?: render.avgMs) + " ms"
                }
        val renderP95P99 =
                if (render.count == 0L) "N/A"
                else formatTwoDecimals(render.p95) + " / " + formatTwoDecimals(render.p99) + " ms"
        val renderMax = if (render.count == 0L) "N/A" else formatTwoDecimals(render.maxMs) + " ms"
        // The level comes from CameraTelemetry.classifyRatio of the window average against
        // frameIntervalMs, not from the recent average shown.
        val renderLevel = if (render.count == 0L) 0 else CameraTelemetry.classifyRatio(render.avgMs, frameBudget)
        // The three filter settings are read as fractions and shown as whole percentages, e.g.
        // 0.456 → "46".
        val smooth = (beauty.bitrate * 100.0f).roundToInt().toString()
        val whiten = (beauty.rtt * 100.0f).roundToInt().toString()
        val warmth = (beauty.loss * 100.0f).roundToInt().toString()
        val fbo = CameraTelemetry.filterState
        // Shows count / width with height in parentheses, using the filterState fields as named.
        val fboPool = "${fbo.count} / ${fbo.width}  (high ${fbo.height})"
        val glErrors = 0.toString()
        val mesh = CameraTelemetry.faceMesh
        val faceDetected = if (mesh.detected) "YES" else "no"
        val isFaceDetected = mesh.detected
        val inference = if (meshTimes.count == 0L) "N/A" else formatOneDecimal(meshTimes.avgMs) + " ms"
        // Average inference rate over the whole session: 300 inferences in 10_000 ms gives "30.0
        // /s"; both guards avoid a division by zero and a misleading 0.
        val meshRate =
                if (CameraTelemetry.getElapsedMs() > 0L && mesh.inferenceCount > 0L) {
                    formatOneDecimal(mesh.inferenceCount * 1000.0f / CameraTelemetry.getElapsedMs()) + " /s"
                } else {
                    "N/A"
                }
        // A null session time reads N/A.
        val maskAge = CameraTelemetry.getSessionElapsedMs()?.let { "$it ms" } ?: "N/A"
        val landmarks = if (mesh.landmarkCount > 0) mesh.landmarkCount.toString() else "N/A"
        // Only the statusText fallback is uppercased here, whereas codecSummary uppercases either
        // source.
        val codec = stringOrNa(encoder.codec ?: CameraTelemetry.statusText.uppercase(Locale.ROOT))
        // Adds " HW" or " SW" when the encoder reports whether it is hardware, and nothing when
        // that is unknown.
        val codecSummary =
                (encoder.codec ?: CameraTelemetry.statusText).uppercase(Locale.ROOT) +
                        when (hardware) {
                            true -> " HW"
                            false -> " SW"
                            else -> ""
                        }
        val implementation = stringOrNa(encoder.encoderImplementation)
        // Three-way on the nullable flag: yes, no or unknown, with matching colours just below.
        val hardwareText =
                when (hardware) {
                    true -> "YES"
                    false -> "NO"
                    null -> "N/A"
                }
        val hardwareColor =
                when (hardware) {
                    true -> GOOD_COLOR
                    false -> BAD_COLOR
                    null -> MUTED_COLOR
                }
        // encodeAvg and encodeLevel use the encoder's reported latency, while encodeP95 uses the
        // encodeTimes window instead.
        val encodeAvg = encoder.encoderLatencyMs?.let { formatTwoDecimals(it.toFloat()) + " ms" } ?: "N/A"
        val encodeP95 = if (encodeTimes.count == 0L) "N/A" else formatTwoDecimals(encodeTimes.p95) + " ms"
        val encodeLevel = encoder.encoderLatencyMs?.let { CameraTelemetry.classifyRatio(it.toFloat(), frameBudget) } ?: 0
        val sentFps = encoder.encoderFps?.let { formatOneDecimal(it.toFloat()) } ?: "N/A"
        val qp = encoder.avgQp?.let { formatOneDecimal(it.toFloat()) } ?: "N/A"
        val keyframes = stringOrNa(encoder.keyFramesEncoded)
        // Only frameWidth decides between the size and N/A.
        val resolution =
                if (encoder.frameWidth != null) "${encoder.frameWidth}x${encoder.frameHeight}" else "N/A"
        // Kilobits per second divided by 1000 and shown as Mbps, e.g. 2500 → "2.50 Mbps"; the
        // Bitrate row uses targetBitrateKbps and the Target row uses targetBpsKbps.
        val bitrate = encoder.targetBitrateKbps?.let { formatTwoDecimals(it.toFloat() / 1000.0f) + " Mbps" } ?: "N/A"
        val targetBitrate = encoder.targetBpsKbps?.let { formatTwoDecimals(it.toFloat() / 1000.0f) + " Mbps" } ?: "N/A"
        val retransmit = encoder.retransBitrateKbps?.let { formatRounded(it.toFloat()) + " kbps" } ?: "N/A"
        val pli = stringOrNa(encoder.pli)
        val fir = stringOrNa(encoder.fir)
        val nack = stringOrNa(encoder.nack)
        val packetLoss = encoder.packetsLostPct?.let { formatTwoDecimals(it.toFloat()) + " %" } ?: "N/A"
        val rtt = encoder.roundTripMs?.let { formatRounded(it.toFloat()) + " ms" } ?: "N/A"
        val limitedBy = stringOrNa(encoder.qualityLimitationReason)
        val limitation = encoder.qualityLimitationReason
        // A missing reason or "none" counts as not limited.
        val isLimited = limitation != null && limitation != "none"
        val model = stringOrNa(android.os.Build.MODEL)
        val androidVersion = stringOrNa(android.os.Build.VERSION.RELEASE)
        // The GL version is appended after two spaces only when known.
        val gpu = stringOrNa(CameraTelemetry.glRenderer) + (CameraTelemetry.glVersion?.let { "  $it" } ?: "")
        // The thermal fields are read as named: fps as CPU percent, bitrateMbps as temperature,
        // resolution as thermal status, width and height as heap and free RAM, keyFrameInterval as
        // battery, hardware true adding the ⚡ mark, and errorText as network.
        val cpu = device.fps?.let { formatOneDecimal(it.toFloat()) + " %" } ?: "N/A"
        val temperature = device.bitrateMbps?.let { formatOneDecimal(it.toFloat()) + " \u00b0C" } ?: "N/A"
        val thermal = stringOrNa(device.resolution)
        // Prefers the rounded temperature, e.g. 41.6 → "42°C", then the thermal status, then N/A.
        val thermalSummary =
                device.bitrateMbps?.let { formatRounded(it.toFloat()) + "\u00b0C" }
                        ?: device.resolution
                        ?: "N/A"
        // toInt truncates, so 123.9 shows as "123 MB".
        val appHeap = device.width?.let { "${it.toInt()} MB" } ?: "N/A"
        val freeRam = device.height?.let { "${it.toInt()} MB" } ?: "N/A"
        val battery =
                device.keyFrameInterval?.let {
                    "${it.toInt()}%" + (if (device.hardware == true) " \u26a1" else "")
                } ?: "N/A"
        val network = stringOrNa(device.errorText)

        // Takes at most 24 recent events and colours known types green, yellow or red, with any
        // other type in light grey; timestamps go through formatDuration, so they read as
        // minutes:seconds.
        val timeline =
                CameraTelemetry.getRecentEvents(24).map { event ->
                    val color =
                            when (event.type) {
                                "VIEWER_JOINED" -> GOOD_COLOR
                                "RTC_RECONNECTING" -> WARN_COLOR
                                "ENCODER_STARTED" -> GOOD_COLOR
                                "LIVE_STARTED" -> GOOD_COLOR
                                "FBO_POOL_GROW" -> WARN_COLOR
                                "KEYFRAME_ENCODED" -> GOOD_COLOR
                                "GL_ERROR" -> BAD_COLOR
                                "QUALITY_LIMITED" -> WARN_COLOR
                                "BLACK_FRAME_DETECTED" -> BAD_COLOR
                                "THERMAL_CHANGED" -> WARN_COLOR
                                else -> Color(0xFFBFC7CE)
                            }
                    LogEntry(formatDuration(event.timestampMs), event.type, event.detail, color)
                }
        // Points, title and detail are packed into a Triple for the HEALTH section's penalty
        // lines.
        val healthIssues = report.issues.map { issue -> Triple(issue.points, issue.title, issue.detail) }
        val probeNotes = report.notes
        // Latest ten anomaly spans
        val anomalies =
                IncidentLog.snapshotEvents()
                        .sortedByDescending { it.startedAt }
                        .take(10)
                        .map { span ->
                            val duration =
                                    if (span.isOpen()) "OPEN"
                                    else "%.1fs".format(span.durationSince(CameraTelemetry.getElapsedMs()) / 1000.0)
                            // Severity is chosen by enum position: ordinal 1 is yellow, 2 is red,
                            // and 0 or anything else is muted.
                            val color =
                                    when (span.severity.ordinal) {
                                        1 -> WARN_COLOR
                                        2 -> BAD_COLOR
                                        else -> MUTED_COLOR
                                    }
                            // Open spans show OPEN; closed ones show durationSince at the current
                            // elapsed time in seconds with one decimal and the default locale,
                            // e.g. 2_340 ms → "2.3s". The newest ten by start time are kept.
                            AnomalyEntry(formatDuration(span.startedAt), span.name, duration, color)
                        }
        // Read directly from VideoTraceRecorder; a captureCount of 0 hides the capture line in the
        // panel.
        val captureCount = VideoTraceRecorder.captureCount
        val lastCapture = VideoTraceRecorder.lastCapture

        // Arguments are positional, so their order must match the RenderStats constructor;
        // swapping two String values would still compile and show data under the wrong label.
        return RenderStats(
                active, sessionTime, healthScore, healthLevel, healthLabel, requested, actual, captureFps,
                frameP95, rotation, lens, passthrough, captureFpsLevel, engine, renderAvg, renderP95P99,
                renderMax, renderLevel, smooth, whiten, warmth, fboPool, glErrors, faceDetected,
                isFaceDetected, inference, meshRate, maskAge, landmarks, codec, codecSummary,
                implementation, hardwareText, hardwareColor, encodeAvg, encodeP95, encodeLevel, sentFps, qp,
                keyframes, resolution, bitrate, targetBitrate, retransmit, pli, fir, nack, packetLoss, rtt,
                limitedBy, isLimited, model, androidVersion, gpu, cpu, temperature, thermal, thermalSummary,
                thermalLevel, appHeap, freeRam, battery, network, timeline, healthIssues, probeNotes,
                anomalies, captureCount, lastCapture
        )
    }

    @JvmStatic
    fun stringOrNa(v: Any?): String = v?.toString() ?: "N/A"
}
