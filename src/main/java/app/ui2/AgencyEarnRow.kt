/*
 * Renders one agency earning and its amount through AgencyEarnings inside a full-width transparent
 * Surface that uses the theme's large shape.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.AgencyEarn

class AgencyEarnRow(val earn: AgencyEarn, val amount: Double) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val shape = MaterialTheme.shapes.large
        var modifier = Modifier.fillMaxWidth() as Modifier
        Surface(modifier, shape = shape, color = androidx.compose.ui.graphics.Color.Transparent) {
            AgencyEarnings(earn, amount)
        }
    }
}
