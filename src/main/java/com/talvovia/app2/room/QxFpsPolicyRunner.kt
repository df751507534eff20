package com.talvovia.app2.room

import android.util.Range
import com.talvovia.app2.telemetry.CapturePipeline
import com.talvovia.app2.telemetry.VideoOverrideSelfTest
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Drives the fps policy off delivered frames. Delivery of a frame proves
 * Camera2Session exists, so each frame while waiting is one attempt, up to
 * [MAX_ATTEMPTS].
 */
class QxFpsPolicyRunner(private val applier: (want: Int) -> RangeSelection) {

    enum class State { IDLE, ARMED, WAITING_FOR_SESSION, APPLIED, FAILED, CANCELLED }

    /**
     * What a verified applier reports for one attempt: [Applied] when the request was re-issued
     * (the runner then calls [Applied.onVerified], which hands the read-back range on, or
     * [Applied.onRejected] when none came back), [Failed] with the reason otherwise; a
     * [Failed.permanent] failure is not retried on later frames.
     */
    sealed class ApplyOutcome {
        class Applied(val onVerified: () -> Unit, val onRejected: () -> Unit) : ApplyOutcome()
        class Failed(val reason: String, val permanent: Boolean = false) : ApplyOutcome()
    }

    /** Set by the verified form of the runner; then [applier] is not used. */
    private var verifiedApplier: ((Long, Range<Int>, (String) -> Unit) -> ApplyOutcome)? = null

    /**
     * The verified form: [apply] gets the generation, the target range [want, want] and the
     * callback that takes the range read back from the built request.
     */
    constructor(apply: (generation: Long, range: Range<Int>, onVerified: (String) -> Unit) -> ApplyOutcome) : this(VERIFIED_ONLY) {
        verifiedApplier = apply
    }

    @Volatile var state = State.IDLE
        private set

    @Volatile private var want = 0
    @Volatile private var attempts = 0
    @Volatile var lastFailure: String? = null
        private set

    @Volatile private var listening = false
    @Volatile var appliedRange: String? = null
        private set

    /**
     * Values come from the shared SESSIONS counter, so no two runners in the process ever hold the
     * same generation.
     */
    private val generation = AtomicLong(0)

    // Single daemon thread that runs the frame-driven attempts.
    private val worker = Executors.newSingleThreadExecutor { r ->
        Thread(r, "qx-fps-policy").apply { isDaemon = true }
    }
    private val inFlight = AtomicBoolean(false)

    /** Starts a new generation and resets everything. */
    fun arm(want: Int): Long {
        val g = SESSIONS.incrementAndGet()
        generation.set(g)
        this.want = want
        attempts = 0
        appliedRange = null
        lastFailure = null
        state = State.ARMED
        // Frames are ignored until onCapturerStarted(true) turns listening on.
        listening = false
        CapturePipeline.recordPolicyEvent(
            g,
            "FPS_POLICY_REQUESTED",
            "want=$want",
        )
        return g
    }

    /**
     * Moves to a new generation so that a late result from the previous
     * capturer is discarded rather than recorded.
     */
    fun cancel(reason: String) {
        // Every cancel moves the generation, even from APPLIED or FAILED, so any attempt still
        // running sees a mismatch.
        val g = SESSIONS.incrementAndGet()
        generation.set(g)
        val wasWaiting = state == State.WAITING_FOR_SESSION || state == State.ARMED
        if (wasWaiting) {
            state = State.CANCELLED
            CapturePipeline.recordPolicyEvent(
                g,
                "FPS_POLICY_CANCELLED",
                "reason=$reason",
            )
        }
        listening = false
        // Clearing inFlight here lets frames after a new arm() queue an attempt at once. The old
        // attempt runs first on the single worker thread and abandons itself on the generation
        // check.
        inFlight.set(false)
    }

    val currentGeneration: Long
        get() = generation.get()

    fun onCapturerStarted(ok: Boolean) {
        val g = generation.get()
        // Only an ARMED runner reacts, so a late start callback after cancel or failure is
        // ignored.
        if (state != State.ARMED) return
        if (!ok) {
            state = State.FAILED
            lastFailure = "capturer did not start"
            CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_APPLY_FAILED",
                "reason=capturer did not start")
            return
        }
        state = State.WAITING_FOR_SESSION
        listening = true
        CapturePipeline.recordPolicyEvent(
            g,
            "FPS_POLICY_WAITING_FOR_SESSION",
            "waiting for the first frame, which proves Camera2Session is live",
        )
    }

    /** Hot path. One volatile read when there is nothing to do. */
    fun onFrame() {
        if (!listening) return
        // At most one attempt is queued or running. Frames arriving meanwhile are dropped and do
        // not count as attempts.
        if (!inFlight.compareAndSet(false, true)) return
        val g = generation.get()
        worker.execute { attempt(g) }
    }

    private fun attempt(g: Long) {
        try {
            if (g != generation.get()) {
                // The camera restarted between arm() and now. Applying
                // this would stamp the new session with the old window.
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_ABANDONED",
                    "generation moved $g -> ${generation.get()} · " +
                        "a retry from the previous camera session was discarded",
                )
                return
            }
            if (state != State.WAITING_FOR_SESSION) return

            // Only the single worker thread increments attempts, so the plain ++ does not race
            // with itself.
            attempts++
            if (attempts == 1) {
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_SESSION_READY",
                    "a frame was delivered, so Camera2Session exists",
                )
            }

            CapturePipeline.recordPolicyEvent(
                g,
                "FPS_POLICY_APPLY_STARTED",
                "attempt $attempts/$MAX_ATTEMPTS",
            )
            val verified = verifiedApplier
            if (verified != null) {
                applyVerified(g, verified)
                return
            }

            // The applier runs on the worker thread, never on the frame-delivery thread.
            val result = applier(want)

            result.resolveResult?.let { rr ->
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_OBJECT_CHAIN",
                    rr.describe(),
                )
                VideoOverrideSelfTest.activeCameraTitle = rr.cameraName
            }

            // This is checked again because cancel() or arm() can run while the applier is
            // working.
            if (g != generation.get()) {
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_ABANDONED",
                    "the camera restarted while applying · result discarded rather than recorded",
                )
                return
            }

            VideoOverrideSelfTest.fpsRangeKnown = true
            VideoOverrideSelfTest.webrtcChosenRange     = result.webrtcRange?.toString()
            VideoOverrideSelfTest.policySelectedRange    = result.policyRange?.toString()
            VideoOverrideSelfTest.supportedAeRangesString     = result.labels.takeIf { it.isNotEmpty() }?.joinToString(" ")

            val applied = result.requestRange
            if (applied != null) {
                appliedRange = applied.toString()
                VideoOverrideSelfTest.cameraAppliedRange     = appliedRange
                VideoOverrideSelfTest.appliedRange       = applied.toString()
                VideoOverrideSelfTest.appliedRangeSource = "CaptureRequest.get(CONTROL_AE_TARGET_FPS_RANGE) returned $applied"
                state = State.APPLIED
                listening = false
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_APPLIED",
                    "range=$applied",
                )
                // A mismatch is logged, but the state stays APPLIED.
                if (applied == result.policyRange) {
                    CapturePipeline.recordPolicyEvent(
                        g,
                        "FPS_POLICY_VERIFY_SUCCESS",
                        "the built CaptureRequest reports $applied, which is what was selected",
                    )
                } else {
                    CapturePipeline.recordPolicyEvent(
                        g,
                        "FPS_POLICY_VERIFY_MISMATCH",
                        "selected ${result.policyRange} but the request reports $applied",
                    )
                }
                return
            }

            // This fails on the first attempt, whatever the attempt count is.
            if (result.policyRange == null) {
                // No choosable range: retrying cannot change what the
                // hardware reports.
                state = State.FAILED
                lastFailure = result.failureReason
                listening = false
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_APPLY_FAILED",
                    "reason=${result.failureReason}",
                )
                return
            }

            // With MAX_ATTEMPTS = 10, the tenth unsuccessful attempt ends in FAILED, which takes
            // at least ten delivered frames.
            if (attempts >= MAX_ATTEMPTS) {
                state = State.FAILED
                lastFailure = result.failureReason
                listening = false
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_APPLY_FAILED",
                    "reason=${result.failureReason} · exhausted $MAX_ATTEMPTS frame-driven attempts",
                )
            } else {
                // Stay on WAITING_FOR_SESSION. The next delivered frame
                // is the next attempt. Nothing is scheduled here.
                CapturePipeline.recordPolicyEvent(
                    g,
                    "FPS_POLICY_RETRY_ON_NEXT_FRAME",
                    "attempt $attempts did not reach the session: ${result.failureReason}",
                )
            }
        } catch (t: Throwable) {
            // A throw from an attempt of an older generation leaves the current one alone.
            if (g != generation.get()) return
            // Any throw, including one from the applier, ends the policy with no retry.
            state = State.FAILED
            lastFailure = t.javaClass.simpleName + ": " + (t.message ?: "")
            listening = false
            CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_APPLY_FAILED",
                "reason=$lastFailure")
        } finally {
            // inFlight is released on every exit, so the next frame can start the next attempt.
            inFlight.set(false)
        }
    }

    /** One attempt through the verified applier (the generation checks of [attempt] apply alike). */
    private fun applyVerified(g: Long, apply: (Long, Range<Int>, (String) -> Unit) -> ApplyOutcome) {
        val target = Range(want, want)
        var readBack: String? = null
        val outcome = apply(g, target) { readBack = it }
        if (g != generation.get()) {
            CapturePipeline.recordPolicyEvent(
                g,
                "FPS_POLICY_ABANDONED",
                "the camera restarted while applying · result discarded rather than recorded",
            )
            return
        }
        when (outcome) {
            is ApplyOutcome.Applied -> {
                outcome.onVerified()
                val applied = readBack
                if (applied == null) {
                    outcome.onRejected()
                    retryOrFail(g, "the request was issued but no range was read back", false)
                    return
                }
                appliedRange = applied
                state = State.APPLIED
                listening = false
                CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_APPLIED", "range=$applied")
                if (applied == target.toString()) {
                    CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_VERIFY_SUCCESS",
                        "the built CaptureRequest reports $applied, which is what was selected")
                } else {
                    CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_VERIFY_MISMATCH",
                        "selected $target but the request reports $applied")
                }
            }
            is ApplyOutcome.Failed -> retryOrFail(g, outcome.reason, outcome.permanent)
        }
    }

    /** A failed attempt: FAILED when permanent or the attempts are used up, else wait for the next frame. */
    private fun retryOrFail(g: Long, reason: String, permanent: Boolean) {
        if (permanent || attempts >= MAX_ATTEMPTS) {
            state = State.FAILED
            lastFailure = reason
            listening = false
            CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_APPLY_FAILED",
                if (permanent) "reason=$reason" else "reason=$reason · exhausted $MAX_ATTEMPTS frame-driven attempts")
        } else {
            CapturePipeline.recordPolicyEvent(g, "FPS_POLICY_RETRY_ON_NEXT_FRAME",
                "attempt $attempts did not reach the session: $reason")
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 10
        private val SESSIONS = AtomicLong(0)

        /** The applier of the verified form's primary slot: never called. */
        private val VERIFIED_ONLY: (Int) -> RangeSelection = { error("the verified form applies through its own applier") }

        /** The policy's worker thread: a daemon named "qx-fps-policy" (the executor's thread factory). */
        @JvmStatic
        fun newWorkerThread(r: Runnable): Thread = Thread(r, "qx-fps-policy").apply { isDaemon = true }
    }
}
