/*
 * Renders one of thirty small composable bodies, chosen by the integer variant fixed when the
 * instance is built. The bodies are icons, labels, dialog text and one icon-over-label column.
 * invoke first checks the change bits and may skip the whole group. Otherwise it wraps the chosen
 * body in a composable lambda and runs it on the caller's composer. The companion holds one shared
 * instance per variant from 0 to 29, so callers pass ready-made content slots rather than building
 * new objects.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

/**
 * The variant never changes after construction, so a given instance always draws the same body.
 */
class PaymentScreenContent(val variant: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, ck: Int) {
        // Nothing changed since the last composition: skip this group
        if ((ck and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        // Inside the lambda the composable calls below are legal. Passing 0 as the changed flags
        // means the lambda never skips on its own.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
        when (variant) {
            // All four of these variants draw the identical icon at default size with no content
            // description.
            0, 1, 2, 3 -> Icon(leadingIcon(), null, tint = AppColors.primary)
            4 -> Icon(profileIcon(), null, tint = AppColors.primary)
            // The 44 dp size is shared with variant 11.
            5 -> Icon(placeholderIcon(), null, modifier = Modifier.size(44.dp), tint = AppColors.primary)
            // Emits nothing, so the slot that receives this content stays empty.
            6 -> Unit
            7 -> Text("Delete this post?")
            8 -> Text("It disappears from your profile and every feed. This cannot be undone.")
            9 -> Unit
            10 -> Text("Report post")
            11 -> Icon(withdrawIcon(), null, modifier = Modifier.size(44.dp), tint = AppColors.primary)
            // Stacks a 20 dp accent icon, a 4 dp gap and a semibold label, filling the available
            // width.
            12 -> Column(modifier = Modifier.fillMaxWidth()) {
                Icon(amountIcon(), null, modifier = Modifier.size(20.dp), tint = AppColors.accent)
                Spacer(Modifier.height(4.dp))
                Text(
                    "Custom amount",
                    color = AppColors.accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            13 -> Text("Payment reference / UTR (usually 12 digits)")
            // Unlike most icons here, this one carries a content description for accessibility
            // services.
            14 -> Icon(copyIcon(), contentDescription = "Copy", modifier = Modifier.size(20.dp), tint = AppColors.accent)
            15 -> Text("Account holder name *")
            16 -> Text("Exactly as your bank shows it")
            17 -> Text("Account number *")
            18 -> Text("Bank name *")
            19 -> Text("UPI ID (e.g. name@okaxis)")
            20 -> Text("Note for buyers (optional)")
            21 -> Text("Custom amount")
            22 -> Text("QP amount")
            23 -> Text("6-digit code")
            24 -> Text("E-mail")
            25 -> Icon(backIcon(), contentDescription = "Back", tint = AppColors.muted)
            26 -> Icon(closeIcon(), null, tint = AppColors.accent)
            27 -> Text("Sign in with your fingerprint?")
            // Any variant outside 0..28, including 29 or a negative value, reaches the else branch
            // below.
            28 -> Text("Date of birth")
            else -> Text("Save your recovery codes")
        }
        }
        // The body runs with the caller's composer (a class can't implement a composable function type).
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(c, 0)
    }

    /**
     * What each instance renders depends only on its number in the when above, not on the property
     * name. For example, variant 5 draws the 44 dp placeholder icon and variant 6 draws nothing.
     */
    companion object {
        val iconAContent: PaymentScreenContent = PaymentScreenContent(0)
        val iconBContent: PaymentScreenContent = PaymentScreenContent(1)
        val iconCContent: PaymentScreenContent = PaymentScreenContent(2)
        val iconDContent: PaymentScreenContent = PaymentScreenContent(3)
        val profileIconContent: PaymentScreenContent = PaymentScreenContent(4)
        val amountRowContent: PaymentScreenContent = PaymentScreenContent(5)
        val emptyStateContent: PaymentScreenContent = PaymentScreenContent(6)
        val deleteDialogTitle: PaymentScreenContent = PaymentScreenContent(7)
        val deleteDialogBody: PaymentScreenContent = PaymentScreenContent(8)
        val spacerContent: PaymentScreenContent = PaymentScreenContent(9)
        val reportPostLabel: PaymentScreenContent = PaymentScreenContent(10)
        val withdrawRowContent: PaymentScreenContent = PaymentScreenContent(11)
        val amountInputContent: PaymentScreenContent = PaymentScreenContent(12)
        val paymentReferenceLabel: PaymentScreenContent = PaymentScreenContent(13)
        val copyLabel: PaymentScreenContent = PaymentScreenContent(14)
        val accountHolderLabel: PaymentScreenContent = PaymentScreenContent(15)
        val bankAccountNoteLabel: PaymentScreenContent = PaymentScreenContent(16)
        val accountNumberLabel: PaymentScreenContent = PaymentScreenContent(17)
        val bankNameLabel: PaymentScreenContent = PaymentScreenContent(18)
        val upiIdLabel: PaymentScreenContent = PaymentScreenContent(19)
        val buyersNoteLabel: PaymentScreenContent = PaymentScreenContent(20)
        val customAmountLabel: PaymentScreenContent = PaymentScreenContent(21)
        val qpAmountLabel: PaymentScreenContent = PaymentScreenContent(22)
        val codeLabel: PaymentScreenContent = PaymentScreenContent(23)
        val emailLabel: PaymentScreenContent = PaymentScreenContent(24)
        val backButton: PaymentScreenContent = PaymentScreenContent(25)
        val closeIconContent: PaymentScreenContent = PaymentScreenContent(26)
        val fingerprintPrompt: PaymentScreenContent = PaymentScreenContent(27)
        val dateOfBirthLabel: PaymentScreenContent = PaymentScreenContent(28)
        /**
         * 29 has no branch of its own and is served by else.
         */
        val recoveryCodesLabel: PaymentScreenContent = PaymentScreenContent(29)
    }
}
