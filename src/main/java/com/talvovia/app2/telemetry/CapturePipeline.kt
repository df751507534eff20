/*
 * Tracks frame counts at six video pipeline boundaries and turns them into a capture liveness
 * verdict, an orientation comparison and a multi-line text report. captureStallVerdict treats each
 * call as one second: it keeps a frame-count baseline and the quiet-second counter, which
 * captureVerdict later reads without changing either. Camera configuration and RTP figures come
 * from VideoOverrideSelfTest fields. Two journals, each capped at 64 entries, record beauty attach
 * attempts and FPS policy events, and every event is also forwarded to CameraTelemetry.markStart.
 * buildReport reads all of this in a fixed section order; resetAll clears stages, configuration
 * fields and journals, while only resetStallCounter clears the stall state.
 */
package com.talvovia.app2.telemetry

object CapturePipeline {

    /**
     * Capturer frame count seen at the previous [captureStallVerdict] call. The sentinel
     * -1L means there is no baseline yet, so the next count is always treated as advancing.
     */
    @Volatile private var lastCapturerFrameCount: Long = -1L

    /** Liveness verdict from the capturer frame count; each call counts as one second. */
    fun captureStallVerdict(): CameraSample {
        // The verdict depends only on the capturer stage; the downstream stages never affect
        // liveness.
        val cap = capturerStage
        // Without an observer the count stays at its default, so neither the baseline nor
        // stallSeconds is touched and no conclusion is drawn.
        if (!cap.instrumented) {
            return CameraSample(CaptureState.UNKNOWN,
                "no observer at CAPTURER_CALLBACK · nothing is being counted, so nothing can be concluded")
        }
        val current = cap.frameCount
        // stallSeconds is also left as it was, so the state built up by earlier calls survives
        // until frames appear.
        if (current == 0L) {
            // The baseline is left untouched: "never started" is not a stall.
            return CameraSample(CaptureState.UNKNOWN,
                "observer wired at CAPTURER_CALLBACK but no frame has EVER arrived · this is 'capture never started', not a stall")
        }

        // A count equal to the baseline is quiet, and so is a count below it, for example after
        // the stage is reset while the baseline is kept. Trace for successive counts 100, 130,
        // 130, 130: the first call has no baseline and is healthy, 130 against 100 advances and
        // resets the counter, the next 130 makes one quiet second and is still HEALTHY, and the
        // last 130 makes two quiet seconds and gives STALL.
        val stalled = lastCapturerFrameCount >= 0L && current <= lastCapturerFrameCount
        // The baseline moves on every call with a nonzero count, whether quiet or not, so each
        // call compares against the call just before it.
        lastCapturerFrameCount = current
        if (!stalled) {
            // Any advance clears the whole run of quiet seconds, so the two seconds must be
            // consecutive.
            stallSeconds = 0
            return CameraSample(CaptureState.HEALTHY, "frame count advancing")
        }
        stallSeconds++
        return if (stallSeconds >= 2)
            CameraSample(CaptureState.STALL,
                "capturer delivered $current frames and has produced none for $stallSeconds s")
        else
            // One quiet second is not yet a stall.
            CameraSample(CaptureState.HEALTHY, "one quiet second · not yet a stall")
    }

    /**
     * Consecutive seconds with an unchanged capturer frame count. Two of them is the STALL
     * condition. Cleared by [resetStallCounter].
     */
    @Volatile var stallSeconds: Int = 0
        /**
         * It is written only by captureStallVerdict and resetStallCounter, so captureVerdict and
         * the report cannot change it.
         */
        private set

    /** Earliest point at which frames are actually being counted. */
    const val EARLIEST_MEASURED_FRAME_BOUNDARY = "CAPTURER_CALLBACK"

    /**
     * The label of the capturer stage is the same text as EARLIEST_MEASURED_FRAME_BOUNDARY.
     */
    val capturerStage = VideoStats("CAPTURER_CALLBACK")
    val mediaSourceStage = VideoStats("WEBRTC_MEDIA_SOURCE")
    val beautyInputStage = VideoStats("BEAUTY_INPUT")
    val beautyOutputStage = VideoStats("BEAUTY_OUTPUT")
    val encoderInputStage = VideoStats("ENCODER_INPUT")
    val encoderOutputStage = VideoStats("ENCODER_OUTPUT")

    /** Ordered by pipeline position. */
    val stages: List<VideoStats> = listOf(
        capturerStage,
        mediaSourceStage,
        beautyInputStage,
        beautyOutputStage,
        encoderInputStage,
        encoderOutputStage,
    )

    /**
     * Capture verdict for the report, taken from the capturer stage and the count of quiet
     * seconds kept by [captureStallVerdict].
     */
    fun captureVerdict(): CameraSample {
        // The verdict is read-only: it uses the same two-quiet-seconds threshold as
        // captureStallVerdict but never moves the baseline or the counter, so building a report
        // does not advance the stall clock.
        val f = capturerStage
        if (!f.instrumented) {
            return CameraSample(CaptureState.UNKNOWN,
                "no observer at $EARLIEST_MEASURED_FRAME_BOUNDARY")
        }
        if (f.frameCount == 0L) {
            return CameraSample(CaptureState.UNKNOWN,
                "observer wired but no frame has ever arrived · capture never started")
        }
        // For example, with 900 frames counted and stallSeconds at 2, the reason reads "no new
        // frame for 2 s after 900 frames"; at 1 the verdict is still HEALTHY.
        if (stallSeconds >= 2) {
            return CameraSample(CaptureState.STALL,
                "no new frame for ${stallSeconds} s after ${f.frameCount} frames")
        }
        return CameraSample(CaptureState.HEALTHY, "${f.frameCount} frames counted at the capturer")
    }

    /** Compares the capturer buffer, rotated, with the size reported downstream. */
    fun describeOrientationCheck(
        frameWidth: Int, frameHeight: Int, frameRotation: Int,
        outWidth: Int, outHeight: Int,
    ): String {
        // Only the widths are checked here; orientationsAgree checks all four sizes itself.
        if (frameWidth <= 0 || outWidth <= 0) return "not enough data"
        // Rotations of 90 and 270 swap the axes, and so does -90, because -90 % 180 is -90; 0 and
        // 180 keep them.
        val transposed = frameRotation % 180 != 0
        // For example, a 1280x720 buffer at 90° is predicted to present as 720x1280, so a
        // downstream size of 720x1280 gives "presents as … agree".
        val predictedW = if (transposed) frameHeight else frameWidth
        val predictedH = if (transposed) frameWidth else frameHeight
        val predicted = "${predictedW}x$predictedH"
        val agree = orientationsAgree(
            frameWidth, frameHeight, frameRotation, outWidth, outHeight,
        )
        // The final if/else applies only to the last piece of text, so the word "agree" or
        // "DISAGREE" ends the line.
        return "buffer ${frameWidth}x${frameHeight} at ${frameRotation}° " +
            (if (agree) "presents as" else "should present as") +
            " $predicted · downstream reports ${outWidth}x$outHeight · " +
            if (agree) "agree" else "DISAGREE"
    }

    /**
     * The prediction matches describeOrientationCheck; a size that is zero or negative on either
     * side always gives false.
     */
    fun orientationsAgree(
        frameWidth: Int, frameHeight: Int, frameRotation: Int,
        outWidth: Int, outHeight: Int,
    ): Boolean {
        if (frameWidth <= 0 || frameHeight <= 0 || outWidth <= 0 || outHeight <= 0) {
            return false
        }
        val transposed = frameRotation % 180 != 0
        val predictedW = if (transposed) frameHeight else frameWidth
        val predictedH = if (transposed) frameWidth else frameHeight
        return outWidth == predictedW && outHeight == predictedH
    }

    /** Blank separator line in the report. */
    private fun StringBuilder.appendBlankLine() { append("").append('\n') }

    /**
     * The stages are reset in pipeline order, and the configuration and RTP fields return to the
     * values the report prints as "not recorded", "not applied" or NOT_INSTRUMENTED.
     */
    fun resetAll() {
        for (s in stages) s.reset()
        VideoOverrideSelfTest.fpsRangeKnown = false
        VideoOverrideSelfTest.activeCameraTitle = null
        VideoOverrideSelfTest.activeCameraFacing = null
        VideoOverrideSelfTest.activeCameraHardwareLevel = null
        VideoOverrideSelfTest.supportedAeRangesString = null
        VideoOverrideSelfTest.minFrameDurationNs = null
        VideoOverrideSelfTest.webrtcChosenRange = null
        VideoOverrideSelfTest.policySelectedRange = null
        VideoOverrideSelfTest.cameraAppliedRange = null
        VideoOverrideSelfTest.reportStatus = null
        VideoOverrideSelfTest.rtpSent = false
        VideoOverrideSelfTest.rtpPackets = null
        VideoOverrideSelfTest.rtpPps = null
        VideoOverrideSelfTest.rtpBytes = null
        VideoOverrideSelfTest.rtpKbps = null
        // The journals are cleared under the object's monitor, the same lock that the
        // @Synchronized methods use. The stall baseline and stallSeconds are not touched here,
        // because only resetStallCounter clears them.
        synchronized(this) {
            attachJournal.clear()
            policyJournal.clear()
        }
    }

    /** Drops the liveness baseline of [captureStallVerdict] and its count of quiet seconds. */
    fun resetStallCounter() {
        lastCapturerFrameCount = -1L
        stallSeconds = 0
    }

    /** Journal of beauty attach attempts, capped at 64 entries. */
    private val attachJournal = java.util.ArrayList<AnomalyReport>(8)

    /**
     * The 65th and later attempts are left out of the journal, but each one still reaches
     * markStart.
     */
    @Synchronized
    fun recordAttach(state: AttachState, trigger: TelemetryTrigger, reason: String) {
        if (attachJournal.size < 64) attachJournal += AnomalyReport(
            state = state, trigger = trigger, reason = reason,
        )
        // An empty reason adds nothing, so the mark reads, for example, "BEAUTY_ATTACH_READY
        // trigger=X" with no trailing "reason=".
        CameraTelemetry.markStart(
            "BEAUTY_ATTACH_${state.name} trigger=${trigger.name}" +
                if (reason.isEmpty()) "" else " reason=$reason",
        )
    }

    /** True if any journalled attach reached READY. */
    @Synchronized
    fun hasReadyAttach(): Boolean = attachJournal.any { it.state == AttachState.READY }

    /**
     * FPS POLICY LIFECYCLE JOURNAL.
     *
     * Records what the policy did (event, detail and generation), so a report can show the
     * whole sequence rather than the net effect. It is not verification: whether the camera
     * obeyed is the measured cadence at CAPTURER_CALLBACK.
     */
    private val policyJournal = java.util.ArrayList<TelemetryRecord>(16)

    /** Capped at 64 entries, like [attachJournal]. */
    @Synchronized
    fun recordPolicyEvent(generation: Long, event: String, detail: String) {
        val journal = policyJournal
        // The generation is stored in the timestamp field, and the report prints it as gen=.
        if (journal.size < 64) journal += TelemetryRecord(
            label = event, detail = detail, timestamp = generation,
        )
        // As with attach attempts, events past the cap are still marked even though the journal no
        // longer grows.
        CameraTelemetry.markStart(event + if (detail.isEmpty()) "" else " $detail")
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate without holding the monitor
     * while other threads keep recording.
     */
    @Synchronized
    fun getPolicyJournal(): ArrayList<TelemetryRecord> = ArrayList(policyJournal)

    /** Multi-line report of camera configuration, pipeline stages, RTP, verdict and journals. */
    fun buildReport(): String {
        val lines = StringBuilder(2200)
        lines.append("CAMERA CONFIGURATION\n")
        lines.append("  (a configuration probe, NOT a frame observer · nothing counts frames before the capturer)\n")
        lines.append("  probed                ")
            .append(if (VideoOverrideSelfTest.fpsRangeKnown) "YES" else "NO").append('\n')
        lines.append("  selected camera       ")
            .append(VideoOverrideSelfTest.activeCameraTitle ?: "not recorded").append('\n')
        lines.append("  facing                ")
            .append(VideoOverrideSelfTest.activeCameraFacing ?: "not recorded").append('\n')
        lines.append("  hardware level        ")
            .append(VideoOverrideSelfTest.activeCameraHardwareLevel ?: "not recorded").append('\n')
        lines.append("  supported AE ranges   ")
            .append(VideoOverrideSelfTest.supportedAeRangesString ?: "not recorded").append('\n')
        lines.append("  min frame duration    ").append(
            VideoOverrideSelfTest.minFrameDurationNs?.let {
                "%d ns (%.1f fps ceiling)".format(it, 1_000_000_000.0 / it)
            } ?: "not recorded",
        ).append('\n')
        lines.append("  WebRTC would choose   ")
            .append(VideoOverrideSelfTest.webrtcChosenRange ?: "not recorded").append('\n')
        lines.append("  TalvoVia policy chose    ")
            .append(VideoOverrideSelfTest.policySelectedRange ?: "not recorded").append('\n')
        lines.append("  APPLIED AE range      ")
            .append(VideoOverrideSelfTest.cameraAppliedRange ?: "not applied").append('\n')
        VideoOverrideSelfTest.reportStatus?.let { status ->
            lines.appendBlankLine()
            // The status is trimmed first, so leading and trailing blank lines are dropped, and
            // then each remaining line is indented by two spaces.
            val chunks = status.trim().lines()
            for (chunk in chunks) lines.append("  ").append(chunk).append('\n')
        }

        // Marks where configuration ends and measurement begins.
        lines.appendBlankLine()
        lines.append("EARLIEST_MEASURED_FRAME_BOUNDARY   ").append(EARLIEST_MEASURED_FRAME_BOUNDARY).append('\n')
        lines.append("  Everything above is configuration. Every frame count below is a measurement.").append('\n')

        lines.appendBlankLine()
        lines.append("STAGE OBSERVATIONS").append('\n')
        lines.append("  NOT_INSTRUMENTED means no observer at that point - a statement about the instrument,").append('\n')
        lines.append("  NOT evidence that frames stopped flowing.").append('\n')
        lines.appendBlankLine()
        for (s in stages) {
            lines.append(s.buildReportLine()).append('\n')
        }

        lines.appendBlankLine()
        lines.append("  ORIENTATION CHECK").append('\n')
        val capturer = capturerStage
        val mediaSource = mediaSourceStage
        // The comparison runs only once the capturer has counted a frame and the media source has
        // reported a width, because the capturer supplies the buffer size and rotation and the
        // media source supplies the downstream size.
        val oriStr = if (capturer.frameCount > 0 && mediaSource.width > 0) {
            describeOrientationCheck(
                capturer.width, capturer.height, capturer.rotation,
                mediaSource.width, mediaSource.height,
            )
        } else "not enough data"
        lines.append("    capturer vs media-source   $oriStr").append('\n')

        lines.appendBlankLine()
        // RTP is reported in packets and bytes, never as fps.
        lines.append("RTP  (packets and bytes · NOT frames, and never reported as fps)").append('\n')
        // When RTP was never sent, the individual figures are not printed at all.
        if (!VideoOverrideSelfTest.rtpSent) {
            lines.append("  NOT_INSTRUMENTED").append('\n')
        } else {
            lines.append("  packets sent          ")
                .append(VideoOverrideSelfTest.rtpPackets?.toString() ?: "not recorded").append('\n')
            lines.append("  packets per second    ")
                .append(VideoOverrideSelfTest.rtpPps?.let { "%.1f pkt/s".format(it) } ?: "not recorded").append('\n')
            lines.append("  bytes sent            ")
                .append(VideoOverrideSelfTest.rtpBytes?.toString() ?: "not recorded").append('\n')
            lines.append("  bitrate               ")
                .append(VideoOverrideSelfTest.rtpKbps?.let { "%.2f Mbps".format(it / 1000f) } ?: "not recorded").append('\n')
        }
        lines.appendBlankLine()
        // Taking the verdict here is read-only, so the report shows the result of the most recent
        // captureStallVerdict call.
        val verdict = captureVerdict()
        lines.append("CAPTURE VERDICT           ").append(verdict.state.name).append('\n')
        lines.append("  why                     " + verdict.reason).append('\n')

        // What the policy did; what the camera did is the verdict above.
        lines.appendBlankLine()
        lines.append("FPS POLICY LIFECYCLE").append('\n')
        val policyEvents = getPolicyJournal()
        if (policyEvents.isEmpty()) {
            lines.append("  the policy was never armed in this session").append('\n')
        } else {
            for (record in policyEvents) {
                lines.append(
                    "  %-34s gen=%-4s %s".format(record.label, record.timestamp, record.detail),
                ).append('\n')
            }
            lines.append("  The journal records what the policy DID. Whether the camera obeyed is the measured").append('\n')
            lines.append("  cadence at CAPTURER_CALLBACK above, which is a separate claim.").append('\n')
        }

        lines.appendBlankLine()
        lines.append("BEAUTY ATTACH JOURNAL").append('\n')
        // The snapshot is taken under the object's lock, the same lock recordAttach holds, so the
        // loop below reads a stable list.
        val attach = synchronized(this) { ArrayList(attachJournal) }
        if (attach.isEmpty()) {
            lines.append("  no attach attempt was ever made in this session").append('\n')
        } else {
            for (record in attach) {
                lines.append(
                    "  %-28s trigger=%-18s %s".format(
                        "BEAUTY_ATTACH_${record.state?.name}",
                        record.trigger.name,
                        record.reason,
                    ),
                ).append('\n')
            }
            lines.append("  reached READY             ").append(if (hasReadyAttach()) "YES" else "NO").append('\n')

            // Attached and actively processing are different facts.
            val engineMs = CameraTelemetry.encodeTimings.totalCount
            val passthrough = CameraTelemetry.frameStats.frameCount
            // The branches are checked in order and the first match wins; for example, an
            // instrumented beauty input with zero frames reports "no frames offered yet" even when
            // shader draws were counted.
            val attachedState = when {
                !beautyInputStage.instrumented ->
                    "NOT ATTACHED · beauty intentionally bypassed or never attached"
                beautyInputStage.frameCount == 0L ->
                    "ATTACHED, no frames offered yet"
                engineMs > 0L ->
                    "ATTACHED and PROCESSING · $engineMs shader draws"
                passthrough > 0L ->
                    "ATTACHED but NOT PROCESSING · $passthrough frames passed through untouched, 0 shader draws"
                else ->
                    "ATTACHED · neither a shader draw nor a passthrough recorded · state unknown"
            }
            lines.append("  processing state          ").append(attachedState).append('\n')

            // Frames into and out of the beauty engine should match.
            val fin = beautyInputStage.frameCount
            val fot = beautyOutputStage.frameCount
            // For example, 300 frames in and 298 out prints "300 / 298" followed by the MISMATCH
            // note; equal counts print no note.
            val pairNote = if (fin != fot) "   MISMATCH - the engine did not return every frame" else ""
            lines.append("    frames in / out         $fin / $fot$pairNote").append('\n')
        }

        return lines.toString()
    }
}
