package app.flow

import app.flow.c_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects all [flows] at once and passes the latest value of each to [transform]
 * every time one of them emits, once all of them have emitted at least once.
 */
class SelectMerge(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val finalizer: () -> Array<Any?>?,
    private val flows: Array<Flow<Any?>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val n = flows.size
        if (n == 0) return

        val results = arrayOfNulls<Any?>(n)
        // The c_2.c marker means the flow has not emitted yet.
        results.fill(c_2.c)
        val selection = Channel<IndexedValue<Any?>>(n)
        // Closes the channel once every collector has finished, which ends the receive loop.
        val batchInFlight = AtomicInteger(n)

        for (i in 0 until n) {
            scope.launch(block = SocialAction(flows, i, batchInFlight, selection))
        }

        val doneFlags = ByteArray(n)
        var remaining = n
        var generation: Byte = 0

        while (true) {
            generation++
            var pushed = selection.receiveCatching().getOrNull() ?: break
            // Drain what is already queued, but take at most one value per flow per round.
            while (true) {
                val slot = pushed.index
                val old = results[slot]
                results[slot] = pushed.value
                if (old === c_2.c) {
                    // Counts down only on a flow's first value.
                    remaining--
                }
                // A second value from the same flow in one round overwrites the first and ends the
                // drain.
                if (doneFlags[slot] == generation) {
                    break
                }
                doneFlags[slot] = generation
                pushed = selection.tryReceive().getOrNull() ?: break
            }

            if (remaining == 0) {
                val array = finalizer()
                if (array == null) {
                    // Passes the live results array, which keeps changing on later rounds.
                    transform(collector, results)
                } else {
                    results.copyInto(array)
                    transform(collector, array)
                }
            }
        }
    }
}
