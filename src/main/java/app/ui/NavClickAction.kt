/*
 * Payload-free click handlers: the kind either pops the back stack or navigates to a fixed route,
 * and any kind above 5 opens search.
 */
package app.ui

import androidx.navigation.NavController
import com.talvovia.app2.data.ConfigAndFormatCallback

class NavClickAction(private val navigator: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.popBackStack()
            1 -> navigator.navigate("cashout")
            2 -> navigator.popBackStack()
            3 -> navigator.navigate("wallet")
            // The navigation options builder is handed to ConfigAndFormatCallback(25), which
            // configures this one navigation.
            4 -> navigator.navigate("party") { ConfigAndFormatCallback(25).invoke(this) }
            5 -> navigator.popBackStack()
            else -> navigator.navigate("search")
        }
    }
}
