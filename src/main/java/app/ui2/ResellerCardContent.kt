/*
 * Renders one of two reseller card bodies from a single class. The private constructor stores a
 * case number and untyped payload slots, and each public constructor fixes the case and decides
 * what each slot holds. The invoke operator is called with the card's column scope and routes case
 * 0 to the appoint form and every other case to the payment section. Each render method casts the
 * slots back to the types its constructor stored. Loading and paid flags are MutableState objects
 * owned by the caller, read here to label, enable or hide buttons and passed on to the callbacks.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.RrDetail
import com.talvovia.app2.data.RrOrderDetail
import kotlinx.coroutines.CoroutineScope
import app.ui2.AppColors.TextPrimary
import app.ui2.AppColors.TextSecondary
import app.ui2.AppColors.TextMuted

/**
 * Card content for the reseller screens:
 *
 *   case 0 → renderDistributorContent()  (appoint a reseller / sub-distributor by username or ID)
 *   case 1 → renderRrContent()           (pay the reseller: payment details + "I've paid" button)
 */
class ResellerCardContent private constructor(
    private val caseId: Int,
    private val isReseller: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val paidState: MutableState<Boolean>,
    private val details: Any,
    private val target: Any,
    private val form: Any
) {

    /**
     * Case 0: the coroutine scope goes into the target slot and the form state into the form slot,
     * which is what renderDistributorContent casts them back to.
     */
    constructor(
        details: DistributorResponse,
        isReseller: Boolean,
        scope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        paidState: MutableState<Boolean>,
        form: MutableState<*>
    ) : this(0, isReseller, loadingState, paidState, details, scope, form)

    /**
     * Case 1: the target slot holds the RrDetail and the form slot holds the clipboard manager,
     * matching the casts in renderRrContent and payInfoSection.
     */
    constructor(
        details: RrOrderDetail,
        isReseller: Boolean,
        target: RrDetail,
        clipboard: androidx.compose.ui.platform.ClipboardManager,
        loadingState: MutableState<Boolean>,
        paidState: MutableState<Boolean>
    ) : this(1, isReseller, loadingState, paidState, details, target, clipboard)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only caseId 0 takes the distributor branch, so any other value renders the payment
        // section.
        if (caseId == 0) renderDistributorContent()
        else renderRrContent()
    }

    @Composable
    private fun renderDistributorContent() {
        val dist = details as DistributorResponse
        // Remembered so typed text survives recomposition; it starts empty whenever this content
        // enters composition.
        val username = remember { mutableStateOf("") }
        // Remembered without keys, so one callback instance keeps writing into the same username
        // state across recompositions.
        val onUsernameChange = remember { InputFilterCallback(28, username as MutableState<Any?>) }
        InputField(
            username.value,
            { onUsernameChange(it) },
            "Username or ID" + (if (!dist.territory.isBlank()) " · must be in " + dist.territory else "")
        )
        HintText(
            if (isReseller)
                "Resellers buy stock only from you and sell only to users. You can release them any time."
            else
                "Sub-Distributors buy stock only from you and supply their own Resellers. They never sell to users."
        )
        // The label follows the shared loading flag, so it changes as soon as the caller's loading
        // state changes.
        val appointLabel = if (isLoading(loadingState)) "Appointing…" else "Appoint"
        val scope = target as CoroutineScope
        // Keyed on scope, so a new callback is built only when the scope instance changes; it is
        // given the username, both shared states and the form state.
        val onAppoint = remember(scope) {
            FpsPolicyCallback(username, scope, loadingState, paidState, form as MutableState<*>, 2) as () -> Unit
        }
        PrimaryButton(
            appointLabel,
            onAppoint,
            Modifier.fillMaxWidth().padding(top = 8.dp),
            !loadingState.value && !username.value.isBlank()
        )
    }

    @Composable
    private fun renderRrContent() {
        val dial = target as RrDetail
        val clipboard = form as androidx.compose.ui.platform.ClipboardManager
        Text(
            "1 · Pay the reseller",
            color = TextPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(8.dp))
        payInfoSection(dial, clipboard)
    }

    @Composable
    private fun payInfoSection(dial: RrDetail, clipboard: androidx.compose.ui.platform.ClipboardManager) {
        val r = details as RrOrderDetail
        val pay = r.payinfo
        // Payment rows need both a reseller card and non-null payinfo; if either is missing the
        // fallback message is shown instead.
        if (isReseller && pay != null) {
            // Each field is shown only when non-null and not blank. Copyable fields get a
            // clipboard action remembered per clipboard and value, each with its own trailing
            // number and the shared loading state.
            pay.upi_id?.takeIf { it.isNotBlank() }?.let {
                val onCopy = remember(clipboard, it) { @Suppress("UNCHECKED_CAST") (CopyToClipboardAction(clipboard, it, loadingState, 0) as () -> Unit) }
                CopyableRow("UPI / GPay", it, onCopy)
            }
            pay.holder_name?.takeIf { it.isNotBlank() }?.let { WalletScreens.showLabeledValue("Name", it) }
            pay.account_no?.takeIf { it.isNotBlank() }?.let {
                val onCopy = remember(clipboard, it) { @Suppress("UNCHECKED_CAST") (CopyToClipboardAction(clipboard, it, loadingState, 1) as () -> Unit) }
                CopyableRow("Account no.", it, onCopy)
            }
            pay.ifsc?.takeIf { it.isNotBlank() }?.let {
                val onCopy = remember(clipboard, it) { @Suppress("UNCHECKED_CAST") (CopyToClipboardAction(clipboard, it, loadingState, 2) as () -> Unit) }
                CopyableRow("IFSC", it, onCopy)
            }
            pay.bank_name?.takeIf { it.isNotBlank() }?.let { WalletScreens.showLabeledValue("Bank", it) }
            pay.note?.takeIf { it.isNotBlank() }?.let {
                Text(
                    it,
                    Modifier.padding(top = 4.dp),
                    color = TextSecondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        } else {
            Text(
                "This reseller has not added payment details yet. Ask them for their GPay / UPI or bank details in chat.",
                color = TextMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The same suggested amount, formatted by formatInr, appears in this hint and in the paid
        // button label.
        val pending = "Pay about ₹${formatInr(dial.suggest_inr)} (confirm the exact amount with the reseller)."
        Text(
            pending,
            Modifier.padding(top = 6.dp),
            color = TextSecondary,
            style = MaterialTheme.typography.labelSmall
        )
        // The paid button is hidden once paidState is true, and it reappears only if the caller
        // sets the flag back to false.
        if (!paidState.value) {
            Spacer(Modifier.height(10.dp))
            // Remembered without keys, so the same action over paidState is reused across
            // recompositions.
            val onPaid = remember { StateResetAction2(25, paidState) }
            ActionButton("I've paid ₹${formatInr(dial.suggest_inr)}", isReseller, Modifier.fillMaxWidth(), onPaid)
        }
    }
}
