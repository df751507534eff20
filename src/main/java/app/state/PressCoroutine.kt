package app.state

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * The start of a press (CollectFlowCoroutine launches it, kind 1): a Press at [offset] goes out on
 * [interactionSource] (null: nobody listens) and is kept in [pressState], where ActionCoroutine
 * kind 0 later finds it to send its Release or Cancel.
 */
class PressCoroutine(
    private val pressState: MutableState<PressInteraction.Press?>,
    private val offset: Offset,
    private val interactionSource: MutableInteractionSource?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = PressInteraction.Press(offset)
        interactionSource?.emit(press)
        pressState.value = press
    }
}
