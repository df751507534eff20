/*
 * Shared flow of Int that also exposes its newest buffered element as a state value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

// Shared flow of Int whose value is the last replayed element.
class IntStateFlow(replay: Int, extra: Int, mode: kotlinx.coroutines.channels.BufferOverflow) : SharedFlowImpl<Int>(replay, extra, mode), StateFlow<Int> {
    /**
     * The index reduces to head + bufferSize - 1, masked by buffer size minus one. For example,
     * head 4 with size 2 and capacity 8 gives slot 5.
     */
    override val value: Int get() = synchronized(this) { buffer!![(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer!!.size - 1)] as Int }
    /**
     * Reads the newest value and emits its sum with n inside one locked section.
     */
    fun addToValue(n: Int) { synchronized(this) { tryEmit((buffer!![(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer!!.size - 1)] as Int) + n) } }
}
