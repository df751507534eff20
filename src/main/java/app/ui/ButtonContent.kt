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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

/**
 * A RowScope receiver, so the content is laid out inside a button's row.
 */
class ButtonContent(private val kind: Int) {
    @Composable operator fun RowScope.invoke() {
        when (kind) {
            // Icon variants put 6dp between icon and label; the label describes the button, so the
            // icon has no description.
            0 -> { Icon(Icons.Filled.Check, null); Spacer(Modifier.width(6.dp)); Text("Accept") }
            1 -> Text("Decline", color = AppColors.muted)
            2 -> Text("Do it now")
            3 -> Text("Later")
            4 -> { Icon(Icons.Filled.Download, null); Spacer(Modifier.width(6.dp)); Text("Download") }
            // Renders the same as kind 3.
            5 -> Text("Later")
            else -> Text("LIVE", fontSize = 7.sp)
        }
    }
    /**
     * Shared instances; any kind above 5 renders the small LIVE badge.
     */
    companion object {
        val acceptButton = ButtonContent(0)
        val declineButton = ButtonContent(1)
        val doNowButton = ButtonContent(2)
        val laterButton = ButtonContent(3)
        val downloadButton = ButtonContent(4)
        val laterTextButton = ButtonContent(5)
        val liveBadge = ButtonContent(6)
    }
}
