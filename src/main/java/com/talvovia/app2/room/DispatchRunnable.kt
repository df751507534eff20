/*
 * Runs one of three deferred jobs picked by mode and casts the three untyped fields to what that
 * job needs: mode 1 appends a line to a trace file, mode 0 starts GL thread setup for a beauty
 * engine, and any other mode passes a sample buffer and AudioTrack to Sfx for later release.
 */
package com.talvovia.app2.room

import android.media.AudioTrack
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Runnable that dispatches to one of several handlers.
 * Behaviour differs by mode code.
 */
class DispatchRunnable(
    val ctx: Any?,
    val arg: Any?,
    val extra: Any?,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            1 -> {
                // A field of the wrong type for the chosen mode makes its cast throw before any
                // work starts.
                val file = ctx as File
                val line = arg as String
                val session = extra as String
                QxGoLiveTrace.appendLine(file, line, session)
            }
            0 -> {
                val engine = ctx as GpuBeautyEngine
                val ref = arg as Ref.ObjectRef<Boolean>
                val done = extra as CountDownLatch
                GpuBeautyEngine.initGlThread(engine, ref, done)
            }
            else -> {
                val buffer = ctx as ShortArray
                val sfx = arg as Sfx
                val track = extra as AudioTrack
                Sfx.releaseTrackLater(buffer, sfx, track)
            }
        }
    }
}
