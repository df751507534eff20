// R8 name app.flow.l_2 = the per-flow collector of kotlinx.coroutines.flow.internal.CombineKt.combineInternal
// (its `launch { flow.collect { value -> resultChannel.send(Update(i, value)); yield() } }` block): every value of
// flow number [index] goes to the shared channel as IndexedValue(index, value), and the collector then yields so
// the other flows get their turn. SocialAction case 0 runs it for SelectMerge.
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class l_2(
    private val channel: Channel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
