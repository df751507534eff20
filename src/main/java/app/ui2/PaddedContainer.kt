/*
 * Wraps caller-supplied column content in a Column with fixed padding, top-aligned and
 * start-aligned.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class PaddedContainer(private val padding: Dp, private val content: @Composable ColumnScope.() -> Unit) {
    @Composable
    fun Render(){
        // The same padding is applied on all four sides.
        Column(Modifier.padding(padding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content()
        }
    }
}
