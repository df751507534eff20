package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.telemetry.StateFetchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The battle screen's load (ScreenLoaderRef case 2): StateFetchCoroutine kind 8 (the battle) puts the
 * reply into [battle] and clears [message], or puts a failure's message there.
 */
fun loadBattleScreen(scope: CoroutineScope, battle: MutableState<Any?>, message: MutableState<Any?>): Job =
    scope.launch(block = StateFetchCoroutine(battle, message, null, 8))
