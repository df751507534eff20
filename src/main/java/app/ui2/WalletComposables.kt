/*
 * Holds fixed composable lambdas that fill content slots on the wallet, top-up and list screens.
 * They come in three kinds: text labels for RowScope button slots, LazyItemScope bodies for lazy
 * list items, and one ColumnScope notice. Callers pass these values as slot arguments instead of
 * writing inline lambdas. Each takes nothing but its scope receiver, so it draws the same content
 * wherever it is placed, and the order of use does not matter.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each value here is built once, in this object, so a slot gets the same lambda instance on every
 * recomposition instead of a new one each time.
 */
object WalletComposables {
/**
 * The receiver is RowScope because Material3 buttons take their content as a RowScope lambda. The
 * middle dot and the trailing arrow are part of the label string, not separate icons.
 */
private val referralPortalButton: @Composable RowScope.() -> Unit = { Text("Referral portal · team & earnings ›", fontSize = 12.sp) }

/**
 * Calls EmptyState with only a title and a subtitle. Compare nothingSavedMessage below, which also
 * passes an icon as a third argument.
 */
val noFilmsMessage: @Composable LazyItemScope.() -> Unit = { EmptyState("No films right now", "Cinema rooms and movie nights appear here") }

val nothingSavedMessage: @Composable LazyItemScope.() -> Unit = { EmptyState("Nothing saved yet", "Tap the heart on any room, playlist, station or film to keep it here", Icons.Outlined.FavoriteBorder) }

/**
 * This draws two things in one list item, in order: an 8dp gap, then DiscoverAdCard. The gap
 * therefore always sits above the card.
 */
val spacerEight: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
    DiscoverAdCard()
}

/**
 * Same pair as spacerEight, but with a 6dp gap above the card.
 */
private val spacerSix: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(6.dp))
    DiscoverAdCard()
}

private val changeNumberButton: @Composable RowScope.() -> Unit = { Text("Change number") }

private val cancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * Draws nothing, for a BoxScope slot that must be filled but should stay empty.
 */
private val emptyContent: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {}

/**
 * Centres a 22dp spinner with a 2dp stroke in a full-width box padded 16dp on every side. That
 * makes the item 16 + 22 + 16 = 54dp tall.
 */
private val progressRow: @Composable LazyItemScope.() -> Unit = { Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp) } }

@JvmField val premiumNotice: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = { Text("Premium is for hosts, creators and VIP members. Apply as a host or get VIP to switch it on.", color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium) }

private val deleteOutlinedButton: @Composable RowScope.() -> Unit = { Text("Delete") }

private val changeOutlinedButton: @Composable RowScope.() -> Unit = { Text("Change") }

private val confirmSetButton: @Composable RowScope.() -> Unit = { Text("Yes, set it") }

private val cancelTextButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

private val cancelConfirmButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

private val doneButton: @Composable RowScope.() -> Unit = { Text("Done") }

private val confirmButton: @Composable RowScope.() -> Unit = { Text("Confirm") }

private val cancelPaymentButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

@JvmField val deleteButton: @Composable RowScope.() -> Unit = { Text("Delete") }

@JvmField val cancelOrderButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

private val cancelRequestButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * Same layout as progressRow: a centred 22dp spinner in a 54dp-tall row. This one is public, so
 * other files can place it.
 */
@JvmField val spinnerRow: @Composable LazyItemScope.() -> Unit = { Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp) } }

private val cancelWalletButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * The literals join into one string of seven lines: a header and six numbered steps separated by
 * \n, which Text renders as line breaks.
 */
private val pricingDisclaimer: @Composable LazyItemScope.() -> Unit = {
    Text(
        "The above listed pricing is suggested by Lumora, the actual pricing may vary among Resellers\n" +
            "1. Choose a package, or enter any amount you want.\n" +
            "2. Choose a reseller. After you place the order you will see their GPay / UPI or bank details.\n" +
            "3. Pay the reseller outside the app through your favourite payment app.\n" +
            "4. Enter the payment reference (UTR) number on your order, so the reseller can verify it.\n" +
            "5. The reseller verifies the payment and sends the QP to your wallet. You can chat with them in the app at any time.\n" +
            "6. Only pay resellers listed here. In case of fraud or suspicious acts, contact Lumora customer service.",
        color = AppColors.TextMuted,
        style = MaterialTheme.typography.bodyMedium)
}

/**
 * The explicit FontWeight.Normal overrides the weight carried by titleMedium. The size and other
 * style values still come from the theme.
 */
private val topUpPackageTitle: @Composable LazyItemScope.() -> Unit = { Text("The Top-up Package You Have Chosen", color = AppColors.TextPrimary, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.titleMedium) }

/**
 * Takes its colour from AppColors.DividerColor rather than the divider's default colour.
 */
private val separatorItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(color = AppColors.DividerColor) }

private val noResellerMessage: @Composable LazyItemScope.() -> Unit = { EmptyState("No reseller available for this pack", "Try a smaller pack, or buy directly in the wallet") }

/**
 * States the same case as noResellerMessage, but as a single bodySmall muted line instead of a
 * full EmptyState block.
 */
private val noResellerOrdersMessage: @Composable LazyItemScope.() -> Unit = { Text("No reseller is taking orders for this pack right now · try a smaller pack, or buy directly in the wallet", color = AppColors.TextMuted, style = MaterialTheme.typography.bodySmall) }

private val yesButton: @Composable RowScope.() -> Unit = { Text("Yes") }

private val noButton: @Composable RowScope.() -> Unit = { Text("No") }
}
