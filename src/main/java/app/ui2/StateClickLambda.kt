package app.ui2

import androidx.compose.runtime.MutableState

/**
 * The taps of SlotContentLambda's filter chips: each kind writes the value its chip shows selected
 * for (9 "all", 12 "following", 17 "fav"; 18 and 19 the empty string, "any").
 */
class StateClickLambda(
    private val kind: Int,
    private val state: MutableState<*>,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<String?>).value = when (kind) {
            9 -> "all"
            12 -> "following"
            17 -> "fav"
            else -> ""
        }
    }
}
