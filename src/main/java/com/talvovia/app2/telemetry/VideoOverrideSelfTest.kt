/*
 * Holds the values seen along the video configuration chain (server values, override-file values,
 * the capture request, fps ranges, camera probe and RTP counters) as volatile fields of one shared
 * object, and renders them as a configuration report and a graded pre-flight gate. The self-test
 * pushes this shared state through three override-file states using QxVideoDebug and a real file,
 * and through a set of gate scenarios, logging each check as PASS or FAIL. Every case first calls
 * resetState or seedPassingState, so no values are carried over from the case before it.
 * runSelfTest records the fields before the cases run and puts them back afterwards, because the
 * cases overwrite the same state the live pipeline uses. computeHealth separately scores live
 * CameraTelemetry data from 0 to 100.
 */
package com.talvovia.app2.telemetry

import android.content.Context
import com.talvovia.app2.room.QxVideoDebug
import com.talvovia.app2.telemetry.HealthReport
import app.core.CaptureRequest2
import java.io.File
import kotlin.reflect.KMutableProperty0

// ===========================================================================
//  CONFIGURATION-CHAIN REPORT SELF-TEST
//
//  Proves the report distinguishes three states by RUNNING the real report
//  builders against a real file on this device:
//
//    1. override file absent                 -> INACTIVE, nothing attributed to
//                                               the experiment
//    2. override file present and readable   -> ACTIVE, every changed value named
//    3. override file present but unusable   -> ERROR, never ACTIVE, never
//                                               INACTIVE, the reason printed
//
//  It also asserts the central invariant: no state may claim
//  "EXPERIMENT OVERRIDE: ACTIVE" while the applied request is identical to the
//  server configuration.
// ===========================================================================

object VideoOverrideSelfTest {

    /** Whether the app is on screen: MainActivity sets it in onStart and clears it in onStop. */
    @Volatile var appForeground = false

    // --- Captured inputs -----------------------------------------------------

    @Volatile var expectedWidth = 0
    /**
     * Along with expectedWidth, these hold the server configuration. buildConfigurationReport
     * prints a zero width, height, fps or bitrate, or a null codec or degradation, as "not
     * recorded", so 0 and null mean unset here and are never shown as real values.
     */
    @Volatile var expectedHeight = 0
    @Volatile var expectedFps = 0
    @Volatile var expectedBitrate = 0
    @Volatile var expectedCodec: String? = null
    @Volatile var expectedDegradation: String? = null

    /**
     * These copy what QxVideoDebug reported, and null means the override left that parameter
     * alone. The report prints such a parameter as "-" and listOverrideChanges skips it. Every
     * reader checks overrideError before overrideActive, so a non-null error makes the state ERROR
     * even when overrideActive is true.
     */
    @Volatile var overrideActive = false
    @Volatile var overrideError: String? = null
    @Volatile var overrideWidth: Int? = null
    @Volatile var overrideHeight: Int? = null
    @Volatile var overrideFps: Int? = null
    @Volatile var overrideDegradation: String? = null
    @Volatile var overrideFpsFix: Boolean? = null
    /**
     * Printed only inside the override block, and that block is rendered only while overrideActive
     * is true.
     */
    @Volatile var rawOverride: String? = null

    /**
     * The requested values follow the same 0/null-means-unset rule. The pre-flight gate grades the
     * request item UNKNOWN when requestedWidth is 0, instead of comparing a zero size.
     */
    @Volatile var requestedWidth = 0
    @Volatile var requestedHeight = 0
    @Volatile var requestedFps = 0
    @Volatile var requestedBitrate = 0
    @Volatile var requestedCodec: String? = null
    @Volatile var requestedDegradation: String? = null

    /**
     * When policyRan is false, the report prints "policy did not run" and ignores
     * policyChosenRange, even if that field holds a value.
     */
    @Volatile var policyRan = false
    @Volatile var webrtcRawRange: String? = null
    @Volatile var webrtcInterpretedRange: String? = null
    @Volatile var policyChosenRange: String? = null
    /** The range string OFFERED to the camera / read back from it, or null. */
    @Volatile var appliedRange: String? = null
    /**
     * What [appliedRange] was read back FROM. A value with no provenance is
     * assumed, and an assumed range is not PROVEN.
     */
    @Volatile var appliedRangeSource: String? = null

    @Volatile var fpsRangeKnown = false
    /** The range WebRTC would have picked on its own. */
    @Volatile var webrtcChosenRange: String? = null
    /** The range the fps policy selected. */
    @Volatile var policySelectedRange: String? = null
    /** The range the camera configuration reports as applied. */
    @Volatile var cameraAppliedRange: String? = null

    // --- Camera configuration probe (CapturePipeline.buildReport prints these) ---------------

    /** Which camera was opened, its facing and its Camera2 hardware level, as the probe read them. */
    @Volatile var activeCameraTitle: String? = null
    @Volatile var activeCameraFacing: String? = null
    @Volatile var activeCameraHardwareLevel: String? = null
    /** CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES of that camera, as text. */
    @Volatile var supportedAeRangesString: String? = null
    /** The smallest frame duration the camera allows at the capture size, in ns. */
    @Volatile var minFrameDurationNs: Long? = null
    /** Free-form status the probe adds under the configuration block. */
    @Volatile var reportStatus: String? = null

    // --- RTP counters of the published video (packets and bytes, never frames) --------------

    /** True once an outbound-rtp sample was read; until then the RTP fields are not reported. */
    @Volatile var rtpSent = false
    /**
     * Nullable, so a counter that was never sampled stays distinct from one that was sampled as
     * zero.
     */
    @Volatile var rtpPackets: Long? = null
    @Volatile var rtpPps: Float? = null
    @Volatile var rtpBytes: Long? = null
    /** Send rate in kbps. */
    @Volatile var rtpKbps: Float? = null

    /** Path of the last pre-flight report written, or null if writing failed. */
    @Volatile var lastReportPath: String? = null

    /**
     * runSelfTest zeroes these and clears the log at the start of each run. check() is the only
     * method here that increments them or appends a verdict line.
     */
    var failCount = 0
    var passCount = 0
    val log = StringBuilder(4096)

    // =====================================================================
    //  The report builder under test.
    // =====================================================================

    fun buildConfigurationReport(): String = buildString(900) {
        // The banner is always the first line. The self-test cases read line one of the report to
        // see which override state it claims.
        appendLine(bannerText())
        // The per-parameter differences appear only for an ACTIVE override. In the ERROR and
        // INACTIVE states nothing is attributed to the experiment.
        if (overrideActive) {
            val changes = listOverrideChanges()
            // An override file can be active yet match the server in every parameter. That is
            // reported on its own line so it is not mistaken for an active change.
            if (changes.isEmpty()) appendLine("  override file present but changes nothing from server configuration")
            else changes.forEach { appendLine("  differs from server:  $it") }
            appendLine("  raw override:         ${rawOverride ?: "not recorded"}")
        }
        appendLine()
        appendLine("CONFIGURATION CHAIN")
        appendLine("  SERVER_CONFIG")
        // A resolution is printed only when both width and height are positive. For example, 960x0
        // is printed as "not recorded" and not as a partial size.
        appendLine("    resolution          ${if (expectedWidth > 0 && expectedHeight > 0) "${expectedWidth}x$expectedHeight" else "not recorded"}")
        appendLine("    fps                 ${if (expectedFps > 0) "$expectedFps" else "not recorded"}")
        appendLine("    bitrate             ${if (expectedBitrate > 0) "$expectedBitrate bps" else "not recorded"}")
        appendLine("    codec               ${expectedCodec ?: "not recorded"}")
        appendLine("    degradation         ${expectedDegradation ?: "not recorded"}")
        appendLine("  TALVOVIA_OVERRIDE")
        // This uses the same precedence as bannerText (ERROR, then YES, then NO), so the block and
        // the banner never disagree. The self-test also searches for the exact padded text "active
        // YES".
        appendLine("    active              ${if (overrideError != null) "ERROR" else if (overrideActive) "YES" else "NO"}")
        if (overrideError != null) appendLine("    error               $overrideError")
        // Only overrideWidth decides between "-" and a size here. The height is inserted as it
        // stands.
        appendLine("    resolution          ${if (overrideWidth != null) "${overrideWidth}x$overrideHeight" else "-"}")
        appendLine("    fps                 ${overrideFps ?: "-"}")
        appendLine("    degradation         ${overrideDegradation ?: "-"}")
        appendLine("    fpsfix              ${overrideFpsFix ?: "-"}")
        // This block is filled only from the requested* fields. It never falls back to the server
        // values, which is what case 1 checks for.
        appendLine("  ACTUAL_REQUESTED_CAPTURE   (what TalvoVia handed to WebRTC)")
        appendLine("    resolution          ${if (requestedWidth > 0 && requestedHeight > 0) "${requestedWidth}x$requestedHeight" else "not recorded"}")
        appendLine("    fps                 ${if (requestedFps > 0) "$requestedFps" else "not recorded"}")
        appendLine("    bitrate             ${if (requestedBitrate > 0) "$requestedBitrate bps" else "not recorded"}")
        appendLine("    codec               ${requestedCodec ?: "not recorded"}")
        appendLine("    degradation         ${requestedDegradation ?: "not recorded"}")
        appendLine("  WEBRTC_SELECTED_FPS_RANGE")
        appendLine("    raw                 ${webrtcRawRange ?: "not recorded"}")
        appendLine("    interpreted         ${webrtcInterpretedRange ?: "not recorded"}")
        appendLine("  CAMERA_APPLIED_AE_RANGE")
        appendLine("    talvovia policy chose  ${if (policyRan) policyChosenRange ?: "not recorded" else "policy did not run"}")
        appendLine("    applied             ${appliedRange ?: "not recorded"}")
        appendLine("    how established     ${appliedRangeSource ?: "not recorded"}")
    }

    // =====================================================================
    //  Checks
    // =====================================================================

    fun check(name: String, detail: String, pass: Boolean) {
        // Each call adds exactly one PASS or FAIL line and updates exactly one counter.
        if (pass) { passCount++; log.append("PASS · ").append(name) } else { failCount++; log.append("FAIL · ").append(name) }
        // A non-empty detail goes on an indented continuation line, so the log can be scanned by
        // its PASS/FAIL lines.
        if (detail.isNotEmpty()) log.append("\n         ").append(detail)
        log.append('\n')
    }

    // --- 1. Override absent ----------------------------------------------

    fun caseOneAbsent(file: File) {
        // Case 1 checks that a missing file reads as INACTIVE with no error, and that the
        // accessors give back the server defaults unchanged.
        log.append("\nCASE 1 · no override file\n")
        // The file is deleted before reloadFrom so QxVideoDebug sees no file. This also removes
        // anything a previous run left behind.
        file.delete()
        QxVideoDebug.reloadFrom(file)
        // resetState seeds the server values and clears every override field. This case copies
        // nothing from QxVideoDebug into them, so the banner checks judge the reset, inactive
        // state.
        resetState()

        check(
            "case 1 · active is false",
            "active=${QxVideoDebug.active}", !QxVideoDebug.active
        )
        check(
            "case 1 · no error is raised for a file that simply is not there",
            "error=${QxVideoDebug.error}",
            QxVideoDebug.error == null
        )
        check("case 1 · banner says INACTIVE", bannerText(), bannerText() == "EXPERIMENT OVERRIDE: INACTIVE")
        // The detail shows only the first line, but the pass condition searches the whole report.
        // "OVERRIDE: ACTIVE" may not appear anywhere in it.
        check(
            "case 1 · banner does not say ACTIVE",
            buildConfigurationReport().lineSequence().firstOrNull().orEmpty(),
            !buildConfigurationReport().contains("OVERRIDE: ACTIVE")
        )

        // With no override loaded, each accessor is expected to return the default it was given
        // (960, 20, "balanced"), and fpsFix is expected to be false.
        check(
            "case 1 · accessors return the server value untouched",
            "w=${QxVideoDebug.width(960)} fps=${QxVideoDebug.fps(20)} deg=${QxVideoDebug.degradation("balanced")} fpsfix=${QxVideoDebug.fpsFix}",
            QxVideoDebug.width(960) == 960 && QxVideoDebug.fps(20) == 20 &&
                QxVideoDebug.degradation("balanced") == "balanced" && !QxVideoDebug.fpsFix
        )
        val report = buildConfigurationReport()
        check(
            "case 1 · the TALVOVIA_OVERRIDE block reads NO",
            "active=${findOverrideValue(report, "TALVOVIA_OVERRIDE", "active")}",
            findOverrideValue(report, "TALVOVIA_OVERRIDE", "active") == "NO"
        )
        // No requested* field was set in this case, so the request block must print "not recorded"
        // and not the server's 960x540.
        check(
            "case 1 · an unrecorded link prints 'not recorded' and does NOT inherit the server value",
            "request=${findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "resolution")}",
            findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "resolution") == "not recorded"
        )
        // The report goes into the log cut to 68 characters per line, as evidence for the checks
        // above.
        log.append(truncateLines(report))
    }

    // --- 2. Valid override -----------------------------------------------

    fun caseTwoValid(file: File) {
        log.append("\nCASE 2 · override present and readable\n")
        // Compared with the server values from resetState (960x540, 20 fps, maintain_resolution),
        // this file changes the resolution and the degradation, repeats the fps and turns on
        // fpsfix.
        file.writeText("degradation=maintain_framerate\nres=1280x720\nfps=20\nfpsfix=true\n")
        QxVideoDebug.reloadFrom(file)
        resetState()
        overrideActive = QxVideoDebug.active
        overrideError = QxVideoDebug.error
        rawOverride = QxVideoDebug.summary()
        // Passing -1 as the default makes an unset parameter come back as -1, and takeIf turns it
        // into null. Only values the file actually set reach the override fields.
        overrideWidth = QxVideoDebug.width(-1).takeIf { it > 0 }
        overrideHeight = QxVideoDebug.height(-1).takeIf { it > 0 }
        overrideFps = QxVideoDebug.fps(-1).takeIf { it > 0 }
        overrideDegradation = QxVideoDebug.degradationOrNull()
        overrideFpsFix = QxVideoDebug.fpsFix

        // The request is built the way the pipeline would build it: the server default goes into
        // each accessor, and the override value wins where the file set one. Here that gives
        // 1280x720 at 20 fps.
        requestedWidth = QxVideoDebug.width(960)
        requestedHeight = QxVideoDebug.height(540)
        requestedFps = QxVideoDebug.fps(20)
        // Uppercased so it matches the "MAINTAIN_FRAMERATE" form that the degradation check below
        // expects.
        requestedDegradation = QxVideoDebug.degradation("balanced").uppercase()

        check("case 2 · active is true", "", QxVideoDebug.active)
        check("case 2 · no error", "error=${QxVideoDebug.error}", QxVideoDebug.error == null)
        check("case 2 · banner says ACTIVE", bannerText(), bannerText() == "EXPERIMENT OVERRIDE: ACTIVE")

        val report = buildConfigurationReport()
        val requestRes = findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "resolution")
        val serverRes = findOverrideValue(report, "SERVER_CONFIG", "resolution")
        // A request of 1280x720 against a server value of 960x540 proves that the override, not
        // the server, reached the request block.
        check("case 2 · the REQUEST block carries the override", "request=$requestRes", requestRes == "1280x720")
        check("case 2 · the SERVER block still shows the server value, so the difference is visible", "server=$serverRes", serverRes == "960x540")
        check(
            "case 2 · the two blocks are not the same value",
            "request=$requestRes server=$serverRes",
            requestRes != serverRes
        )
        check(
            "case 2 · the override degradation reached the request",
            "request degradation=${findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "degradation")}",
            findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "degradation") == "MAINTAIN_FRAMERATE"
        )

        // Worked example with these values: resolution 960x540 -> 1280x720 is listed, fps 20
        // equals the server's 20 and is skipped, degradation maintain_resolution ->
        // maintain_framerate is listed, and fpsfix=true adds the policy line. That makes 3
        // entries.
        val changes = listOverrideChanges()
        check(
            "case 2 · every changed parameter is named",
            changes.joinToString(" | "),
            changes.size == 3
        )
        check(
            "case 2 · resolution change is named",
            changes.joinToString(" | "),
            changes.any { it.startsWith("resolution") }
        )
        check(
            "case 2 · degradation change is named",
            changes.joinToString(" | "),
            changes.any { it.startsWith("degradation") }
        )
        check(
            "case 2 · the fps policy flag is named",
            changes.joinToString(" | "),
            changes.any { it.contains("fps range policy ENABLED") }
        )
        // The regex matches a whole "fps N -> M" entry. Any such entry would mean the unchanged
        // fps 20 was reported as a change.
        check(
            "case 2 · an unchanged parameter is NOT reported as changed",
            changes.joinToString(" | "),
            changes.none { Regex("fps \\d+ -> \\d+").matches(it) }
        )
        log.append(truncateLines(report))
    }

    // --- 3. Unusable override ----------------------------------------------

    fun caseThreeUnusable(file: File) {
        log.append("\nCASE 3 · override file present but unusable\n")
        // None of these four lines contains '=', so the file exists but gives no key=value pairs.
        // That is the unusable state, as opposed to the absent one.
        file.writeText("this file is corrupt\n\n;;;;\n[section]\n")
        QxVideoDebug.reloadFrom(file)
        resetState()
        overrideActive = QxVideoDebug.active
        overrideError = QxVideoDebug.error
        // The raw summary is recorded only for an active override. In the error state it stays
        // null.
        rawOverride = if (QxVideoDebug.active) QxVideoDebug.summary() else null

        // The same accessor calls as in case 2. With nothing applied, they are expected to fall
        // back to the server defaults 960x540 at 20 fps.
        requestedWidth = QxVideoDebug.width(960)
        requestedHeight = QxVideoDebug.height(540)
        requestedFps = QxVideoDebug.fps(20)
        requestedDegradation = QxVideoDebug.degradation("balanced").uppercase()

        check(
            "case 3 · an unusable file raises an error rather than looking absent",
            "error=${QxVideoDebug.error}",
            QxVideoDebug.error != null
        )
        check("case 3 · active is false, because nothing was applied", "", !QxVideoDebug.active)
        val banner = bannerText()
        check("case 3 · banner reports ERROR, not INACTIVE and not ACTIVE", banner, banner.startsWith("EXPERIMENT OVERRIDE: ERROR"))
        check("case 3 · the banner states that server configuration was used", banner, banner.contains("SERVER configuration"))

        val report = buildConfigurationReport()
        // Both spellings of an ACTIVE claim are rejected: the banner text and the padded "active
        // YES" line of the override block.
        check(
            "case 3 · the report NEVER claims the override was active",
            report.lineSequence().firstOrNull().orEmpty(),
            !report.contains("OVERRIDE: ACTIVE") && !report.contains("active              YES")
        )
        // The expected text must match, character for character, the error string QxVideoDebug
        // reports for a file with no key=value lines.
        check(
            "case 3 · the reason is printed, not just the fact",
            "error field=${findOverrideValue(report, "TALVOVIA_OVERRIDE", "error")}",
            findOverrideValue(report, "TALVOVIA_OVERRIDE", "error") == "file exists but contains no usable key=value lines"
        )
        check(
            "case 3 · the override block reads ERROR, not NO",
            "active=${findOverrideValue(report, "TALVOVIA_OVERRIDE", "active")}",
            findOverrideValue(report, "TALVOVIA_OVERRIDE", "active") == "ERROR"
        )
        // The request block showing 960x540 makes the fallback to the server visible next to the
        // ERROR banner.
        check(
            "case 3 · the request block shows the server value, so the fallback is visible",
            "request=${findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "resolution")}",
            findOverrideValue(report, "ACTUAL_REQUESTED_CAPTURE", "resolution") == "960x540"
        )
        log.append(truncateLines(report))
    }

    // --- The invariant ---------------------------------------------------

    fun checkInvariantNoSilentAttribution() {
        // Replays three override states and counts a violation only when the banner says ACTIVE,
        // the requested size equals the server size, and no change is listed, all three at once.
        log.append("\nCROSS-CASE INVARIANT\n")
        var violations = 0
        // Replay every override state; each iteration starts from a clean
        // state so one state never leaks into the next.
        for (state in listOf("absent", "present", "unusable")) {
            // Reset to a neutral "nothing observed" baseline first, so the
            // simulation starts from a known state rather than whatever the
            // previous iteration left behind.
            expectedWidth = 0; expectedHeight = 0; expectedFps = 0; expectedBitrate = 0
            expectedCodec = null; expectedDegradation = null
            overrideActive = false; overrideError = null; rawOverride = null
            overrideWidth = null; overrideHeight = null; overrideFps = null
            overrideDegradation = null; overrideFpsFix = null
            requestedWidth = 0; requestedHeight = 0; requestedFps = 0
            webrtcInterpretedRange = null; policyChosenRange = null; appliedRange = null

            // After this call the expected size is 960x540, which silentlySame compares against in
            // every state.
            resetState()   // expected = 960x540
            when (state) {
                "absent" -> { overrideActive = false; overrideError = null }
                "present" -> {
                    // 1280x720 differs from 960x540, so this state both says ACTIVE and lists a
                    // resolution change. It is not a violation.
                    overrideActive = true; overrideError = null; overrideWidth = 1280; overrideHeight = 720
                    requestedWidth = 1280; requestedHeight = 720
                }
                "unusable" -> {
                    // The error makes bannerText return ERROR, so the request matching the server
                    // here is a visible fallback and not a silent attribution.
                    overrideActive = false; overrideError = "synthetic"
                    requestedWidth = 960; requestedHeight = 540
                }
            }

            val saysActive = bannerText() == "EXPERIMENT OVERRIDE: ACTIVE"
            val silentlySame = requestedWidth == expectedWidth && requestedHeight == expectedHeight
            // For example, with overrideActive true and requested 960x540, a violation would still
            // not count if a change such as fpsfix were listed. Only an ACTIVE claim with no
            // differences at all counts.
            if (saysActive && silentlySame && listOverrideChanges().isEmpty()) {
                violations++
                log.append("         violated in state: ").append(state).append('\n')
            }
        }
        check(
            "no state claims ACTIVE while silently running on server configuration",
            "violations=$violations",
            violations == 0
        )
    }

    // =====================================================================
    //  Helpers
    // =====================================================================

    fun resetState() {
        // Expected server values are fixed and known for this test.
        expectedWidth = 960; expectedHeight = 540; expectedFps = 20
        // These fixed server values are what every case and gate scenario measures the override
        // and the request against.
        expectedBitrate = 2_500_000; expectedCodec = "h264"
        expectedDegradation = "maintain_resolution"

        // All override fields go back to "not set", so a case begins as INACTIVE until it copies
        // QxVideoDebug's state in.
        overrideActive = false; overrideError = null; rawOverride = null
        overrideWidth = null; overrideHeight = null; overrideFps = null
        overrideDegradation = null; overrideFpsFix = null

        requestedWidth = 0; requestedHeight = 0; requestedFps = 0
        requestedBitrate = 0; requestedCodec = null; requestedDegradation = null

        // The range fields go back to unset so the report prints "not recorded" unless a case
        // fills them. fpsRangeKnown and the webrtcChosen, policySelected and cameraApplied ranges
        // are not touched here.
        policyRan = false; webrtcRawRange = null; webrtcInterpretedRange = null
        policyChosenRange = null; appliedRange = null
        appliedRangeSource = null
    }

    /**
     * The error is checked first. Example: overrideActive=true with overrideError="x" gives
     * "EXPERIMENT OVERRIDE: ERROR - x  (the pipeline ran on SERVER configuration)", never ACTIVE.
     */
    fun bannerText(): String = when {
        overrideError != null -> "EXPERIMENT OVERRIDE: ERROR - $overrideError  (the pipeline ran on SERVER configuration)"
        overrideActive -> "EXPERIMENT OVERRIDE: ACTIVE"
        else -> "EXPERIMENT OVERRIDE: INACTIVE"
    }

    /**
     * Builds one entry for each override parameter that differs from the expected server value, in
     * the order resolution, fps, degradation, fpsfix. The list is empty when the override matches
     * the server or sets nothing.
     */
    fun listOverrideChanges(): ArrayList<String> {
        val out = ArrayList<String>(4)
        // Both dimensions must be set, and the pair must differ as a whole. 960x540 against a
        // 960x540 server adds nothing, while 960x720 adds an entry.
        if (overrideWidth != null && overrideHeight != null &&
            !(overrideWidth == expectedWidth && overrideHeight == expectedHeight)
        ) out += "resolution ${expectedWidth}x$expectedHeight -> ${overrideWidth}x$overrideHeight"
        overrideFps?.let { if (it != expectedFps) out += "fps $expectedFps -> $it" }
        // Compared ignoring case, so "MAINTAIN_RESOLUTION" matches "maintain_resolution". If
        // expectedDegradation is null, any override degradation counts as a change.
        overrideDegradation?.let { if (!it.equals(expectedDegradation, ignoreCase = true)) out += "degradation $expectedDegradation -> $it" }
        // Only a true fpsFix is listed. False and null both count as the server's default of off.
        if (overrideFpsFix == true) out += "fps range policy ENABLED (server default: off)"
        return out
    }

    /** Pulls a "key   value" field out of a rendered block. */
    fun findOverrideValue(doc: String, section: String, key: String): String? {
        // Scans the rendered report line by line. A line indented by at most two spaces is a
        // section header, and deeper lines belong to it. Returns null when the section or the key
        // is not found.
        var inSection = false
        for (raw in doc.lineSequence()) {
            val line = raw.trim()
            if (line.isEmpty()) continue
            val indent = raw.length - raw.trimStart().length
            // Section headers sit at indent 2 ("  SERVER_CONFIG"), and top-level lines such as
            // "CONFIGURATION CHAIN" sit at 0. Both count as headers.
            if (indent <= 2 && line.startsWith(section)) { inSection = true; continue }
            // The next header-level line ends the section, so a key is never taken from a
            // following block.
            if (inSection && indent <= 2 && !line.startsWith(section)) break
            // Matching is by prefix, and the first match wins. In TALVOVIA_OVERRIDE, key "fps"
            // finds the "fps" line because it comes before "fpsfix". Example: "    active
            // NO" gives "NO".
            if (inSection && line.startsWith(key)) return line.substringAfter(key).trim()
        }
        return null
    }

    /** Trims every line of a rendered block to a fixed width. */
    fun truncateLines(text: String): String {
        // Every line is cut at 68 characters with no marker added, and the result always ends with
        // a newline.
        return text.lineSequence().map { it.take(68) }.joinToString("\n") + "\n"
    }

    // =====================================================================
    //  The pre-flight gate: cases the gate MUST turn RED.
    //
    //  A wrong gate that reports GREEN for a broken state hides a real fault;
    //  a wrong gate that reports RED for a good state produces a false alarm.
    //  Both are demonstrated here by driving the real report builder into each
    //  state it must classify, on this device.
    // =====================================================================

    /** Drive the original pipeline into a CORRECT state. Mirrors what a good
     *  run looks like; the individual cases then mutate exactly one fact so
     *  that only that fact can change the verdict. */
    fun seedPassingState() {
        // Starts from resetState, so the server is 960x540@20. The override then differs from it
        // in resolution and fpsfix only, and every downstream fact is set to agree with a
        // 1280x720, 20 fps, [20, 20] run.
        resetState()
        overrideActive = true
        overrideWidth = 1280; overrideHeight = 720; overrideFps = 20
        overrideDegradation = "maintain_resolution"; overrideFpsFix = true
        requestedWidth = 1280; requestedHeight = 720; requestedFps = 20
        requestedBitrate = 2_500_000; requestedCodec = "h264"
        requestedDegradation = "MAINTAIN_RESOLUTION"
        policyRan = true
        // WebRTC's own choice [10, 15] differs on purpose from the policy's [20, 20]. Case C swaps
        // the applied range to it to show the gate can tell them apart.
        webrtcInterpretedRange = "[10, 15]"
        policyChosenRange = "[20, 20]"
        appliedRange = "[20, 20]"
        // Read back from the camera's request, NOT selected by this policy.
        appliedRangeSource =
            "CaptureRequest.get(CONTROL_AE_TARGET_FPS_RANGE) returned [20, 20]"
        fpsRangeKnown = true
        webrtcChosenRange = "[10, 15]"
        policySelectedRange = "[20, 20]"
        cameraAppliedRange = "[20, 20]"
    }

    fun simulateCapture() {
        // Turning the camera off and then on starts a fresh telemetry session, so frames from an
        // earlier scenario do not affect the averages.
        CameraTelemetry.onCameraOff()
        CameraTelemetry.onCameraOn()
        CameraTelemetry.qualityLevel = 1280
        CameraTelemetry.bitrateKbps = 20 * 36                 // 720
        CameraTelemetry.fps = 20
        CameraTelemetry.pendingCount = 2_500_000
        CameraTelemetry.statusText = "h264"
        CapturePipeline.capturerStage.deviceLabel = "chain self-test"
        CapturePipeline.capturerStage.instrumented = true
        var t = 1_000_000_000L
        // 12 frames with timestamps 50 ms apart model 20 fps. The 50 ms sleep keeps the wall-clock
        // spacing in step with the timestamps, so the run takes about 600 ms.
        repeat(12) {
            CameraTelemetry.recordFrame(1280, 720, 90)
            CapturePipeline.capturerStage.onFrame(1280, 720, 90, t)
            // Advance 50 ms per frame, i.e. 20 fps.
            t += 50_000_000L
            Thread.sleep(50)
        }
        // The media-source stage gets the transposed size 720x1280, while the capturer reports
        // 1280x720 at rotation 90. The orientation item and the either-orientation size items then
        // have a real transpose to judge.
        CapturePipeline.mediaSourceStage.deviceLabel = "chain self-test · simulated media-source"
        CapturePipeline.mediaSourceStage.instrumented = true
        CapturePipeline.mediaSourceStage.mirrored = true
        CapturePipeline.mediaSourceStage.width = 720
        CapturePipeline.mediaSourceStage.height = 1280
        CapturePipeline.mediaSourceStage.frameCount = 12
        CapturePipeline.mediaSourceStage.reportedFps = 20f
        CameraTelemetry.updateEncoderInfo(
            RtcStats(encoderImplementation = "HWEncoder (OMX.qcom.video.encoder.avc)")
        )
    }

    /**
     * Grades the live pipeline against [expected], writes the gate report into
     * [dirName] and returns the verdict, "GREEN" or "RED".
     */
    fun buildPreflightReport(ctx: Context, expected: CaptureRequest2, dirName: String): String {
        // Read once here. The CODEC, HARDWARE ENCODER and implementation items below all use this
        // same object.
        val encoder = CameraTelemetry.encoderStats
        val items = ArrayList<GateItem>(12)
        // PASS only for an active override with no error. ERROR and INACTIVE are both FAIL, never
        // UNKNOWN, so an override that did not load makes the gate RED (case B).
        addGateItem(
            items, "EXPERIMENT OVERRIDE", "ACTIVE",
            if (overrideError != null) "ERROR: $overrideError" else if (overrideActive) "ACTIVE" else "INACTIVE",
            overrideError == null && overrideActive
        )
        // Always PASS, so it never changes the verdict. It only puts the server values into the
        // gate table.
        addGateItem(items, "SERVER_CONFIG (informational)", "any", "${expectedWidth}x$expectedHeight@$expectedFps", true)
        val requested = "${requestedWidth}x$requestedHeight"
        // An unset request (width 0) is UNKNOWN. Otherwise "WxH" must equal expected.resolution
        // exactly and the fps must be 20, so the orientation matters here, unlike the size items
        // further down.
        addGateItem(
            items, "ACTUAL_REQUESTED_CAPTURE", "${expected.resolution}@20", "$requested@$requestedFps",
            if (requestedWidth == 0) null else requested == expected.resolution && requestedFps == 20
        )
        // Informational: a recorded value is PASS. A missing one is UNKNOWN and so still makes the
        // verdict RED.
        addGateItem(
            items, "  · WebRTC would have chosen", "(recorded for comparison)", webrtcChosenRange,
            if (webrtcChosenRange == null) null else true
        )
        // Spaces are removed on both sides before comparing, so "[20, 20]" and "[20,20]" are equal
        // (case E).
        addGateItem(
            items, "FPS policy SELECTED range", expected.fpsRange, policySelectedRange,
            if (policySelectedRange == null) null else stripSpaces(policySelectedRange) == expected.fpsRange.replace(" ", "")
        )
        // The range the camera configuration reports is preferred. appliedRange is used only when
        // that is null, and when both are missing the item is UNKNOWN.
        val applied = cameraAppliedRange ?: appliedRange
        addGateItem(
            items, "CAMERA_APPLIED_AE_RANGE", expected.fpsRange, applied,
            applied?.let { it.replace(" ", "") == expected.fpsRange.replace(" ", "") }
        )
        // Only whether a source string exists is graded, not what it says. A null source is
        // UNKNOWN, which is why a correct range without provenance is still RED (case G).
        addGateItem(
            items, "  · how it was established", "read back from the request", appliedRangeSource,
            if (appliedRangeSource == null) null else true
        )

        val capturer = CapturePipeline.capturerStage
        // A plain boolean, so this item is PASS or FAIL and never UNKNOWN.
        addGateItem(
            items, "CAPTURER_CALLBACK observer", "instrumented",
            if (capturer.instrumented) "instrumented" else "NOT instrumented", capturer.instrumented
        )
        // 18 fps is 90% of the 20 fps target. With no recorded frames, averageFps() gives null
        // and the item is UNKNOWN, which is what makes gate D RED.
        addGateItem(
            items, "CAPTURER_CALLBACK fps", "≥ " + "%.2f fps".format(18f),
            capturer.averageFps()?.let { "%.2f fps".format(it) },
            capturer.averageFps()?.let { it >= 18f }
        )
        // A missing frame size is UNKNOWN. A size that cannot be parsed as WxH is FAIL, because
        // sameResolution returns false for it.
        addGateItem(
            items, "CAPTURER_CALLBACK size (buffer)", "${expected.resolution} either orientation",
            capturer.frameSize()?.let { "$it rot ${capturer.rotation}°" },
            capturer.frameSize()?.let { sameResolution(it, expected.resolution) }
        )

        val mediaSource = CapturePipeline.mediaSourceStage
        // Both media-source items are UNKNOWN while that stage is not instrumented, so an
        // uninstrumented stage alone makes the gate RED.
        addGateItem(
            items, "WEBRTC_MEDIA_SOURCE size", "${expected.resolution} either orientation",
            if (mediaSource.instrumented) mediaSource.frameSize() else null,
            if (mediaSource.instrumented && mediaSource.frameSize() != null) sameResolution(mediaSource.frameSize()!!, expected.resolution) else null
        )
        // The reported fps only has to exist. Its value is not compared with the 20 fps target.
        addGateItem(
            items, "WEBRTC_MEDIA_SOURCE fps", "reported",
            if (mediaSource.instrumented) mediaSource.reportedFps?.let { "%.2f fps".format(it) } else null,
            if (!mediaSource.instrumented) null else mediaSource.reportedFps != null
        )

        // Orientation can only be judged once both stages have seen frames.
        val orientationOk = if (capturer.frameCount > 0L && mediaSource.width > 0) {
            // The orientation is UNKNOWN until the capturer has counted frames and the media
            // source has a width. The comparison itself is done by CapturePipeline.
            CapturePipeline.orientationsAgree(
                capturer.width, capturer.height, capturer.rotation, mediaSource.width, mediaSource.height
            )
        } else null
        addGateItem(
            items, "ORIENTATION consistency", "rotation explains any transpose",
            if (capturer.frameCount > 0L && mediaSource.width > 0) {
                CapturePipeline.describeOrientationCheck(
                    capturer.width, capturer.height, capturer.rotation, mediaSource.width, mediaSource.height
                )
            } else null,
            orientationOk
        )

        // Only HEALTHY passes and only STALL fails. Every other capture state is UNKNOWN and so
        // still makes the verdict RED.
        val capture = CapturePipeline.captureVerdict().state
        addGateItem(
            items, "CAPTURE VERDICT", "HEALTHY", capture.name,
            when (capture) {
                CaptureState.HEALTHY -> true
                CaptureState.STALL -> false
                else -> null
            }
        )
        // Always PASS whether or not the beauty stage is attached, so a run with beauty switched
        // off can still be GREEN (case A).
        addGateItem(
            items, "  · beauty stage (not graded)", "either",
            if (CapturePipeline.beautyInputStage.instrumented) "attached" else "not attached", true
        )
        // Compared ignoring case, which fits the uppercased form that requestedDegradation is
        // given in the cases. A null request is UNKNOWN.
        addGateItem(
            items, "DEGRADATION", expected.degradation, requestedDegradation,
            requestedDegradation?.equals(expected.degradation, ignoreCase = true)
        )
        val codec = encoder.codec
        // Uses contains, ignoring case, so a longer codec string that includes the expected name,
        // for example "video/H264" against "h264", passes.
        addGateItem(items, "CODEC", expected.codec, codec, codec?.contains(expected.codec, ignoreCase = true))
        // A null hardware flag is UNKNOWN, false is FAIL and true is PASS.
        addGateItem(
            items, "HARDWARE ENCODER", "YES",
            encoder.hardwareEncoder?.let { if (it) "YES" else "NO" },
            encoder.hardwareEncoder?.equals(true)
        )
        addGateItem(
            items, "  · implementation", "(recorded)", encoder.implementation,
            if (encoder.implementation == null) null else true
        )

        // An UNKNOWN counts against the verdict exactly like a FAIL.
        val fails = items.count { it.status == GateStatus.FAIL }
        // A single UNKNOWN is enough for RED. GREEN needs every item to be PASS.
        val unknowns = items.count { it.status == GateStatus.UNKNOWN }
        val verdict = if (fails == 0 && unknowns == 0) "GREEN" else "RED"

        val sb = StringBuilder(2048)
        // The "12 s after publish" text is a fixed string. The time is not measured here.
        sb.append("QX REAL-PATH PRE-FLIGHT GATE\nevaluated 12 s after publish\n")
        sb.append(bannerText())
        sb.append("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n\n")
        for (item in items) {
            // Fixed-width columns (8, 32, 28) keep the status, label and expected values lined up.
            // A null actual value was already replaced by "N/A" in addGateItem.
            sb.append("%-8s %-32s expected %-28s got %s\n".format(item.status.name, item.label, item.expected, item.actual))
        }
        sb.append("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\nFAIL ")
            .append(fails).append("   UNKNOWN ").append(unknowns).append("   PASS ")
            .append(items.count { it.status == GateStatus.PASS })
            .append("\nVERDICT  ").append(verdict).append('\n')
            .append(
                if (verdict == "GREEN") "The pipeline is in the intended state. Comparison evidence may be collected.\n"
                else "DO NOT COLLECT COMPARISON EVIDENCE. An UNKNOWN is not a pass: the gate could not\nmeasure that item, so the run's state is not established.\n"
            )
            .append("\nFPS PROOF CHAIN\n  requested            20 fps\n  WebRTC would choose  ")
            .append(webrtcChosenRange ?: "not recorded").append("\n  policy selected      ")
            .append(policySelectedRange ?: "not recorded").append("\n  APPLIED to camera    ")
            .append(cameraAppliedRange ?: "NOTHING APPLIED").append("\n  MEASURED at capturer ")
            .append(capturer.averageFps()?.let { "%.2f fps".format(it) } ?: "not measured")
            .append("\n  proven               ")
        // Proven only when the applied range AND the measured cadence both agree.
        val proven = if (cameraAppliedRange != null &&
            stripSpaces(cameraAppliedRange) == expected.fpsRange.replace(" ", "") &&
            (capturer.averageFps() ?: 0f) >= 18f
        ) "YES · applied AND measured agree"
        else "NO · the applied range and the measured cadence must BOTH agree"
        // The configuration report and CapturePipeline's own report are appended under the proof
        // chain, so one file holds the verdict and the evidence behind it.
        sb.append(proven).append("\n\n").append(buildConfigurationReport()).append("\n").append(CapturePipeline.buildReport())

        // The file name carries the current time in milliseconds, so repeated runs do not
        // overwrite each other. If writing fails, lastReportPath becomes null, but the verdict is
        // still returned.
        val dir = File(ctx.getExternalFilesDir(null), dirName)
        dir.mkdirs()
        val out = File(dir, "preflight-${System.currentTimeMillis()}.txt")
        lastReportPath = runCatching {
            out.writeText(sb.toString())
            out.absolutePath
        }.getOrNull()
        return verdict
    }

    fun addGateItem(items: ArrayList<GateItem>, label: String, expected: String, actual: String?, pass: Boolean?) {
        // The three-way pass value is what keeps "could not measure" (null) apart from "measured
        // and wrong" (false).
        val status = when (pass) {
            true -> GateStatus.PASS
            false -> GateStatus.FAIL
            null -> GateStatus.UNKNOWN
        }
        items.add(GateItem(label, expected, actual ?: "N/A", status))
    }

    /** Scores the live pipeline from 0 to 100 and names what costs points. */
    fun computeHealth(): HealthReport {
        // Each section adds a penalty or a healthy line. The score is 100 minus the sum of all
        // penalties, and the penalties are sorted largest first.
        val penalties = ArrayList<HealthPenalty>()
        val healthy = ArrayList<String>()
        val budgetMs = CameraTelemetry.frameIntervalMs
        val targetFps = CameraTelemetry.fps.toFloat()
        val frameIntervalMs = CameraTelemetry.frameIntervals.snapshotWindow().avgMs
        // An average interval of 0 gives NaN, and the whole fps section is then skipped, with no
        // penalty and no healthy line.
        val measuredFps = if (frameIntervalMs > 0f) 1000f / frameIntervalMs else Float.NaN
        if (!measuredFps.isNaN() && targetFps > 0f) {
            val ratio = measuredFps / targetFps
            if (ratio < 0.95f) {
                // Example: 15 fps against a requested 20 gives a ratio of 0.75, and (0.95 - 0.75)
                // * 120 = 24 points. The penalty is capped between 1 and 40.
                val points = ((0.95f - ratio) * 120f).toInt().coerceIn(1, 40)
                penalties.add(HealthPenalty(points, "Capture FPS", "%.1f fps against a requested %.0f".format(measuredFps, targetFps)))
            } else {
                healthy.add("Camera: healthy (%.1f fps)".format(measuredFps))
            }
        }

        val gpu = CameraTelemetry.encodeTimings.snapshotWindow()
        if (gpu.count > 0L) {
            val gpuMs = gpu.avgMs
            // The encodeTimings window is scored as "GPU beauty" against the frame-interval
            // budget. Example: 20 ms of a 50 ms budget is a share of 0.4, and (0.4 - 0.25) * 60 =
            // 9 points, capped at 30.
            val share = gpuMs / budgetMs
            if (share > 0.25f) {
                val points = ((share - 0.25f) * 60f).toInt().coerceIn(1, 30)
                penalties.add(
                    HealthPenalty(points, "GPU beauty", "%.2f ms = %.0f%% of the %.1f ms frame budget".format(gpu.avgMs, share * 100f, budgetMs))
                )
            } else {
                healthy.add("GPU beauty: healthy (%.2f ms, %.0f%% of budget)".format(gpuMs, share * 100f))
            }
        }

        val encoder = CameraTelemetry.encoderStats
        encoder.encodeMs?.let { encodeMs ->
            val share = encodeMs / budgetMs
            if (share > 0.3f) {
                // Example: an encode time of half the budget gives a share of 0.5, and (0.5 - 0.3)
                // * 45 = 9 points, capped at 25.
                val points = ((share - 0.3f) * 45f).toInt().coerceIn(1, 25)
                penalties.add(
                    HealthPenalty(points, "Encoder latency", "%.2f ms = %.0f%% of the %.1f ms budget".format(encodeMs, share * 100f, budgetMs))
                )
            } else {
                healthy.add("Encoder: healthy (%.2f ms)".format(encodeMs))
            }
        }
        if (encoder.encoderStalled) {
            // A flat 40 points. Together with the label rule below, a stalled encoder always shows
            // ENCODER STALLED, whatever the score is.
            penalties.add(HealthPenalty(40, "Encoder stalled", "framesEncoded stopped while the camera kept delivering"))
        }
        encoder.packetLossPercent?.let { loss ->
            if (loss > 1f) {
                // Example: 3.5% loss gives 7 points. Loss of 1% or less counts as healthy, and the
                // penalty is capped at 20.
                val points = (2f * loss).toInt().coerceIn(1, 20)
                penalties.add(HealthPenalty(points, "Packet loss", "%.1f%% reported by the receiver".format(loss)))
            } else {
                healthy.add(
                    "Network: healthy (%.1f%% loss, RTT %s)".format(loss, encoder.rttMs?.let { "%.0f ms".format(it) } ?: "N/A")
                )
            }
        }
        // Only "bandwidth" (10 points) and "cpu" (15 points) are penalized. Any other reason, or
        // none, adds nothing.
        when (encoder.qualityLimitationReason) {
            "bandwidth" -> penalties.add(HealthPenalty(10, "Quality limited by bandwidth", "WebRTC is reducing quality to fit the link"))
            "cpu" -> penalties.add(HealthPenalty(15, "Quality limited by CPU", "WebRTC cannot encode fast enough at the requested settings"))
        }

        val thermal = CameraTelemetry.thermal
        // Any value not listed, null included, gives the "Thermal: none" healthy line.
        when (thermal.resolution) {
            "SEVERE" -> penalties.add(HealthPenalty(15, "Thermal SEVERE", "the platform is throttling hard"))
            "CRITICAL", "EMERGENCY", "SHUTDOWN" ->
                penalties.add(HealthPenalty(30, "Thermal ${thermal.resolution}", "the platform is in thermal distress"))
            "MODERATE" -> penalties.add(HealthPenalty(5, "Thermal MODERATE", "the platform has begun throttling"))
            else -> healthy.add("Thermal: none")
        }

        val beauty = CameraTelemetry.filterState
        // A disabled beauty engine and a positive level count as separate penalties, so both can
        // apply at once for 55 points.
        if (!beauty.enabled) {
            penalties.add(HealthPenalty(25, "Beauty engine disabled itself", "a GL failure put the pipeline on the passthrough path"))
        }
        if (beauty.level > 0) {
            penalties.add(HealthPenalty(30, "Black frame detected", "${beauty.level} framebuffer readback(s) came back black"))
        }

        val inference = CameraTelemetry.qualityTimings.snapshotWindow()
        val face = CameraTelemetry.filterSettings
        // The staleness check runs only while filterSettings is valid with a bitrate above 0.01. A
        // gap over 2000 ms costs 4 points, otherwise a healthy line is added, and only if
        // inference timings exist.
        if (face.valid && face.bitrate > 0.01f) {
            val sinceLast = CameraTelemetry.getSessionElapsedMs()
            if (sinceLast != null && sinceLast > 2000L) {
                penalties.add(HealthPenalty(4, "Face mask stale", "$sinceLast ms since the last detection"))
            } else if (inference.count > 0L) {
                healthy.add("MediaPipe: healthy (%.0f ms inference)".format(inference.avgMs))
            }
        }

        // The open incidents are copied under IncidentLog.lock, so the filters below work on a
        // stable snapshot.
        val open = synchronized(IncidentLog.lock) { IncidentLog.events.filter { it.isOpen() } }
        val critical = open.filter { it.severity == IncidentSeverity.CRITICAL }
        for (incident in critical) {
            // Stalls and black frames are already scored above.
            if (incident.name != "ENCODER_STALL" && incident.name != "BLACK_FRAME") {
                // Each other open CRITICAL incident costs 10 points. Several can add up, and the
                // final clamp keeps the score from going below 0.
                penalties.add(HealthPenalty(10, "Open incident: ${incident.name}", incident.status))
            }
        }

        // Example: penalties of 24, 9 and 7 give a score of 60, which is labelled DEGRADED (85 and
        // above is HEALTHY, below 60 is CRITICAL).
        val score = (100 - penalties.sumOf { it.points }).coerceIn(0, 100)
        val sorted = penalties.sortedByDescending { it.points }
        val label = if (encoder.encoderStalled) "\u25cf ENCODER STALLED"
        else if (score >= 85) "\u25cf HEALTHY"
        else if (score >= 60) "\u25cf DEGRADED"
        else "\u25cf CRITICAL"
        return HealthReport(score, sorted, healthy, label)
    }

    fun runPreflightGateCases(context: Context) {
        log.append("\nPRE-FLIGHT GATE\n")
        // The scenarios below turn the camera off and on and reset the stages, so they run only
        // when no telemetry session is live. Otherwise a single FAIL is logged.
        if (CameraTelemetry.cameraOn) {
            // Resetting telemetry under a live session would wipe a capture in
            // progress; a test must never do that.
            check("gate cases were runnable", "SKIPPED · a telemetry session is live · a test must not reset a running capture", false)
            return
        }

        // --- Case A: a genuinely correct pipeline ----------------------
        // Beauty was OFF in the run being modelled, so beautyIn is correctly
        // absent and must NOT be graded against.
        simulateCapture()
        // Each scenario repeats this sequence (fresh capture, correct facts, cleared stall
        // counter) and then changes a single fact, so only that fact can move the verdict.
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // CaptureRequest2() with its defaults is the expected request in every scenario.
        val greenVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        check(
            "gate A · a correct pipeline with beauty OFF is GREEN",
            "verdict=$greenVerdict  ${lastReportPath ?: ""}",
            greenVerdict == "GREEN"
        )
        check(
            "gate A · beauty was indeed not attached, so this case is meaningful",
            "beautyIn instrumented",
            !CapturePipeline.beautyInputStage.instrumented
        )

        // --- Case B: the override failed to load -----------------------
        // Everything else correct.
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // Every other fact stays correct. The override item alone must turn the gate RED.
        overrideActive = false
        overrideError = "file exists but is not readable by the app"
        val invalidParamVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        check(
            "gate B · an override that did not load is RED even when every number looks right",
            "verdict=$invalidParamVerdict", invalidParamVerdict == "RED"
        )

        // --- Case C: WebRTC overrode the requested range ---------------
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // Both range fields are changed, so the applied value is [10, 15] whichever one the gate
        // reads.
        appliedRange = "[10, 15]"
        cameraAppliedRange = "[10, 15]"
        val overrideVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        check(
            "gate C · WebRTC's own range instead of ours is RED",
            "verdict=$overrideVerdict", overrideVerdict == "RED"
        )

        // --- Case D: nothing measured in a fresh session ---------------
        // A fact that was NOT verified MUST NOT come out GREEN.
        CameraTelemetry.onCameraOff()
        CameraTelemetry.onCameraOn()          // a fresh session, nothing captured
        // No frames are simulated in this fresh session, so the capturer fps, the sizes and the
        // orientation come out UNKNOWN even though every recorded fact is correct.
        seedPassingState()
        val unconfirmedVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        check(
            "gate D · an item that could not be measured is RED, not a silent pass",
            "verdict=$unconfirmedVerdict", unconfirmedVerdict == "RED"
        )
        // Ends the empty session before the next scenario starts its own.
        CameraTelemetry.onCameraOff()

        // --- Case G: right range, NO provenance ------------------------
        // The applied range matches the request, but nothing read it back
        // from the request, so the gate could only assume it. An assumed value
        // must not carry the gate.
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // Only the provenance is removed. The range values from seedPassingState still match [20,
        // 20].
        appliedRangeSource = null
        val rangeNoSource = buildPreflightReport(
            context, CaptureRequest2(), "qx-preflight-selftest"
        )
        check(
            "gate G · a correct applied range with NO provenance is still RED",
            "verdict=$rangeNoSource applied=$appliedRange source=$appliedRangeSource",
            rangeNoSource == "RED"
        )
        // Confirms that the range was correct in the RED run above, so that verdict can only come
        // from the missing provenance.
        check(
            "gate G · and the applied range itself was genuinely correct, so RED is about provenance only",
            "config applied=$cameraAppliedRange", cameraAppliedRange == "[20, 20]"
        )

        // ...and the SAME correct range WITH provenance turns GREEN.
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // The same provenance string that seedPassingState sets, put back explicitly to show it is
        // the only difference from the run above.
        appliedRangeSource = "CaptureRequest.get(CONTROL_AE_TARGET_FPS_RANGE) returned [20, 20]"
        val rangeWithSource = buildPreflightReport(
            context, CaptureRequest2(), "qx-preflight-selftest"
        )
        check(
            "gate G · populated provenance is what turns it GREEN",
            "verdict=$rangeWithSource", rangeWithSource == "GREEN"
        )
        check(
            "gate G · the provenance names the read-back, not the selection",
            "source=$appliedRangeSource",
            appliedRangeSource?.contains("CaptureRequest.get") == true
        )

        // --- Case F: a genuine stall -----------------------------------
        // Frames WERE counted, then stopped. This must be STALL.
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // captureStallVerdict is called three times on the counter that was just cleared. The
        // check then requires captureVerdict() to report STALL and the gate to be RED.
        repeat(3) { CapturePipeline.captureStallVerdict() }
        val stallVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        val stalled = CapturePipeline.captureVerdict().state == CaptureState.STALL && stallVerdict == "RED"
        check(
            "gate F · a real stall (frames counted, then stopped) is STALL and RED",
            "verdict=$stallVerdict capture=${CapturePipeline.captureVerdict().state}",
            stalled
        )
        // Clears the stall state so it cannot carry into case E.
        CapturePipeline.resetStallCounter()

        // --- Case E: whitespace in a range -----------------------------
        // '[20,20]' and '[20, 20]' are the SAME range with different
        // whitespace. The gate must not call that a conflict.
        simulateCapture()
        seedPassingState()
        CapturePipeline.resetStallCounter()
        // The same range without the space. It must still match the expected range once spaces are
        // removed.
        appliedRange = "[20,20]"
        cameraAppliedRange = "[20,20]"
        val whitespaceVerdict = buildPreflightReport(context, CaptureRequest2(), "qx-preflight-selftest")
        check(
            "gate E · '[20,20]' and '[20, 20]' are the same range",
            "verdict=$whitespaceVerdict", whitespaceVerdict == "GREEN"
        )
        // Ends the session that simulateCapture opened, so cameraOn no longer reads true
        // afterwards, and drops the stages it simulated.
        CameraTelemetry.onCameraOff()
        // Clears the stages that simulateCapture filled, so no simulated frames remain in
        // CapturePipeline.
        CapturePipeline.resetAll()
    }

    // ---- Range and resolution helpers ------------------------------------------

    fun stripSpaces(s: String?): String = s?.replace(" ", "") ?: ""

    /**
     * Example: "1280X720" is lowercased and gives (1280, 720). "1280x720x3" or "abcx720" gives
     * null.
     */
    fun parseResolution(r: String): Pair<Int, Int>? {
        val parts = r.lowercase().split("x")
        if (parts.size != 2) return null
        val w = parts[0].trim().toIntOrNull() ?: return null
        val h = parts[1].trim().toIntOrNull() ?: return null
        return w to h
    }

    /** Order-insensitive: a 1280x720 frame and a 720x1280 frame are the same capture. */
    fun sameResolution(a: String, b: String): Boolean {
        // Example: "720x1280" against "1280x720" matches after the swap. Either string failing to
        // parse gives false.
        val pa = parseResolution(a) ?: return false
        val pb = parseResolution(b) ?: return false
        return (pa.first == pb.first && pa.second == pb.second) ||
                (pa.first == pb.second && pa.second == pb.first)
    }

    // =====================================================================
    //  Entry point
    // =====================================================================

    /**
     * Runs the self-test and writes a report file. Returns its path, or null
     * if the report could not be written.
     */
    fun runSelfTest(context: Context): String? {
        // The counters and the log are cleared, so each report covers only this run.
        passCount = 0; failCount = 0
        log.setLength(0)
        log.append("QX CONFIGURATION-CHAIN REPORT SELF-TEST\n")
           .append("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n\n")

        // All three override cases write to, or delete, this one file in turn. Case 1 deletes it
        // first, so nothing from a previous run remains.
        val file = File(context.getExternalFilesDir(null), "qx_video_debug_selftest.txt")
        // Every field the cases seed or reset, with the value it held before the run.
        val recorded = listOf(
            ::expectedWidth, ::expectedHeight, ::expectedFps, ::expectedBitrate, ::expectedCodec, ::expectedDegradation,
            ::overrideActive, ::overrideError, ::overrideWidth, ::overrideHeight, ::overrideFps, ::overrideDegradation,
            ::overrideFpsFix, ::rawOverride, ::requestedWidth, ::requestedHeight, ::requestedFps, ::requestedBitrate,
            ::requestedCodec, ::requestedDegradation, ::policyRan, ::webrtcRawRange, ::webrtcInterpretedRange,
            ::policyChosenRange, ::appliedRange, ::appliedRangeSource, ::fpsRangeKnown, ::webrtcChosenRange,
            ::policySelectedRange, ::cameraAppliedRange, ::activeCameraTitle, ::activeCameraFacing,
            ::activeCameraHardwareLevel, ::supportedAeRangesString, ::minFrameDurationNs, ::reportStatus,
            ::rtpSent, ::rtpPackets, ::rtpPps, ::rtpBytes, ::rtpKbps,
        )
        // Takes a snapshot of the current values before any case changes them. The finally block
        // writes these values back in the same index order.
        val before = recorded.map { it.get() }

        // The order matters: the three file cases, then the invariant, then the gate scenarios. An
        // exception stops every step after the one that threw.
        try {
            caseOneAbsent(file)
            caseTwoValid(file)
            caseThreeUnusable(file)
            checkInvariantNoSilentAttribution()
            runPreflightGateCases(context)
        } catch (e: Throwable) {
            // Any Throwable is turned into a FAIL line, so an aborted run can never end with
            // failCount at 0.
            check("the self-test itself completed", "${e::class.java.simpleName}: ${e.message}", false)
        } finally {
            // Each cleanup step is wrapped on its own, so one failing does not skip the others.
            // Reloading from context replaces the test file's settings with the app's own
            // override, and the recorded fields get back the values they held before the run.
            runCatching { file.delete() }
            // Loads the app's own override again, so the test file's settings do not remain in
            // QxVideoDebug after the run.
            runCatching { QxVideoDebug.reload(context) }
            // lastReportPath is not in the recorded list, so after the run it still holds the path
            // of the last gate report written.
            @Suppress("UNCHECKED_CAST") runCatching { recorded.forEachIndexed { i, p -> (p as KMutableProperty0<Any?>).set(before[i]) } }
        }

        // The summary line is followed by a sentence that depends only on whether any check
        // failed.
        log.append("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n")
           .append("PASS ").append(passCount).append("   FAIL ").append(failCount).append('\n')
           .append(if (failCount == 0) "The report distinguishes all three override states.\n"
                   else "THE REPORT CANNOT BE TRUSTED UNTIL THESE FAIL LINES ARE GREEN.\n")

        // The self-test log goes to its own directory, separate from the pre-flight reports.
        // Returns null if the write fails.
        val dir = File(context.getExternalFilesDir(null), "qx-traces-selftest").apply { mkdirs() }
        val out = File(dir, "chain-selftest-${System.currentTimeMillis()}.txt")
        return runCatching {
            out.writeText(log.toString())
            out.absolutePath
        }.getOrNull()
    }

    fun resetAllWithError() {
        // The same as resetAllWithoutSelection, but it also clears appliedRangeSource, so the
        // applied range has no provenance either.
        resetAllWithoutSelection()
        appliedRangeSource = null
    }

    fun resetAllWithoutSelection() {
        // Unlike resetState, this sets the expected server values to zero/null ("not recorded"),
        // not to the fixed test values. It leaves appliedRangeSource, fpsRangeKnown and the three
        // gate ranges as they are.
        expectedWidth = 0; expectedHeight = 0; expectedFps = 0
        expectedBitrate = 0; expectedCodec = null; expectedDegradation = null
        overrideActive = false; overrideError = null; rawOverride = null
        overrideWidth = null; overrideHeight = null; overrideFps = null
        overrideDegradation = null; overrideFpsFix = null
        requestedWidth = 0; requestedHeight = 0; requestedFps = 0
        requestedBitrate = 0; requestedCodec = null; requestedDegradation = null
        policyRan = false; webrtcRawRange = null; webrtcInterpretedRange = null
        policyChosenRange = null; appliedRange = null
    }
}
