@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvovia.app2

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher

/**
 * Test harness: the dispatcher a compose rule runs the screens' effects and its recomposer on. On the main thread it
 * runs a resumed coroutine at once, as the rule's own unconfined dispatcher does; a coroutine resumed on another thread
 * (the code after a request's `withContext(Dispatchers.IO)`) is queued on the test clock and run on the main looper (or
 * by the rule's clock, when a test holds the main thread), as the app's main dispatcher would run it there. Unconfined, that code went on on the IO thread and recomposed there while the test thread measured the
 * same screen, and the state it wrote was sometimes never drawn. (TestDispatcher's constructor is internal.)
 */
class MainThreadEffects : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()

    private val main = Handler(Looper.getMainLooper())

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.registerEvent(this, 0, block, context) { false }
        main.post { scheduler.runCurrent() }
    }
}
