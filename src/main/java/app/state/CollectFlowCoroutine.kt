/*
 * Handles one press gesture. It starts the press through PressCoroutine, suspends until the
 * pointer is released or the gesture is cancelled, then finishes the press through ActionCoroutine
 * mode 0. Both coroutines share key2, the pending-press state.
 */
package app.state

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import app.state.PressCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик нажатия: запускает PressCoroutine, ждёт отпускания
 * и завершает нажатие через ActionCoroutine.
 */
class CollectFlowCoroutine(
    val trustedIo: CoroutineScope,
    val key2: MutableState<PressInteraction.Press?>,
    val interactionSource: MutableInteractionSource?
) : suspend (PressGestureScope, Offset) -> Unit {

    override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
        trustedIo.launch(block = PressCoroutine(key2, offset, interactionSource, 1))
        // tryAwaitRelease returns true on release and false on cancellation, which selects Release
        // or Cancel.
        val released = pressScope.tryAwaitRelease()
        trustedIo.launch(block = ActionCoroutine(key2, released, interactionSource))
    }
}
// [/DEF: CollectFlowCoroutine]
