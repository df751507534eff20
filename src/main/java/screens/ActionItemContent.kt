package screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ItemContent

/**
 * The link row under the reseller tiers (SwitchedCallback 9, route "b2b"): "Reseller centre ›"
 * hands the route "reseller" to [onOpen].
 */
class ActionItemContent(private val onOpen: Function<*>, private val kind: Int) : ItemContent() {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(scope: LazyItemScope) {
        TextButton(onClick = { (onOpen as (Any?) -> Any?)("reseller") }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("Reseller centre ›") }
    }
}
