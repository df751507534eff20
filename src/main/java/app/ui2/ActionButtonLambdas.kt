/*
 * Holds ready-made composable content lambdas for Material 3 button slots, lazy list item headers
 * and one card placeholder, each drawing a fixed label or shape. The receiver type on each lambda
 * decides where it fits: RowScope for button content, LazyItemScope for lazy list items and
 * ColumnScope for card content. The object keeps no mutable state, and every property is built
 * once on first access, so callers get the same lambda instance each time.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shared content lambdas for buttons, a placeholder card and list item headers. */
object ActionButtonLambdas {

    /**
     * Without fontSize or color, the Text takes its style and color from what the enclosing button
     * supplies.
     */
    val backToWalletText: @Composable (RowScope.() -> Unit) = {
        Text("Back to wallet")
    }

    val updateDetailsText: @Composable (RowScope.() -> Unit) = {
        Text("Update details")
    }

    val backToWalletSecond: @Composable (RowScope.() -> Unit) = {
        Text("Back to wallet")
    }

    val laterText: @Composable (RowScope.() -> Unit) = {
        Text("Later")
    }

    @JvmField
    val signOutOtherDevicesButton: @Composable (RowScope.() -> Unit) = {
        Text("Sign out all other devices")
    }

    @JvmField
    val verifyButton: @Composable (RowScope.() -> Unit) = {
        Text("Verify")
    }

    @JvmField
    val sendAgainButton: @Composable (RowScope.() -> Unit) = {
        Text("Send again")
    }

    /**
     * The style is read from MaterialTheme while composing, so the header follows the current
     * theme; 6dp above and below gives 12dp of vertical padding in total.
     */
    @JvmField
    val playButton: @Composable (LazyItemScope.() -> Unit) = {
        val h = MaterialTheme.typography.titleMedium
        Text(
            "Play",
            style = h,
            modifier = Modifier
                .padding(
                    vertical = 6.dp,
                ),
        )
    }

    /**
     * The uneven padding, 12dp on top and 2dp below, puts 14dp around the header and places the
     * gap above it, unlike the even 6dp on playButton.
     */
    @JvmField
    val moreButton: @Composable (LazyItemScope.() -> Unit) = {
        val h = MaterialTheme.typography.titleMedium
        Text(
            "More",
            style = h,
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 2.dp,
                ),
        )
    }

    @JvmField
    val saveCityButton: @Composable (RowScope.() -> Unit) = {
        Text("Save city")
    }

    @JvmField
    val signOutOutlinedButton: @Composable (RowScope.() -> Unit) = {
        Text("Sign out")
    }

    @JvmField
    val signOutTextButton: @Composable (RowScope.() -> Unit) = {
        Text("Sign out")
    }

    /**
     * The 12sp size replaces the button's label size, and AppColors.destructive replaces the
     * content color the button would give.
     */
    val cancelOrderButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Cancel order",
            fontSize = 12.sp,
            color = AppColors.destructive,
        )
    }

    val copyAllButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Copy all",
            fontSize = 12.sp,
        )
    }

    /**
     * fillMaxWidth comes before height, so the placeholder spans the column's full width at a
     * fixed 60dp tall.
     */
    val cardSpacer: @Composable (ColumnScope.() -> Unit) = {
        WalletScreens.PulsingPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    60.dp,
                ),
        )
    }

    val pauseButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Pause",
            fontSize = 12.sp,
        )
    }

    val reactivateButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Reactivate",
            fontSize = 12.sp,
        )
    }

    val endButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "End",
            fontSize = 12.sp,
            color = AppColors.destructive,
        )
    }

    /**
     * The label is only an emoji at 12sp, the same as chatEmojiAltButton.
     */
    val chatEmojiButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "💬",
            fontSize = 12.sp,
        )
    }

    val declineButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Decline",
            fontSize = 12.sp,
            color = AppColors.destructive,
        )
    }

    val yesContinueButton: @Composable (RowScope.() -> Unit) = {
        Text("Yes, continue")
    }

    val chatEmojiAltButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "💬",
            fontSize = 12.sp,
        )
    }

    val messageButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "💬 Message",
            fontSize = 12.sp,
        )
    }

    val declineOutlinedButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Decline",
            fontSize = 12.sp,
            color = AppColors.destructive,
        )
    }

    /**
     * At 11sp this label is one size smaller than the 12sp labels next to it.
     */
    val cancelButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Cancel",
            fontSize = 11.sp,
        )
    }

    val grantNocButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Grant NOC",
            fontSize = 12.sp,
        )
    }

    val refuseButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Refuse",
            fontSize = 12.sp,
        )
    }

    /**
     * This uses the same 11sp size as cancelButton.
     */
    val saveRateButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Save rate",
            fontSize = 11.sp,
        )
    }

    /**
     * With no size set, this label uses the button's default text size rather than 12sp.
     */
    val cancelTextButton: @Composable (RowScope.() -> Unit) = {
        Text("Cancel")
    }

    /**
     * This is a plain 12sp label with no color override, so it takes the button's content color.
     */
    val copyLinkButton: @Composable (RowScope.() -> Unit) = {
        Text(
            "Copy link",
            fontSize = 12.sp,
        )
    }
}
