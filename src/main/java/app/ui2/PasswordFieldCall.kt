package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * [showPasswordField] in its compiled call form, as the Java restart lambda LabeledField calls it: Java
 * can't name the composable itself (its ImeAction parameter mangles the JVM name), so the action
 * arrives as its int value. `$default` bits: 4 label, 8 visible, 16 imeAction, 32 modifier.
 */
object PasswordFieldCall {
    private val imeActions = listOf(
        ImeAction.Unspecified, ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search,
        ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done,
    )

    @JvmStatic
    fun showPasswordField(value: String, onChange: (String) -> Unit, label: String?, visible: Boolean, imeAction: Int, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            showPasswordField(
                value, onChange,
                if (default and 4 != 0) "Password" else label,
                if (default and 8 != 0) true else visible,
                if (default and 16 != 0) ImeAction.Done else imeActions.firstOrNull { it.hashCode() == imeAction } ?: ImeAction.Done,
                if (default and 32 != 0) Modifier else modifier ?: Modifier,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
