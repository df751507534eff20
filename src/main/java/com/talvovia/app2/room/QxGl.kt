package com.talvovia.app2.room

import android.util.Log
import livekit.org.webrtc.EglBase

/**
 * One EGL root for the whole process.
 */
object QxGl {
    /** The single GL root, created on first use. */
    val root: EglBase by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first use still creates a single
        // context.
        val base = EglBase.create()
        Log.i("QxGl", "root EGL context created")
        base
    }

    /** A pixel-buffer context shared with [root]. */
    fun createShared(): EglBase = EglBase.create(root.eglBaseContext, EglBase.CONFIG_PIXEL_BUFFER)

    /** The root's factory ([root]'s lazy body; RoomStaticActionDispatcher variant 4): a new EGL root context. */
    @JvmStatic
    fun createRenderer(): EglBase {
        val base = EglBase.create()
        Log.i("QxGl", "root EGL context created")
        return base
    }
}
