/*
 * Supplies the inner content of a set of buttons, plus one swipe background, as function objects
 * that choose what to draw from a fixed integer. A caller hands one of the shared companion
 * instances to a row-scoped slot. Compose then calls invoke, which wraps Content in a composable
 * lambda and runs it with the caller's composer. Content switches on index to emit text, icons and
 * spacers, forwarding indices 24 to 28 to private companion helpers and showing a retry label for
 * any index outside 0 to 28. No state is kept beyond the index fixed at construction.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.runtime.Composable

/**
 * Implementing the three-argument function type lets an instance stand wherever a (RowScope,
 * Composer, Int) -> Unit value is expected, and index is the only thing that tells two instances
 * apart.
 */
class ButtonContentLambda(val index: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * Content slots for buttons (and one swipe-to-dismiss background),
     * chosen by [index].
     */

    /**
     * The slot content as Compose calls it (a Function3 of the row scope, the Composer and the
     * changed flags): [Content] run with the caller's composer.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Content is @Composable and invoke is not, so it cannot be called directly here; wrapping
        // it in a composable lambda is what lets it run under the composer passed in.
        val body: @Composable () -> Unit = { Content(scope, composer, changed) }
        // The cast treats the composable lambda as a plain function of a Composer and an Int. The
        // inner call gets 0 as its changed flags, while Content still receives the caller's
        // changed value through the closure.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Emits this instance's children and runs only from a composable context, which invoke
     * provides.
     */
    @Composable
    fun Content(scope: RowScope, composer: Composer, changed: Int) {
        // Each branch emits its children straight into the caller's row, so the enclosing Row
        // decides layout, and call order inside a branch is the left-to-right order on screen.
        // Indices 10, 19, 21, 23, 25 and 28 all draw the same plain Cancel label.
        when (index) {
            0 -> {
                // A bold 16sp letter in a fixed color serves as the mark before the label, and the
                // 8dp spacer below separates the two.
                Text(
                    "G",
                    color = Color(0xFF4285F4),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(8.dp))
                Text("Continue with Google", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
            }
            1 -> {
                // The leading escaped character belongs to the label string itself and is not a
                // separate icon.
                Text("\u2039 Phone or Google instead", color = AppColors.Blue, style = MaterialTheme.typography.labelLarge)
            }
            2 -> {
                Text("Forgot password?", color = AppColors.Blue, style = MaterialTheme.typography.labelMedium)
            }
            3 -> {
                // Branches 3, 4, 8 and 9 share one pattern: a 16dp icon with no content
                // description, a 6dp spacer, then the text, so the text alone names the action to
                // screen readers.
                Icon(Icons.Default.Email, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Email support", fontSize = 12.sp)
            }
            4 -> {
                Icon(Icons.Default.MyLocation, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Use my location")
            }
            5 -> {
                Text("Back")
            }
            6 -> {
                Text("Use my location")
            }
            7 -> {
                Text("Delete account", color = AppColors.Red, fontSize = 12.sp)
            }
            8 -> {
                Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Edit page")
            }
            9 -> {
                Icon(Icons.Default.Campaign, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Run GAIA ads")
            }
            10 -> {
                Text("Cancel")
            }
            11 -> {
                // This is the only branch with an icon and no text, and its 16dp size matches the
                // other icon branches.
                Icon(
                    Icons.Default.Call,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            12 -> {
                // Unlike branches 3, 4, 8 and 9, this branch has no spacer, so the 12sp text sits
                // directly against the icon unless the enclosing Row adds spacing.
                Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp))
                Text("New ad", fontSize = 12.sp)
            }
            13 -> {
                Text("Create an ad")
            }
            14 -> {
                Text("Advertising guidelines")
            }
            15 -> {
                // This is the same label as index 10, tinted red.
                Text("Cancel", color = AppColors.Red)
            }
            16 -> {
                Text("Accept", fontSize = 12.sp)
            }
            17 -> {
                Text("Decline", fontSize = 12.sp)
            }
            18 -> {
                Text("Close")
            }
            19 -> {
                Text("Cancel")
            }
            20 -> {
                // Background shown behind a swiped item: a row of action icons
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.Blue, RectangleShape)
                        .padding(end = 20.dp)
                    ,
                    contentAlignment = Alignment.Center
                ) {
                    // Padding comes after background, so the blue covers the full box and the 20dp
                    // end inset only narrows the area where the centered row is placed. The row
                    // wraps its content, so its width is four default 24dp icons plus three 14dp
                    // spacers, which comes to 96 + 42 = 138dp.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each icon sets a white tint so that it stands out on the blue background
                        // instead of taking the local content color.
                        Icon(Icons.Default.PushPin, contentDescription = null, tint = Color.White)
                        Spacer(Modifier.width(14.dp))
                        Icon(Icons.Default.NotificationsOff, contentDescription = null, tint = Color.White)
                        Spacer(Modifier.width(14.dp))
                        Icon(Icons.Default.Archive, contentDescription = null, tint = Color.White)
                        Spacer(Modifier.width(14.dp))
                        Icon(Icons.Default.Delete, contentDescription = null, tint = Color.White)
                    }
                }
            }
            21 -> {
                Text("Cancel")
            }
            22 -> {
                Text("Block")
            }
            23 -> {
                Text("Cancel")
            }
            // Indices 24 to 28 delegate to the private companion helpers, passing on the same
            // arguments Content received.
            24 -> deleteButtonContent(scope, composer, changed)
            25 -> cancelButtonContent(scope, composer, changed)
            26 -> unrestrictButtonContent(scope, composer, changed)
            27 -> blockButtonContent(scope, composer, changed)
            28 -> dismissButtonContent(scope, composer, changed)
            else -> {
                // Index 29 (DismissButtonContent2) reaches this branch, as does any negative or
                // larger index, so such instances show a retry label instead of failing.
                Text("Try again")
            }
        }
    }

    companion object {
        /**
         * Each helper emits one Text into the caller's row, and because the helpers are private
         * they can only be reached through Content.
         */
        @Composable
        private fun deleteButtonContent(scope: RowScope, composer: Composer, changed: Int) {
            Text("Delete")
        }

        @Composable
        private fun cancelButtonContent(scope: RowScope, composer: Composer, changed: Int) {
            Text("Cancel")
        }

        @Composable
        private fun unrestrictButtonContent(scope: RowScope, composer: Composer, changed: Int) {
            Text("Unrestrict")
        }

        @Composable
        private fun blockButtonContent(scope: RowScope, composer: Composer, changed: Int) {
            Text("Block")
        }

        /**
         * This draws the same Cancel label as cancelButtonContent, so indices 25 and 28 look
         * identical.
         */
        @Composable
        private fun dismissButtonContent(scope: RowScope, composer: Composer, changed: Int) {
            Text("Cancel")
        }

        // Shared instances, one per content slot
        @JvmField
        val GoogleContinueButton = ButtonContentLambda(0)

        @JvmField
        val PhoneInsteadButton = ButtonContentLambda(1)

        @JvmField
        val ForgotPasswordButton = ButtonContentLambda(2)

        @JvmField
        val EmailSupportButton = ButtonContentLambda(3)

        @JvmField
        val UseLocationButton = ButtonContentLambda(4)

        @JvmField
        val BackButton = ButtonContentLambda(5)

        /**
         * Index 6 shows the same label as index 4 but without the location icon or spacer.
         */
        @JvmField
        val UseLocationOutlinedButton = ButtonContentLambda(6)

        @JvmField
        val DeleteAccountButton = ButtonContentLambda(7)

        @JvmField
        val EditPageButton = ButtonContentLambda(8)

        @JvmField
        val RunAdsButton = ButtonContentLambda(9)

        @JvmField
        val CancelButton = ButtonContentLambda(10)

        @JvmField
        val CallButton = ButtonContentLambda(11)

        @JvmField
        val NewAdButton = ButtonContentLambda(12)

        @JvmField
        val CreateAdButton = ButtonContentLambda(13)

        @JvmField
        val AdvertisingGuidelinesButton = ButtonContentLambda(14)

        @JvmField
        val CancelWithColorButton = ButtonContentLambda(15)

        @JvmField
        val AcceptButton = ButtonContentLambda(16)

        @JvmField
        val DeclineButton = ButtonContentLambda(17)

        @JvmField
        val CloseButton = ButtonContentLambda(18)

        @JvmField
        val CancelTextButton = ButtonContentLambda(19)

        /**
         * Index 20 is a swipe background rather than button content, even though it has this type,
         * and its Box fills all the space it is given.
         */
        @JvmField
        val SwipeToDismissContent = ButtonContentLambda(20)

        @JvmField
        val CancelDialogButton = ButtonContentLambda(21)

        @JvmField
        val BlockButton = ButtonContentLambda(22)

        @JvmField
        val CancelLinkButton = ButtonContentLambda(23)

        @JvmField
        val DeleteButtonContent = ButtonContentLambda(24)

        @JvmField
        val CancelButtonContent = ButtonContentLambda(25)

        @JvmField
        val UnrestrictButtonContent = ButtonContentLambda(26)

        @JvmField
        val BlockButtonContent = ButtonContentLambda(27)

        @JvmField
        val DismissButtonContent = ButtonContentLambda(28)

        /**
         * No Content branch matches index 29, so this instance renders the else branch's retry
         * label.
         */
        @JvmField
        val DismissButtonContent2 = ButtonContentLambda(29)
    }
}
