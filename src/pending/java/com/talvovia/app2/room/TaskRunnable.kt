/*
 * Runs one of two background jobs chosen by mode. Mode 0 hands an EGL context, a count and two
 * reference holders to ShaderSelfTest. Any other mode makes one upload attempt: under the job's
 * lock it runs a database step, then sends at once if the active network is connected, or
 * otherwise runs a second locked step with the attempt and target. A LockException reschedules the
 * target with the attempt raised by one, and the callback runs after every outcome.
 */
package com.talvovia.app2.room

import android.net.ConnectivityManager
import android.opengl.EGLContext
import events.EventDatabase
import kotlin.jvm.internal.Ref
import sync.LockException
import target.UploadTarget
import upload.UploadJob

/**
 * Lambda/Runnable used internally.
 */
class TaskRunnable private constructor(
    val mode: Int,
    val ctx: Any,
    val count: Int,
    val first: Any,
    val second: Any,
) : Runnable {

    // Type 0 — shader self-test on the given EGL context
    constructor(ctx: EGLContext, count: Int, first: Ref.ObjectRef<*>, second: Ref.ObjectRef<*>) : this(0, ctx, count, first, second)

    // Type 1 — upload attempt, sent now when connected, rescheduled otherwise
    constructor(ctx: UploadJob, target: UploadTarget, attempt: Int, callback: Runnable) : this(1, ctx, attempt, target, callback)

    override fun run() {
        when (mode) {
            0 -> ShaderSelfTest.runOnContext(ctx as EGLContext, count, first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>)
            else -> {
                // The type 1 constructor stored the target in first, the callback in second and
                // the attempt in count.
                val job = ctx as UploadJob
                val target = first as UploadTarget
                val attempt = count
                val callback = second as Runnable
                val lock = job.lock
                // The finally block also runs after the early return that follows send, so the
                // callback runs once on every path out of the try.
                try {
                    (lock as EventDatabase).runLocked(androidx.media3.common.j(job.events, 26))
                    // The active network info is null when no network is up, which falls through
                    // to the second locked step.
                    val activeNetworkInfo = (job.context.getSystemService("connectivity") as ConnectivityManager)
                        .activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        job.send(target, attempt)
                        return
                    }
                    (lock as EventDatabase).runLocked(androidx.media3.common.f_2(job, attempt, 2, target))
                } catch (e: LockException) {
                    // Only lock failures are caught here: attempt 2 is rescheduled as attempt 3;
                    // any other exception still runs the callback and then propagates.
                    job.scheduler.schedule(target, attempt + 1, false)
                } finally {
                    callback.run()
                }
            }
        }
    }
}
