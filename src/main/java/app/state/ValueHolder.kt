package app.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * A shown text with its last layout: StateSetterLambda stores each new layout in [state] and
 * registers the callbacks waiting for layouts in [list]; EqualityCheckLambda tells whether the
 * stored layout is still the one of [text].
 */
class ValueHolder(val text: AnnotatedString) {
    val state = mutableStateOf<TextLayoutResult?>(null)
    val list = ArrayList<Function1<Any?, Any?>?>()
}
