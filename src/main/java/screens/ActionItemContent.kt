package screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The link row under the reseller tiers (SwitchedCallback 9, route "b2b"): "Reseller centre ›"
 * hands the route "reseller" to [onOpen].
 */
class ActionItemContent(private val onOpen: Function<*>, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The item lambda's body, run with the caller's composer (a class can't implement a
        // composable function type: the compiled item content is this Function3).
        val body: @Composable () -> Unit = { Content(scope) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: LazyItemScope) {
        TextButton(onClick = { (onOpen as (Any?) -> Any?)("reseller") }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("Reseller centre ›") }
    }
}
