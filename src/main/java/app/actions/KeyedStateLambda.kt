package app.actions

import androidx.compose.runtime.MutableState

/**
 * A chip's tap that picks its key: [state] takes [key] (SlotContentLambda body 7, the sort chips,
 * kind 6: a chip shows selected while the state equals its key).
 */
class KeyedStateLambda(
    private val key: Any?,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = key
    }
}
