package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Friend Zoo screen's load (TelemetryHub kind 4 names it FrndZooScreen's load): fetches the zoo
 * in the order held in [sort] into [zoo], a failure's message into [error] (more.php?a=zoo,
 * [DataLoadJob] 6, as the "frndzoo" route loads it). SubmitActionCoroutine reloads the card with it
 * after "Activate my card".
 */
@Suppress("UNCHECKED_CAST")
fun launchLoad(scope: CoroutineScope, sort: MutableState<*>, zoo: MutableState<*>, error: MutableState<*>) {
    val job = DataLoadJob(6, sort as MutableState<Any?>, zoo as MutableState<Any?>, error as MutableState<Any?>)
    scope.launch { job.run() }
}
