/*
 * Supplies the inner content of several buttons and one badge as reusable row-slot functions. Each
 * ButtonContent holds a kind number, and invoke runs the Content body for that kind with the
 * caller's Composer. The companion keeps one shared instance per kind, so call sites reuse these
 * objects instead of building new lambdas.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

class ButtonContent(private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * The slot content as Compose calls it (a Function3 of the row scope, the Composer and the
     * changed flags; app.ui.ComposableSingletons wraps it): [Content] run with the caller's composer.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Wrapping Content in a composable lambda lets it be cast to its compiled (Composer, Int)
        // form, which can then be called with the Composer passed in.
        val body: @Composable () -> Unit = { with(scope) { Content() } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable fun RowScope.Content() {
        // Kinds 3 and 5 render the same "Later" label, and any kind above 5 falls through to the
        // small "LIVE" text.
        when (kind) {
            // Icon, a 6 dp gap and then the label, which is the same layout kind 4 uses.
            0 -> { Icon(Icons.Filled.Check, null); Spacer(Modifier.width(6.dp)); Text("Accept") }
            1 -> Text("Decline", color = AppColors.muted)
            2 -> Text("Do it now")
            3 -> Text("Later")
            4 -> { Icon(Icons.Filled.Download, null); Spacer(Modifier.width(6.dp)); Text("Download") }
            5 -> Text("Later")
            else -> Text("LIVE", fontSize = 7.sp)
        }
    }
    /**
     * liveBadge uses kind 6, which reaches the else branch.
     */
    companion object {
        @JvmField val acceptButton = ButtonContent(0)
        @JvmField val declineButton = ButtonContent(1)
        @JvmField val doNowButton = ButtonContent(2)
        @JvmField val laterButton = ButtonContent(3)
        @JvmField val downloadButton = ButtonContent(4)
        @JvmField val laterTextButton = ButtonContent(5)
        @JvmField val liveBadge = ButtonContent(6)
    }
}
