package app.state

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.text.TextLayoutResult

/**
 * Режим 0 — сохраняет результат разметки в ValueHolder и передаёт его в колбэк;
 * иначе регистрирует колбэк в списке ValueHolder до вызова dispose.
 */
class StateSetterLambda(
    val lineHeight: ValueHolder?,
    val muted: Function1<Any?, Any?>?,
    val aliasState: Int
) : Function1<Any?, Any?> {

    override fun invoke(newValue: Any?): Any? {
        when (aliasState) {
            // Mode 0 accepts a null layout result. It stores the result only when a holder exists
            // and then passes it to the callback.
            0 -> {
                val layoutResult = newValue as TextLayoutResult?
                lineHeight?.let { it.state.value = layoutResult }
                muted?.invoke(layoutResult)
                return Unit
            }
            else -> {
                // Other modes require a holder and throw when it is null. dispose removes exactly
                // the callback instance that was added here.
                val holder = lineHeight!!
                val callback = muted
                holder.list.add(callback)

                return object : DisposableEffectResult {
                    override fun dispose() {
                        holder.list.remove(callback)
                    }
                }
            }
        }
    }
}
// [/DEF: StateSetterLambda]
