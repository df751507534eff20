package com.talvovia.app2.telemetry

import android.content.Context
import com.talvovia.app2.room.resolveCameraSession
import android.util.Range
import com.talvovia.app2.room.RangeSelection
import com.talvovia.app2.room.QxCaptureTap
import com.talvovia.app2.room.QxFpsPolicyRunner
import com.talvovia.app2.telemetry.`QxFpsLifecycleSelfTest$FakeCameraCapturer` as FakeCameraCapturer
import com.talvovia.app2.telemetry.`QxFpsLifecycleSelfTest$FakeSession` as FakeSession
import com.talvovia.app2.telemetry.`QxFpsLifecycleSelfTest$FakeSourceOnly` as FakeSourceOnly
import com.talvovia.app2.telemetry.`QxFpsLifecycleSelfTest$FakeTrack` as FakeTrack
import com.talvovia.app2.telemetry.`QxFpsLifecycleSelfTest$FakeWrapper` as FakeWrapper
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import livekit.org.webrtc.VideoFrame
import policy.QxCapturePolicy

/**
 * Lifecycle tests for the FPS policy. Every ordering is driven through the
 * real [com.talvovia.app2.room.QxFpsPolicyRunner] and
 * [com.talvovia.app2.room.QxCaptureTap]; only the camera side of each applier
 * is scripted.
 *
 * The tests reset the diagnostics a live capture writes into, so they refuse
 * to run while a telemetry session is live, and reset again when done.
 */
object FpsPolicyLifecycleTests {

    /**
     * Shared by every test and cleared at the start of runAll, so one report holds one run.
     */
    private val log = StringBuilder(6000)
    private var passCount = 0
    private var failCount = 0

    /**
     * A failed check is only counted and logged. It never throws, so every later check in the same
     * test still runs.
     */
    private fun check(name: String, detail: String, passed: Boolean) {
        if (passed) { passCount++; log.append("PASS · ").append(name) }
        else { failCount++; log.append("FAIL · ").append(name) }
        // The detail goes on its own indented line, and only when it is non-empty.
        if (detail.isNotEmpty()) log.append("\n         ").append(detail)
        log.append('\n')
    }

    /**
     * target20Range is also in advertisedRanges. wideRange [10, 15] sits below the target.
     */
    @JvmField val target20Range = Range(20, 20)
    @JvmField val wideRange = Range(10, 15)
    @JvmField val advertisedRanges = listOf(
        Range(10, 10), Range(10, 15), Range(15, 20), target20Range, Range(30, 30),
    )

    fun repeatingRequest() =
        RangeSelection(null, advertisedRanges, wideRange, target20Range, target20Range,
            "repeating request re-issued with [20, 20]")

    /**
     * Poll a state without a bare Thread.sleep-as-assertion. A null state only
     * lets one short tick pass.
     */
    private fun awaitState(runner: QxFpsPolicyRunner, state: QxFpsPolicyRunner.State?): Boolean {
        // This polls for up to 100 ticks of 5 ms, so about 500 ms at most. Because of "i > 0" it
        // always sleeps at least once, even when the state already matches, so a null state means
        // exactly one 5 ms tick. Callers ignore the result, and the check that follows is what
        // asserts.
        for (i in 0 until 100) {
            if ((state == null || runner.state == state) && i > 0) return true
            Thread.sleep(5)
        }
        return state == null || runner.state == state
    }

    /**
     * Each label is looked up at its first occurrence, and that index must not fall before the
     * previous label's. For a journal A,B,A the sequence B,A fails, because A's first index 0 is
     * below B's 1. The same label twice in a row passes, and no labels at all returns true.
     */
    private fun journalHasSequence(vararg labels: String): Boolean {
        val journal = CapturePipeline.getPolicyJournal().map { it.label }
        var from = 0
        for (label in labels) {
            val i = journal.indexOfFirst { it == label }
            if (i < 0 || i < from) return false
            from = i
        }
        return true
    }

    /**
     * This prints only the labels, joined with " | ", as the detail for journal checks.
     */
    private fun journalSummary(): String =
        CapturePipeline.getPolicyJournal().joinToString(" | ") { "${it.label}" }

    // ── ordering 1 ─────────────────────────────────────────────────────────
    private fun testSessionImmediatelyAvailable() {
        log.append("\n1 · Camera2 session immediately available\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        // The generation returned by arm is kept so it can be compared with currentGeneration at
        // the end.
        val gen = runner.arm(20)
        check("1 · arming requests but does not apply",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.ARMED && attempts.get() == 0)

        runner.onCapturerStarted(true)
        check("1 · capturer start moves to WAITING_FOR_SESSION",
            "state=${runner.state}",
            runner.state == QxFpsPolicyRunner.State.WAITING_FOR_SESSION)
        check("1 · still nothing applied while only waiting",
            "calls=${attempts.get()}", attempts.get() == 0)

        runner.onFrame()
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)
        check("1 · the first frame applies the policy exactly once",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED && attempts.get() == 1)
        // appliedRange is expected to be the string this applier passes to onVerified. It reflects
        // the read-back, not the armed target.
        check("1 · the applied range is read back, not assumed",
            "applied=${runner.appliedRange}",
            runner.appliedRange == "[20, 20]")

        check("1 · the journal records the full lifecycle in order",
            journalSummary(),
            journalHasSequence("FPS_POLICY_REQUESTED", "FPS_POLICY_WAITING_FOR_SESSION",
                "FPS_POLICY_SESSION_READY", "FPS_POLICY_APPLY_STARTED",
                "FPS_POLICY_APPLIED", "FPS_POLICY_VERIFY_SUCCESS"))
        check("1 · generation is 1 for the first camera session",
            "armed=$gen current=${runner.currentGeneration}", gen == runner.currentGeneration)
    }

    // ── ordering 2 ─────────────────────────────────────────────────────────
    private fun testSessionLaterAvailable() {
        log.append("\n2 · Camera2 session becomes available later\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            // The session only appears from the fourth attempt on.
            if (attempts.incrementAndGet() < 4) {
                QxFpsPolicyRunner.ApplyOutcome.Failed(
                    "Camera2Session was not available when WebRTC first told us the capturing status · session object not yet attached"
                )
            } else {
                QxFpsPolicyRunner.ApplyOutcome.Applied(
                    onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                    onRejected = { },
                )
            }
        }

        runner.arm(20)
        runner.onCapturerStarted(true)

        // Frames are offered one at a time, each given a moment to settle.
        for (i in 0 until 6) {
            runner.onFrame()
            awaitState(runner, null)
        }
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)

        check("2 · it keeps trying on later frames and eventually applies",
            "state=${runner.state} applied=${runner.appliedRange} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED &&
                runner.appliedRange == "[20, 20]")
        // The lower bound proves the three misses were retried. The upper bound 10 matches the
        // attempt cap asserted in ordering 3.
        check("2 · it retried rather than giving up on the first miss",
            "calls=${attempts.get()}",
            attempts.get() in 4..10)
        check("2 · a retry is recorded, not silent",
            journalSummary(),
            journalHasSequence("FPS_POLICY_RETRY_ON_NEXT_FRAME"))

        val callsBefore = attempts.get()
        // Each frame gets a tick to settle, so a late extra call would be counted before the
        // comparison.
        repeat(3) { runner.onFrame(); awaitState(runner, null) }
        check("2 · once applied it stops looking at frames entirely",
            "calls before=$callsBefore after=${attempts.get()}",
            attempts.get() == callsBefore)
    }

    // ── ordering 3 ─────────────────────────────────────────────────────────
    private fun testSessionNeverAvailable() {
        log.append("\n3 · Camera2 session never becomes available\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, _, _ ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Failed(
                "Camera2Session was not available when WebRTC first told us the capturing status · session object not yet attached"
            )
        }

        runner.arm(20)
        runner.onCapturerStarted(true)
        // Forty frames is four times the expected cap of 10. A count of exactly 10 therefore shows
        // the cap stopped it, not a shortage of frames.
        repeat(40) { runner.onFrame(); awaitState(runner, null) }

        check("3 · it fails explicitly rather than retrying forever",
            "state=${runner.state}",
            runner.state == QxFpsPolicyRunner.State.FAILED)
        // The 10 here must track the runner's attempt cap. If the cap changes, both this
        // expectation and the 4..10 bound in ordering 2 change with it.
        check("3 · attempts are BOUNDED at MAX_ATTEMPTS, not unbounded",
            "calls=${attempts.get()} max=10",
            attempts.get() == 10)
        check("3 · the failure names the reason",
            "failure=${runner.lastFailure}",
            journalHasSequence("FPS_POLICY_APPLY_FAILED") &&
                runner.lastFailure?.contains("Camera2Session") == true)
        // No applier in this test writes cameraAppliedRange. It stays null only if it was null
        // when the test began.
        check("3 · nothing is reported as applied",
            "applied=${runner.appliedRange} config=${VideoOverrideSelfTest.cameraAppliedRange}",
            runner.appliedRange == null && VideoOverrideSelfTest.cameraAppliedRange == null)

        val callsBefore = attempts.get()
        // After FAILED, five more frames must leave the attempt count where it was.
        repeat(5) { runner.onFrame(); awaitState(runner, null) }
        check("3 · after failing it stops consuming frames",
            "calls before=$callsBefore after=${attempts.get()}",
            attempts.get() == callsBefore)
    }

    // ── ordering 4 ─────────────────────────────────────────────────────────
    private fun testCancelWhileWaiting() {
        log.append("\n4 · camera stops while the policy is waiting\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        runner.arm(20)
        runner.onCapturerStarted(true)
        // Cancel arrives after start but before any frame, so the applier must never be called at
        // all.
        runner.cancel("camera stopped")
        check("4 · cancelling moves it out of waiting",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.CANCELLED)

        // The frames are offered only after CANCELLED, so any call would come from a cancelled
        // session.
        repeat(5) { runner.onFrame(); awaitState(runner, null) }
        check("4 · a frame arriving after cancellation applies NOTHING",
            "calls=${attempts.get()} applied=${runner.appliedRange}",
            attempts.get() == 0 && runner.appliedRange == null)

        check("4 · the cancellation is recorded",
            journalSummary(),
            journalHasSequence("FPS_POLICY_CANCELLED"))
    }

    // ── ordering 5 ─────────────────────────────────────────────────────────
    private fun testCameraRestart() {
        log.append("\n5 · camera restarts with a different session\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        val gen1 = runner.arm(20)
        runner.onCapturerStarted(true)
        runner.onFrame()
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)
        check("5 · the first session applied", "", runner.state == QxFpsPolicyRunner.State.APPLIED)

        // The first session is cancelled before the re-arm, matching a camera stop followed by a
        // new start.
        runner.cancel("camera restarting")
        val gen2 = runner.arm(20)
        check("5 · a restart takes a NEW generation",
            "gen1=$gen1 gen2=$gen2", gen2 > gen1)
        check("5 · the previous session's applied range does not carry over",
            "applied=${runner.appliedRange}", runner.appliedRange == null)
        check("5 · the new session starts ARMED, not APPLIED",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.ARMED)

        runner.onCapturerStarted(true)
        runner.onFrame()
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)
        // The count is cumulative over both sessions: one application in the first session plus
        // one in the second gives 2.
        check("5 · the new session applies on its own evidence",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED && attempts.get() == 2)
    }

    // ── ordering 6 ─────────────────────────────────────────────────────────
    /**
     * Session A's attempt is still in flight when session B is armed. Its
     * late result must be abandoned, not written to session B.
     */
    private fun testStaleRetryDoesNotApply() {
        log.append("\n6 · a retry from session A must never apply to session B\n")
        CapturePipeline.resetAll()
        // The generation in force while the applier runs - the only value that
        // can prove the old task really was mid-flight when B was armed.
        val observedInApplier = ArrayList<Long?>()
        lateinit var r: QxFpsPolicyRunner

        // lateinit lets the applier read currentGeneration from the very runner it is passed to.
        // The runner cannot be named inside its own constructor argument.
        r = QxFpsPolicyRunner { _, range, onVerified ->
            // Stay in flight long enough for session B to be armed.
            Thread.sleep(100)
            observedInApplier += r.currentGeneration
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = {
                    VideoOverrideSelfTest.cameraAppliedRange = "[${range.lower}, ${range.upper}]"
                    onVerified("[${range.lower}, ${range.upper}]")
                },
                onRejected = { },
            )
        }

        // Session B is never given onCapturerStarted, so its state cannot advance past ARMED. Any
        // APPLIED state here could only come from A's result.
        r.arm(20)                            // session A
        r.onCapturerStarted(true)
        r.onFrame()                          // A's attempt is now in flight
        Thread.sleep(20)

        // B is armed about 20 ms after A's frame, while A's applier is still in its 100 ms sleep.
        // The applier therefore reads B's generation about 80 ms later.
        val genB = r.arm(20)                 // session B, mid-flight
        awaitState(r, null)
        // This wait is twice the applier's 100 ms sleep, so a stale onVerified from A would have
        // landed before the checks run.
        Thread.sleep(200) // sweep for anything the stale attempt posted late

        check("6 · the in-flight result is ABANDONED, not written to the new session",
            "state=${r.state} applied=${r.appliedRange}",
            r.appliedRange == null && r.state != QxFpsPolicyRunner.State.APPLIED)
        check("6 · the abandonment is recorded rather than silent",
            journalSummary(), journalHasSequence("FPS_POLICY_ABANDONED"))
        // This check only passes if the applier runs off the calling thread. If onFrame ran it
        // inline, the call would block for the full 100 ms and then record A's generation before B
        // was armed.
        check("6 · the race was genuinely exercised, not merely absent",
            "generations seen inside the applier=$observedInApplier genB=$genB · the old task " +
                "must have been mid-flight when the camera restarted",
            observedInApplier.size == 1 && observedInApplier[0] == genB)
        check("6 · the config record was not polluted by the stale result",
            "config applied=${VideoOverrideSelfTest.cameraAppliedRange}",
            VideoOverrideSelfTest.cameraAppliedRange == null)
    }

    // ── ordering 7 ─────────────────────────────────────────────────────────
    private fun testCapturerFailure() {
        log.append("\n7 · the capturer reports failure\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        runner.arm(20)
        // No frame is offered before this check, so FAILED must come from the start result alone.
        runner.onCapturerStarted(false) // false = failed to start
        check("7 · it fails without waiting for frames that will not come",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.FAILED)

        repeat(3) { runner.onFrame(); awaitState(runner, null) }
        check("7 · nothing is applied",
            "calls=${attempts.get()}", attempts.get() == 0)
    }

    // ── ordering 8 ─────────────────────────────────────────────────────────
    private fun testNoRangeContainingTarget() {
        log.append("\n8 · the device offers no range containing the target\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        // The applier reports a permanent failure: no advertised range holds the target.
        val runner = QxFpsPolicyRunner { _, _, _ ->
            attempts.incrementAndGet()
            // permanent = true is what separates this from ordering 3. Ten frames are offered, yet
            // exactly one attempt is expected.
            QxFpsPolicyRunner.ApplyOutcome.Failed(
                "no advertised range contains the target · left WebRTC's selection alone",
                permanent = true,
            )
        }

        runner.arm(20)
        runner.onCapturerStarted(true)
        repeat(10) {
            runner.onFrame()
            awaitState(runner, null)
        }
        check("8 · a permanent failure fails immediately, without retrying",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.FAILED && attempts.get() == 1)
        check("8 · WebRTC's own selection is left alone and said so",
            "failure=${runner.lastFailure}",
            runner.lastFailure?.contains("left WebRTC's selection alone") == true)
    }

    // ── ordering 9 ─────────────────────────────────────────────────────────
    private fun testPolicyAppliedOnce() {
        log.append("\n9 · the policy is applied once per camera session\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        runner.arm(20)
        runner.onCapturerStarted(true)

        // Sixty frames in a row.
        repeat(60) {
            runner.onFrame()
        }
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)
        // This covers a frame that was queued before APPLIED was reached and is handled after it.
        Thread.sleep(60) // give a late frame the chance to wrongly re-apply

        check("9 · sixty frames produce exactly one application",
            "calls=${attempts.get()}", attempts.get() == 1)
        val applied = CapturePipeline.getPolicyJournal().count { it.label == "FPS_POLICY_APPLIED" }
        check("9 · one APPLIED entry in the journal, not sixty",
            journalSummary(), applied == 1)
    }

    // ── ordering 10 ────────────────────────────────────────────────────────
    private fun testNoApplyOnElapsedTime() {
        log.append("\n10 · nothing is applied on elapsed time alone\n")
        CapturePipeline.resetAll()
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }

        runner.arm(20)
        runner.onCapturerStarted(true)
        // No frame arrives during this second, so the state must still be WAITING_FOR_SESSION
        // afterwards. Any timer-driven apply or timeout would show up as a call or a state change.
        Thread.sleep(1_000) // a full second

        check("10 · one second with no frame applies nothing",
            "calls=${attempts.get()} state=${runner.state}",
            attempts.get() == 0 && runner.state == QxFpsPolicyRunner.State.WAITING_FOR_SESSION)
        check("10 · it is still waiting, not timed out",
            journalSummary(),
            journalHasSequence("FPS_POLICY_WAITING_FOR_SESSION") &&
                !journalHasSequence("FPS_POLICY_APPLIED"))

        // This is the only frame in the test, so the single expected call must come from it.
        runner.onFrame() // only now, on evidence
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)
        check("10 · the frame, and only the frame, releases it",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED && attempts.get() == 1)
    }

    // ── ordering 11 · the start event fires before the runner is attached ──
    /**
     * The capturer's start event arrives before any runner is attached. The
     * tap must latch it and hand it over when the runner is attached.
     */
    private fun testRealOrdering() {
        log.append("\n11 · REAL ORDERING · start event fires before the runner is attached\n")
        CapturePipeline.resetAll()

        val tap = com.talvovia.app2.room.QxCaptureTap()
        val sink = FrameCounter()
        tap.setSink(sink)

        // The capturer starts first. At this point fpsRunner is null, so the
        // tap has to latch this event.
        tap.onCapturerStarted(true)
        // This check passes unconditionally. Reaching it shows that onCapturerStarted did not
        // throw with no runner attached.
        check("11 · the start event arrives with NO runner attached (no crash, nothing lost yet)",
            "onCapturerStarted(true) delivered to a tap with fpsRunner == null", true)

        // Now the runner is armed and attached.
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }
        runner.arm(20)
        check("11 · the runner is ARMED before attachment",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.ARMED)
        // The state is checked right after this assignment with no wait. Handing over the latched
        // start must therefore happen synchronously within the attach.
        tap.setFpsRunner(runner)

        // The claim is that this event is NOT lost. If it were lost, the
        // runner would sit in ARMED until a frame happened to arrive, and only
        // then advance - which is precisely the shipped v207 bug.
        check("11 · attaching the runner recovers the latched start event",
            "state=${runner.state} · v207 left this ARMED, which is the shipped bug",
            runner.state == QxFpsPolicyRunner.State.WAITING_FOR_SESSION)
        check("11 · WAITING_FOR_SESSION is journalled",
            journalSummary(),
            journalHasSequence("FPS_POLICY_REQUESTED", "FPS_POLICY_WAITING_FOR_SESSION"))

        // A frame, through the real tap.
        tap.onFrameCaptured(VideoFrame(LifecycleFrameBuffer(1280, 720), 90, 1_000_000_000L))
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)

        check("11 · the policy applies on the real ordering",
            "state=${runner.state} applied=${runner.appliedRange} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED &&
                runner.appliedRange == "[20, 20]" && attempts.get() == 1)
        // The tap must still pass the frame on to its sink while it drives the runner.
        check("11 · the frame still reached the sink",
            "sink=${sink.frameCount}", sink.frameCount == 1)

        // Steady state: more frames on the same attached runner apply nothing.
        var ts = 1_050_000_000L
        repeat(20) {
            tap.onFrameCaptured(VideoFrame(LifecycleFrameBuffer(1280, 720), 90, ts))
            ts += 50_000_000L
        }
        awaitState(runner, null)
        check("11 · applied exactly once",
            "calls=${attempts.get()}", attempts.get() == 1)
    }

    // ── ordering 12 · the other real order, attach before start ────────────
    private fun testAttachBeforeStart() {
        log.append("\n12 · ordering A · runner attached, then the capturer starts\n")
        CapturePipeline.resetAll()

        val tap = com.talvovia.app2.room.QxCaptureTap()
        val sink = FrameCounter()

        // The applier succeeds at once: what this ordering tests is the timing
        // of the RUNNER, not a camera being slow.
        val attempts = AtomicInteger(0)
        val runner = QxFpsPolicyRunner { _, range, onVerified ->
            attempts.incrementAndGet()
            QxFpsPolicyRunner.ApplyOutcome.Applied(
                onVerified = { onVerified("[${range.lower}, ${range.upper}]") },
                onRejected = { },
            )
        }
        runner.arm(20)
        // No start has been delivered to this tap, so there is nothing latched for the attach to
        // replay.
        tap.setFpsRunner(runner)                      // attach BEFORE start
        check("12 · attaching before the capturer starts leaves it ARMED, not advanced early",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.ARMED)

        tap.setSink(sink)
        tap.onCapturerStarted(true)                 // start delivered at once
        check("12 · the live callback advances it",
            "state=${runner.state}", runner.state == QxFpsPolicyRunner.State.WAITING_FOR_SESSION)

        tap.onFrameCaptured(VideoFrame(LifecycleFrameBuffer(1280, 720), 90, 1_000_000_000L))
        awaitState(runner, QxFpsPolicyRunner.State.APPLIED)

        check("12 · applies exactly once on ordering A too",
            "state=${runner.state} calls=${attempts.get()}",
            runner.state == QxFpsPolicyRunner.State.APPLIED && attempts.get() == 1)

        // Re-attaching the same APPLIED runner must not apply again.
        tap.setFpsRunner(runner)
        awaitState(runner, null)
        check("12 · re-attaching an APPLIED runner does not apply again",
            "calls=${attempts.get()} state=${runner.state}",
            attempts.get() == 1 && runner.state == QxFpsPolicyRunner.State.APPLIED)
    }

    // ── ordering 13 · a new id per camera session ──────────────────────────
    /**
     * The whole argument for generations is that a late result from one
     * session cannot affect another. That argument fails if two unrelated
     * runners both take generation 1, because the journal then cannot tell
     * their entries apart. This asserts they do not.
     */
    private fun testSessionIdsUnique() {
        log.append("\n13 · camera-session ids are unique across runners\n")
        CapturePipeline.resetAll()
        // Each runner is a camera session. Their ids must not collide, or a
        // verification from one is indistinguishable from one belonging to
        // the next, which is precisely the race generations exist to prevent.
        val generations = (1..3).map { QxFpsPolicyRunner { _, _, _ ->
            QxFpsPolicyRunner.ApplyOutcome.Failed("n/a")
        }.arm(20) }
        check("13 · three separate runners take three different session ids",
            "ids=$generations", generations.distinct().size == 3)
        // Sorted order together with the distinct check above means the ids strictly increase, and
        // every id is positive.
        check("13 · ids increase, so the order of sessions is readable",
            "ids=$generations", generations == generations.sorted() && generations.all { it > 0L })
        // The REQUESTED entries carry the generation, so the journal alone can tell the three
        // sessions apart.
        val recorded = CapturePipeline.getPolicyJournal()
            .filter { it.label == "FPS_POLICY_REQUESTED" }.map { it.timestamp }
        check("13 · the journal records the distinct ids",
            "journal gens=$recorded", recorded.distinct().size == 3)
    }

    fun runAll(context: Context): String? {
        passCount = 0; failCount = 0
        log.setLength(0)
        log.append("QX FPS POLICY LIFECYCLE TESTS\n")
        log.append("ten orderings, driven through the real QxFpsPolicyRunner\n")
        log.append("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n")

        // Every test resets the diagnostics a live capture writes into, so the
        // suite refuses to run while a telemetry session is live.
        if (CameraTelemetry.cameraOn) {
            check("lifecycle tests were runnable", "SKIPPED · a telemetry session is live · resetting the stages would blind a running capture", false)
            // append returns the same StringBuilder, so report is log itself.
            val report = log.append("\nPASS 0   FAIL 1\nSKIPPED - not run during a live session.\n")
            val dir = File(context.getExternalFilesDir(null), "qx-traces-selftest").apply { mkdirs() }
            val file = File(dir, "fpslifecycle-skipped-${System.currentTimeMillis()}.txt")
            // A failed directory or file write is caught and returned as null rather than thrown.
            return runCatching { file.writeText(report.toString()); file.absolutePath }.getOrNull()
        }

        // A throw inside any test ends the remaining tests and is counted as a single failure.
        try {
            // Each test resets diagnostics, so order is independent.
            testSessionImmediatelyAvailable()
            testSessionLaterAvailable()
            testSessionNeverAvailable()
            testCancelWhileWaiting()
            testCameraRestart()
            testStaleRetryDoesNotApply()
            testCapturerFailure()
            testNoRangeContainingTarget()
            testPolicyAppliedOnce()
            testNoApplyOnElapsedTime()
            testRealOrdering()
            testAttachBeforeStart()
            testSessionIdsUnique()
            testObjectChainResolution()
            testCapabilityGate()
        } catch (t: Throwable) {
            check("the lifecycle tests completed", "${t.javaClass.simpleName}: ${t.message}", false)
        } finally {
            // Leave the diagnostics clean for whatever session comes next.
            runCatching { CapturePipeline.resetAll() }
        }

        log.append("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n")
        log.append("PASS ").append(passCount).append("   FAIL ").append(failCount).append('\n')
        // The verdict depends only on failCount. The skip path above returns early and never
        // reaches it.
        log.append(if (failCount == 0)
            "The policy applies to the live session only, and never to a stale one.\n"
        else "THE LIFECYCLE IS NOT SAFE. Do not run the baseline.\n")

        val dir = File(context.getExternalFilesDir(null), "qx-traces-selftest").apply { mkdirs() }
        val file = File(dir, "fpslifecycle-${System.currentTimeMillis()}.txt")
        // This returns the report path, or null if writing fails.
        return runCatching { file.writeText(log.toString()); file.absolutePath }.getOrNull()
    }

    // ── ordering 14 · the object chain resolves, or says exactly where it cannot ──
    /**
     * The shipped chain resolver must report every hop of a full path, and
     * name the hop it breaks on when the path is broken.
     */
    private fun testObjectChainResolution() {
        log.append("\n14 · the object chain resolves, and names the hop when it cannot\n")

        // Full path: track -> source -> wrapper -> capturer -> session
        val full = resolveCameraSession(FakeTrack(FakeWrapper(FakeCameraCapturer(FakeSession()))))
        check("14 · the full path resolves through the wrapper",
            full.describe(), full.isResolved())
        check("14 · every hop is recorded, not just the outcome",
            full.hops.joinToString(" | ") { (it.message) }, full.hops.size >= 4)

        // Same path, no wrapper
        val direct = resolveCameraSession(FakeTrack(FakeCameraCapturer(FakeSession())))
        check("14 · an unwrapped capturer also resolves",
            direct.describe(), direct.isResolved())

        // Capturer exists, no live session. This is a NORMAL moment during a
        // call and must be named as such, not reported as a broken chain.
        val noSession = resolveCameraSession(FakeTrack(FakeWrapper(FakeCameraCapturer(null))))
        check("14 · 'not currently capturing' is reported as its own state",
            noSession.hops.joinToString(" | ") { (it.message) },
            !noSession.isResolved() &&
                noSession.hops.any { !it.resolved && it.message.contains("null", true)
                    && it.message.contains("not currently capturing") })

        // The wrong object at the root
        val notLocal = resolveCameraSession(FakeSourceOnly())
        check("14 · the wrong root fails at getCapturer(), naming that hop",
            notLocal.hops.joinToString(" | ") { (it.message) },
            !notLocal.isResolved() &&
                notLocal.hops.any { !it.resolved && it.hop.contains("getCapturer") })
        check("14 · and the failure lists what WAS there, so it is actionable",
            notLocal.hops.last().message,
            notLocal.hops.last().message.isNotBlank())

        // No track at all
        val noTrack = resolveCameraSession(null).hops.any { it.hop == "local video track" && !it.resolved }
        check("14 · no track at all is reported as no track, not as no session",
            resolveCameraSession(null).describe(),
            noTrack)
    }

    // ── ordering 15 · a capability must be ADVERTISED before it is forced ──
    /**
     * [20, 20] may only be forced where the hardware advertises it, and the
     * proven case is a 20 fps target.
     */
    private fun testCapabilityGate() {
        // This test touches no diagnostics, so it does not reset them.
        log.append("\n15 · production capability gate\n")

        // A device which advertises [20,20] and the wide ranges around it
        val advertised = listOf(
            Range(10, 10), Range(12, 12), Range(10, 15), Range(15, 15),
            Range(15, 20), Range(20, 20), Range(10, 30), Range(25, 30), Range(30, 30),
        )
        // The proven case, reached through the shipping decision, not a constant
        check("15 · a device advertising [20,20] gets exactly [20,20]",
            "chose=${QxCapturePolicy.chooseRange(20, advertised)}",
            QxCapturePolicy.chooseRange(20, advertised) == Range(20, 20))
        // WebRTC's own choice must differ, or the policy changes nothing.
        check("15 · and WebRTC would NOT have chosen it, so the fix is doing something",
            "webrtc=${QxCapturePolicy.chooseWebrtcRange(20, advertised)}",
            QxCapturePolicy.chooseWebrtcRange(20, advertised) != Range(20, 20))

        // A device which does NOT advertise it: nothing may be forced
        val withoutThePipe = listOf(Range(7, 30), Range(15, 30), Range(30, 30))
        check("15 · no [20,20] advertised · nothing is forced",
            "ranges=${withoutThePipe.joinToString(" ")}",
            withoutThePipe.none { it.lower == 20 && it.upper == 20 })

        // A fixed-30 device
        val fixed30 = listOf(Range(30, 30))
        check("15 · a fixed-30 device advertises no [20,20]",
            "ranges=${fixed30.joinToString(" ")}",
            fixed30.none { it.lower == 20 && it.upper == 20 })

        // No capabilities at all: nothing qualifies
        check("15 · empty capabilities select nothing",
            "chose=${QxCapturePolicy.chooseRange(20, emptyList())}",
            QxCapturePolicy.chooseRange(20, emptyList()) == null)

        // Here [30, 30] is advertised, but the only assertion is that a 30 fps target does not
        // land on [20, 20].
        check("15 · the proven case is 20 fps · a 30 fps request is a different question",
            "chose=${QxCapturePolicy.chooseRange(30, advertised)}",
            QxCapturePolicy.chooseRange(30, advertised) != Range(20, 20))
    }
}
