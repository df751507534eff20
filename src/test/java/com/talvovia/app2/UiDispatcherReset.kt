package com.talvovia.app2

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test harness: Robolectric empties the main looper between tests. When a test ends while Compose's
 * AndroidUiDispatcher.Main has its dispatch posted (a state written off the main thread just before the end),
 * the message is gone but the dispatcher still counts it as scheduled and never posts again in this JVM:
 * global snapshot writes are then never applied, and later compose tests never get idle. Before each test
 * (the looper is empty then) this clears such a stale flag and runs the tasks left waiting on the dispatcher.
 * Registered in META-INF/services.
 */
class UiDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }
            .get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)!!) {
            if (!field("scheduledTrampolineDispatch").getBoolean(dispatcher)) return
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        AndroidUiDispatcher::class.java.getDeclaredMethod("access\$performTrampolineDispatch", AndroidUiDispatcher::class.java).invoke(null, dispatcher)
    }
}
