// R8 name of androidx.compose.material3.TextButton as the dialogs' confirm/dismiss buttons call it
// (`import v0.g`, `g(onClick) { Label() }`): TextButton(onClick, content) with every other
// parameter at its default.
package v0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun g(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    TextButton(onClick = onClick, content = content)
}
