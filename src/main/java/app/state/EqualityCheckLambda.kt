/*
 * Reports whether a ValueHolder's text equals the text of its last stored layout. Modes 0 and 1
 * return false for a null holder, while mode 2 requires a holder.
 */
package app.state

/**
 * Проверяет, совпадает ли текст ValueHolder с текстом последней разметки.
 */
class EqualityCheckLambda(
    val onValueChange: ValueHolder?,
    val aliasState: Int
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return when (aliasState) {
            0, 1 -> {
                val holder = onValueChange
                if (holder != null) EqualityCheckLambda(holder, 2).invoke() else false
            }
            else -> {
                val holder = onValueChange!!
                holder.text == holder.state.value?.layoutInput?.text
            }
        }
    }
}
// [/DEF: EqualityCheckLambda]
