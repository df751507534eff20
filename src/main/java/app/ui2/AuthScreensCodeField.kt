@file:JvmName("AuthScreens2")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The restart of the six-digit code field (showCodeField: code, change, shake trigger, error,
 * modifier, done); [defaults] bit 4 leaves the modifier and bit 5 the done action at their defaults.
 */
@Suppress("UNCHECKED_CAST")
fun CodeField(code: String, onChange: (String) -> Unit, shake: Int, isError: Boolean, modifier: Modifier?, onDone: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int): Any {
    val m = if (defaults and 16 != 0 || modifier == null) Modifier else modifier
    val done = if (defaults and 32 != 0 || onDone == null) ({}) else onDone
    val body: @Composable () -> Unit = { showCodeField(code, onChange, shake, isError, m, done) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
