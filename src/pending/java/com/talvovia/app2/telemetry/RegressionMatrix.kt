/*
 * Simulates camera starts without a real camera by feeding stub frames through a capture tap and
 * the telemetry recorder, then writes a PASS/FAIL text report to app storage. runMatrix clears the
 * shared report and counters and refuses to run while a telemetry session is live. It then calls
 * runCase once per scenario, which arranges override, beauty and recorder state, pushes ten
 * frames, asserts on the stages and returns one fixed-width summary row. checkCrossCaseInvariants
 * re-parses those rows by column position, runOverrideRemovedCase checks that nothing carries over
 * between two starts, and a finally block restores the debug file and recorder state before the
 * table and totals are saved.
 */
package com.talvovia.app2.telemetry

import android.content.Context
import com.talvovia.app2.room.QxCaptureTap
import com.talvovia.app2.room.QxVideoDebug
import livekit.org.webrtc.VideoFrame
import java.io.File

/**
 * Eight-combination regression matrix:
 *
 *     trigger path  x  beauty ON/OFF  x  experimental override ON/OFF
 *
 * Every check prints PASS or FAIL together with the expected and actual value. After the
 * eight rows there is a cross-case check: the camera telemetry must be present and healthy
 * in EVERY row.
 *
 * What this CANNOT prove: a real camera start, a real encoder start, or frames reaching
 * the network. The report says so.
 */
object RegressionMatrix {

    /**
     * Holds the whole report for the object's lifetime. Only runMatrix clears it, so calling
     * runCase or saveReport on its own appends to, or writes out, whatever an earlier run left.
     */
    val report = StringBuilder(8192)
    /**
     * Both counters change only in recordCheck and are reset only in runMatrix. The closing
     * verdict line depends solely on failCount being zero.
     */
    var passCount = 0
    var failCount = 0

    /** Records one PASS/FAIL line, followed by the detail line when there is one. */
    fun recordCheck(label: String, detail: String, ok: Boolean) {
        // Each call adds exactly one to one of the two counters, so the totals equal the number of
        // recordCheck calls made since the last reset.
        if (ok) {
            passCount++
            report.append("PASS · ").append(label)
        } else {
            failCount++
            report.append("FAIL · ").append(label)
        }
        // The detail goes on its own indented line under the label. An empty detail, as in "beauty
        // reached READY", produces a single line.
        if (detail.isNotEmpty()) report.append("\n         ").append(detail)
        report.append('\n')
    }

    /** Checks that do not belong to a single case, run once over all eight rows. */
    fun checkCrossCaseInvariants(rows: List<String>) {
        // Runs only after the loop in runMatrix has finished every case. A throwing case skips
        // this section entirely.
        report.append("\nCROSS-CASE INVARIANTS\n")

        // runCase returns one row per call, so the count must be exactly eight.
        recordCheck(
            "all eight cases ran",
            "rows=${rows.size}",
            rows.size == 8
        )

        // Every row must carry observed, healthy camera telemetry.
        val missing = rows.filterNot { row ->
            columns(row).let { it.getOrNull(5) == "OBSERVED" && it.getOrNull(8) == "HEALTHY" }
        }
        // Positions refer to the row built at the end of runCase: 0 id, 1 trigger, 2 beauty, 3
        // override, 4 rotation, 5 capturer state, 6 media source, 7 encoder, 8 verdict, 9 beauty
        // stage. Padding adds extra spaces, but splitting on runs of whitespace keeps these
        // positions. Any failing row is printed whole as the detail.
        recordCheck(
            "camera telemetry exists and is healthy in EVERY combination",
            missing.joinToString("\n         "),
            missing.isEmpty()
        )

        // Column 2 is the beauty flag. With the shown case list, rows 1, 2, 5 and 6 are OFF. An
        // empty list fails because of isNotEmpty, and contains("HEALTHY") matches that word
        // anywhere in the row.
        val beautyOff = rows.filter { columns(it).getOrNull(2) == "OFF" }
        recordCheck(
            "beauty OFF rows still show a healthy observed capturer",
            beautyOff.joinToString("\n         "),
            beautyOff.isNotEmpty() && beautyOff.all { it.contains("HEALTHY") }
        )
    }

    /** Splits a summary row into its whitespace-separated columns. */
    private fun columns(row: String): List<String> = row.trim().split(Regex("\\s+"))

    /**
     * Mutates global singletons (QxVideoDebug, TelemetryHub, CapturePipeline,
     * VideoOverrideSelfTest) and leaves some of them set. runMatrix therefore wraps every call in
     * a finally block that restores them. The returned row is the input to
     * checkCrossCaseInvariants.
     */
    fun runCase(debugFile: File, case: ScenarioCase): String {
        val header = "case ${case.id} · ${case.trigger.name} · beauty ${if (case.beauty) "ON" else "OFF"}" +
            " · override ${if (case.override) "ON" else "OFF"} · rot ${case.rotationDegrees}°"
        report.append('\n').append(header).append('\n')

        // ---- arrange: the only override input, via the debug file ----
        if (case.override) {
            // Written only for override rows. The OFF branch deletes the file so the reload below
            // finds nothing. Reloading after either branch stops a row from seeing the previous
            // row's override.
            debugFile.writeText(
                "degradation=maintain_resolution\nres=1280x720\nfps=20\nfpsfix=true\n"
            )
        } else {
            debugFile.delete()
        }
        QxVideoDebug.reloadFrom(debugFile)

        // Override state must match the case flag exactly, and the reload must not report an
        // error.
        recordCheck(
            "$header · override state is truthful",
            "active=${QxVideoDebug.active} expected=${case.override} error=${QxVideoDebug.error}",
            QxVideoDebug.active == case.override && QxVideoDebug.error == null
        )

        // Reset so a row cannot inherit the previous row's evidence.
        TelemetryHub.onCameraOff()
        TelemetryHub.onCameraOn()
        // Seed the requested capture quality.
        TelemetryHub.targetWidth = 1280
        TelemetryHub.targetHeight = 720
        // These targets match the 1280x720 buffers and the 50 ms frame spacing used below, so the
        // measured values can agree with what was requested.
        TelemetryHub.targetFps = 20
        TelemetryHub.targetBitrate = 2_500_000
        TelemetryHub.targetCodec = "h264"

        val capturer = CapturePipeline.capturerCallback
        // Runs before instrumented is set and before any frame arrives. At this point the capturer
        // must read NOT_INSTRUMENTED with an UNKNOWN verdict, not a stall.
        recordCheck(
            "$header · an unwired capturer is NOT_INSTRUMENTED, not a stall",
            "stage=${capturer.state} verdict=${CapturePipeline.verdict().second}",
            capturer.state == StageState.NOT_INSTRUMENTED &&
                CapturePipeline.verdict().second == CaptureState.UNKNOWN
        )

        // Reset the per-start FPS policy state so this case only sees its own result.
        VideoOverrideSelfTest.policyRan = false
        // Only these six fields are cleared per case. cameraRangeApplied and cameraAppliedRange
        // are only ever set here, in the fpsFix branch.
        VideoOverrideSelfTest.policyCandidates = null
        VideoOverrideSelfTest.policyReason = null
        VideoOverrideSelfTest.chosenRange = null
        VideoOverrideSelfTest.appliedRange = null
        VideoOverrideSelfTest.appliedBy = null

        // ---- attach capture ----
        val tap = QxCaptureTap()
        // Counts whatever the tap forwards. The frames-reached-the-sink check expects all ten.
        val sink = CountingSink()
        tap.sink = sink
        capturer.deviceName = "QxCaptureTap (matrix)"
        // Set only after the NOT_INSTRUMENTED check above. The later checks expect OBSERVED with
        // ten frames.
        capturer.instrumented = true

        // ---- beauty ----
        var beauty: BeautyProcessor? = null
        // Beauty is created only for beauty rows. In the OFF branch it stays null, and the tap has
        // no delegate.
        if (case.beauty) {
            beauty = BeautyProcessor()
        }

        // The raw frames below must reach CAPTURER_CALLBACK whether beauty is present or not.
        if (beauty != null) {
            // Attach phases are recorded only when beauty exists. The beauty-off branch later
            // asserts that the journal holds no READY entry.
            CapturePipeline.recordAttach(AttachPhase.REQUESTED, case.trigger, "")
            tap.delegate = beauty
            CapturePipeline.recordAttach(AttachPhase.READY, case.trigger, "matrix")
        }

        // Simulate the FPS policy running when the override asks for it.
        if (QxVideoDebug.fpsFix) {
            // Simulates the policy result for fpsFix. The truthfulness check further down compares
            // policyRan with case.override, so this branch must run exactly on override rows.
            VideoOverrideSelfTest.policyRan = true
            VideoOverrideSelfTest.chosenRange = "[20, 20]"
            VideoOverrideSelfTest.appliedRange = "[20, 20]"
            VideoOverrideSelfTest.appliedBy = "matrix"
            VideoOverrideSelfTest.cameraRangeApplied = true
            VideoOverrideSelfTest.cameraAppliedRange = "[20, 20]"
        }

        // ---- frames ----
        val t0 = 1_000_000_000L
        // Frame i is stamped t0 + i·50,000,000 ns, giving 1.00 s, 1.05 s … 1.45 s. Ten frames 50
        // ms apart is 20 fps, which the 19–21 window below accepts.
        repeat(10) { i ->
            val frame = VideoFrame(StubVideoBuffer(1280, 720), case.rotationDegrees, t0 + i * 50_000_000L)
            tap.onFrameCaptured(frame)
        }

        // ---- assertions: these must hold for every row ----
        recordCheck(
            "$header · CAPTURER_CALLBACK counted frames REGARDLESS of beauty",
            "state=${capturer.state} frames=${capturer.frameCount}",
            capturer.state == StageState.OBSERVED && capturer.frameCount == 10L
        )
        // Buffer size, not rotated size, is expected here, so it stays 1280x720 even in 90° rows.
        recordCheck(
            "$header · capture resolution observed regardless of beauty",
            "res=${capturer.sizeString}",
            capturer.sizeString == "1280x720"
        )

        // Null means no cadence could be measured, and that fails the check just as an
        // out-of-window value does.
        val measuredFps = capturer.averageFps
        recordCheck(
            "$header · capture cadence measured from frame timestamps",
            "fps=$measuredFps",
            measuredFps != null && measuredFps > 19.0f && measuredFps < 21.0f
        )

        // Ten frames at width 1280 must also appear in TelemetryHub.frameStats, independent of the
        // CapturePipeline stages.
        val st = TelemetryHub.frameStats
        recordCheck(
            "$header · the legacy camera counter is fed too",
            "frames=${st.frameCount} w=${st.width}",
            st.frameCount == 10L && st.width == 1280
        )

        val sinkFrames = sink.frameCount
        recordCheck(
            "$header · frames reached the sink",
            "sink=$sinkFrames",
            sinkFrames == 10
        )

        // Read after all ten frames. HEALTHY is the only accepted outcome, so an UNKNOWN or
        // stalled verdict fails.
        val stallFree = CapturePipeline.verdict().second == CaptureState.HEALTHY
        val verdict = CapturePipeline.verdict()
        recordCheck(
            "$header · no false CAMERA_STALL",
            "${verdict.second.name} · ${verdict.third}",
            stallFree
        )

        val beautyIn = CapturePipeline.beautyInput
        if (case.beauty) {
            val beautyOut = CapturePipeline.beautyOutput
            // A true case.beauty means beauty was assigned above, so the !! dereference holds.
            // Input, output and engine counts must each equal the ten frames sent.
            val sawFrames = beautyIn.frameCount == 10L && beautyOut.frameCount == 10L &&
                beauty!!.framesCaptured == 10
            recordCheck(
                "$header · BEAUTY stages observed and beauty actually saw the frames",
                "in=${beautyIn.frameCount} out=${beautyOut.frameCount} engine=${beauty?.framesCaptured ?: -1}",
                sawFrames
            )
            recordCheck(
                "$header · beauty reached READY",
                "",
                CapturePipeline.hasReadyAttach()
            )
        } else {
            // An absent beauty layer must read NOT_INSTRUMENTED on both stages, never NO_DATA,
            // which would look like a beauty failure.
            recordCheck(
                "$header · BEAUTY stages are NOT_INSTRUMENTED, not NO_DATA",
                "in=${beautyIn.state} out=${CapturePipeline.beautyOutput.state}",
                beautyIn.state == StageState.NOT_INSTRUMENTED &&
                    CapturePipeline.beautyOutput.state == StageState.NOT_INSTRUMENTED
            )
            // This detail text is printed for every beauty-off row, whether the check passes or
            // fails.
            recordCheck(
                "$header · no attach was claimed when beauty was off",
                "journal says READY with beauty off",
                !CapturePipeline.hasReadyAttach()
            )
        }

        // On override rows the fpsFix branch set policyRan to true. On other rows it remains false
        // from the reset above.
        recordCheck(
            "$header · FPS policy state is truthful",
            "fpsPolicyRan=${VideoOverrideSelfTest.policyRan} expected=${case.override}",
            VideoOverrideSelfTest.policyRan == case.override
        )

        // Proves that attaching beauty depends only on case.beauty, not on the override flag.
        recordCheck(
            "$header · the override did not attach or detach beauty",
            "beautyIn.instrumented=${beautyIn.instrumented} expected=${case.beauty}",
            beautyIn.instrumented == case.beauty
        )

        // ---- orientation: the sender reports scene pixels, the capturer buffer pixels.
        // A rotation of 90/270 swaps width and height.
        val swapped = (case.rotationDegrees % 180) != 0
        // Example: at 90°, 90 % 180 = 90, so scene is 720x1280. At 0°, scene stays 1280x720.
        val scene = Pair(if (swapped) 720 else 1280, if (swapped) 1280 else 720)

        // ---- media-source / encoder ----
        val mediaSource = CapturePipeline.mediaSource
        // The media source and encoder stages are filled in by hand with scene-oriented sizes.
        // This stands in for data that a real encoder and network would produce.
        mediaSource.deviceName = "matrix · simulated media-source"
        mediaSource.instrumented = true
        mediaSource.mirrored = true
        mediaSource.width = scene.first
        mediaSource.height = scene.second
        mediaSource.frameCount = 10L
        mediaSource.fps = 20.0f
        val encoderOutput = CapturePipeline.encoderOutput
        encoderOutput.deviceName = "matrix · simulated outbound-rtp"
        encoderOutput.instrumented = true
        encoderOutput.mirrored = true
        encoderOutput.width = scene.first
        encoderOutput.height = scene.second
        encoderOutput.frameCount = 10L
        encoderOutput.fps = 20.0f

        // Buffer 1280x720 plus the case rotation must agree with the scene size. At 90° that is
        // 720x1280.
        recordCheck(
            "$header · the transpose is EXPLAINED by rotation, not merely tolerated",
            CapturePipeline.describeOrientationCheck(
                1280, 720, case.rotationDegrees, scene.first, scene.second
            ),
            CapturePipeline.orientationsAgree(
                1280, 720, case.rotationDegrees, scene.first, scene.second
            )
        )
        // Passes the scene reversed. At 0° that is 720x1280 with no rotation, and at 90° it is
        // 1280x720 with rotation. Both must be rejected.
        recordCheck(
            "$header · an UNEXPLAINED transpose is still rejected",
            "a swap with no rotation to justify it was accepted",
            !CapturePipeline.orientationsAgree(
                1280, 720, case.rotationDegrees, scene.second, scene.first
            )
        )
        // The capturer keeps the raw buffer size and the rotation, and derives the oriented size
        // from them. The oriented size must equal the scene computed above.
        recordCheck(
            "$header · the capturer reports BUFFER size and rotation separately",
            "buffer=${capturer.sizeString} rot=${capturer.rotationDegrees} oriented=${capturer.rotatedSizeString}",
            capturer.sizeString == "1280x720" && capturer.rotationDegrees == case.rotationDegrees &&
                capturer.rotatedSizeString == "${scene.first}x${scene.second}"
        )

        // Encoder and WebRTC telemetry must exist in every row, regardless of beauty.
        TelemetryHub.publishCapabilitiesFromStats(EncoderStats("HWEncoder", 33_552_664))
        // After the stats above are published, both simulated stages must read OBSERVED and the
        // encoder must be reported as hardware.
        recordCheck(
            "$header · encoder and WebRTC telemetry exist regardless of beauty",
            "encOut=${encoderOutput.state} ms=${mediaSource.state} hardware=${TelemetryHub.encoderInfo.isHardware}",
            encoderOutput.state == StageState.OBSERVED &&
                mediaSource.state == StageState.OBSERVED &&
                TelemetryHub.encoderInfo.isHardware == true
        )

        // Changing this row's column text can break the cross-case checks, which read the beauty,
        // capturer and verdict columns by position. The widths mirror the header printed in runMatrix.
        val row = "  %-4d %-13s %-7s %-9s %-6s %-11s %-9s %-9s %-8s %s".format(
            case.id,
            if (case.trigger == TriggerPath.GO_ON_STAGE) "goOnStage" else "setCamera",
            if (case.beauty) "ON" else "OFF",
            if (case.override) "ON" else "OFF",
            "${case.rotationDegrees}°",
            capturer.state.name.padEnd(11),
            mediaSource.state.name.padEnd(9),
            encoderOutput.state.name.padEnd(9),
            CapturePipeline.verdict().second.name,
            beautyIn.state.name
        )

        // ---- disarm between combinations ----
        TelemetryHub.onCameraOff()
        // The row text was built before this disarm, so it records the states as they were during
        // the case.
        return row
    }

    /**
     * Case 9: the override file is removed between two camera starts in one room. The
     * second start must not see the override nor inherit the first start's policy result.
     */
    fun runOverrideRemovedCase(file: File) {
        // Start A arms the override and simulates its policy result. Start B removes the file and
        // restarts, and must see none of it.
        report.append("\n9 · the override is removed between two camera starts in one room\n")

        file.writeText("degradation=maintain_resolution\nres=1280x720\nfps=20\nfpsfix=true\n")
        QxVideoDebug.reloadFrom(file)
        TelemetryHub.onCameraOff()
        TelemetryHub.onCameraOn()
        VideoOverrideSelfTest.policyRan = false
        VideoOverrideSelfTest.policyCandidates = null
        VideoOverrideSelfTest.policyReason = null
        VideoOverrideSelfTest.chosenRange = null
        VideoOverrideSelfTest.appliedRange = null
        VideoOverrideSelfTest.appliedBy = null
        // The fpsFix flag here comes from reloading the override file written just above.
        recordCheck(
            "9 · start A sees the override",
            "",
            QxVideoDebug.fpsFix
        )
        // Simulates what start A's policy would leave behind, including the camera-applied AE
        // range that B must not inherit.
        VideoOverrideSelfTest.policyRan = true
        VideoOverrideSelfTest.appliedRange = "[20, 20]"
        VideoOverrideSelfTest.cameraRangeApplied = true
        VideoOverrideSelfTest.cameraAppliedRange = "[20, 20]"

        // Remove it, exactly as a user does, and start again.
        file.delete()
        // Reloads from the now-deleted file, as runCase does for rows without an override.
        QxVideoDebug.reloadFrom(file)
        TelemetryHub.onCameraOff()
        TelemetryHub.onCameraOn()
        // Clears the same six fields as runCase. cameraRangeApplied and cameraAppliedRange are not
        // cleared in this method, so the AE-range check below depends on what the camera off/on
        // calls above reset.
        VideoOverrideSelfTest.policyRan = false
        VideoOverrideSelfTest.policyCandidates = null
        VideoOverrideSelfTest.policyReason = null
        VideoOverrideSelfTest.chosenRange = null
        VideoOverrideSelfTest.appliedRange = null
        VideoOverrideSelfTest.appliedBy = null

        recordCheck(
            "9 · start B does not see the override",
            "fpsFix=${QxVideoDebug.fpsFix} active=${QxVideoDebug.active}",
            !QxVideoDebug.fpsFix && !QxVideoDebug.active
        )

        recordCheck(
            "9 · start B does NOT inherit A's policy result",
            "ran=${VideoOverrideSelfTest.policyRan} applied=${VideoOverrideSelfTest.appliedRange}",
            !VideoOverrideSelfTest.policyRan && VideoOverrideSelfTest.appliedRange == null
        )
        recordCheck(
            "9 · start B does NOT inherit A's applied AE range",
            "config applied=${VideoOverrideSelfTest.cameraAppliedRange}",
            VideoOverrideSelfTest.cameraAppliedRange == null
        )

        // Leaves the recorder disarmed, matching how runCase ends.
        TelemetryHub.onCameraOff()
    }

    /** Returns the absolute path, or null when the report could not be written. */
    fun runMatrix(context: Context): String? {
        // The only place the counters and report are cleared, so each run's totals and report text
        // cover that run alone.
        passCount = 0
        failCount = 0
        report.setLength(0)
        report.append("QX LAYER REGRESSION MATRIX\n")
        report.append("eight combinations of trigger path x beauty x experiment override\n")
        report.append("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n")
        report.append("\nWHAT THIS PROVES     stage observability, capture verdict, beauty state,\n")
        report.append("                     FPS-policy truthfulness, override truthfulness\n")
        report.append("WHAT IT CANNOT PROVE camera starts / encoder starts / frames are sent - those need a\n")
        report.append("                     camera, an encoder and a network, and are checked per run by the\n")
        report.append("                     pre-flight gate. Claiming them here would be a lie.\n\n")

        // The matrix resets the recorder, so it refuses to run over a live session.
        if (TelemetryHub.cameraOn) {
            // Records a single FAIL and saves at once. That report has no case rows, no table and
            // no totals line.
            recordCheck("matrix was runnable", "SKIPPED · a telemetry session is live · driving the recorder " +
                "would reset a real capture", false)
            return saveReport(context)
        }

        val debugFile = File(context.getExternalFilesDir(null), "qx_video_debug_matrix.txt")
        // Each trigger, beauty and override combination appears exactly once. Rotation is 90° in
        // cases 1, 3, 6 and 8 and 0° in the others, so both orientation paths run under each
        // trigger.
        val cases = listOf(
            ScenarioCase(1, TriggerPath.GO_ON_STAGE, beauty = false, override = false, 90),
            ScenarioCase(2, TriggerPath.GO_ON_STAGE, beauty = false, override = true,  0),
            ScenarioCase(3, TriggerPath.GO_ON_STAGE, beauty = true,  override = false, 90),
            ScenarioCase(4, TriggerPath.GO_ON_STAGE, beauty = true,  override = true,  0),
            ScenarioCase(5, TriggerPath.SET_CAMERA,  beauty = false, override = false, 0),
            ScenarioCase(6, TriggerPath.SET_CAMERA,  beauty = false, override = true,  90),
            ScenarioCase(7, TriggerPath.SET_CAMERA,  beauty = true,  override = false, 0),
            ScenarioCase(8, TriggerPath.SET_CAMERA,  beauty = true,  override = true,  90)
        )

        // Filled as cases finish. If a case throws, the rows already collected are still printed
        // in the summary table.
        val rows = ArrayList<String>(8)
        // A throwing case must not discard the rows that already ran, nor leave the debug
        // file, the recorder or the camera stages holding scenario data.
        try {
            for (case in cases) {
                rows.add(runCase(debugFile, case))
            }

            checkCrossCaseInvariants(rows)
            runOverrideRemovedCase(debugFile)
        } catch (throwable: Throwable) {
            // Any throwable, including an Error, becomes one FAIL line naming its class and
            // message. The cross-case checks and case 9 are skipped when the throw happens before
            // them.
            recordCheck("the matrix itself completed",
                "${throwable::class.java.simpleName}: ${throwable.message}", false)
        } finally {
            // ---- leave this phone as it was, on EVERY exit ----
            // Best-effort, each step swallowed on its own so one failure does not skip the rest.
            runCatching { debugFile.delete() }
            // Reloads from the context rather than the matrix file, which has just been deleted.
            runCatching { QxVideoDebug.reload(context) }
            runCatching { TelemetryHub.onCameraOff() }
            runCatching {
                // Clears the requested, reported, expected and policy fields that the cases and
                // the FPS simulation may have set. If anything in this block throws, the remaining
                // resets are skipped.
                CapturePipeline.resetAll()
                VideoOverrideSelfTest.requestedWidth = 0
                VideoOverrideSelfTest.requestedHeight = 0
                VideoOverrideSelfTest.requestedFps = 0
                VideoOverrideSelfTest.requestedBitrate = 0
                VideoOverrideSelfTest.requestedCodec = null
                VideoOverrideSelfTest.requestedDegradation = null
                VideoOverrideSelfTest.requestedFpsFix = false
                VideoOverrideSelfTest.reportedResolution = null
                VideoOverrideSelfTest.reportedFps = null
                VideoOverrideSelfTest.reportedBitrate = null
                VideoOverrideSelfTest.reportedCodec = null
                VideoOverrideSelfTest.reportedDegradation = null
                VideoOverrideSelfTest.reportedEncoder = null
                VideoOverrideSelfTest.reportedError = null
                VideoOverrideSelfTest.expectedWidth = 0
                VideoOverrideSelfTest.expectedHeight = 0
                VideoOverrideSelfTest.expectedFps = 0
                VideoOverrideSelfTest.expectedBitrate = 0
                VideoOverrideSelfTest.expectedCodec = null
                VideoOverrideSelfTest.expectedDegradation = null
                VideoOverrideSelfTest.policyRan = false
                VideoOverrideSelfTest.policyCandidates = null
                VideoOverrideSelfTest.policyReason = null
                VideoOverrideSelfTest.chosenRange = null
                VideoOverrideSelfTest.appliedRange = null
                VideoOverrideSelfTest.appliedBy = null
            }
        }

        // Column widths mirror the row format in runCase, so headers line up with the rows.
        report.append("\nSUMMARY TABLE\n")
        report.append(
            "  %-4s %-13s %-7s %-9s %-6s %-11s %-9s %-9s %-8s %s\n".format(
                "case", "trigger", "beauty", "override", "rot",
                "capturer", "mediasrc", "encoder", "verdict", "beautystage"
            )
        )
        rows.forEach { report.append(it).append('\n') }

        report.append("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n")
        // Totals include the cross-case and case 9 checks, not only the eight rows.
        report.append("PASS ").append(passCount).append("   FAIL ").append(failCount).append('\n')
        report.append(
            if (failCount == 0) "The layers are independent in all eight combinations.\n"
            else "THE LAYERS ARE NOT INDEPENDENT. Do not run comparisons.\n"
        )
        return saveReport(context)
    }

    /**
     * Also called directly by runMatrix's skip path. Each call writes a new file named by the
     * current millisecond.
     */
    fun saveReport(context: Context): String? {
        val dir = File(context.getExternalFilesDir(null), "qx-traces-selftest")
        // The result of mkdirs is ignored. If the directory is missing, the write below fails and
        // the method returns null.
        dir.mkdirs()
        val outFile = File(dir, "matrix-${System.currentTimeMillis()}.txt")
        // Any failure while writing, including a missing directory, yields null instead of
        // throwing.
        return runCatching {
            outFile.writeText(report.toString())
            outFile.absolutePath
        }.getOrNull()
    }
}
