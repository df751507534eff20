/*
 * Builds the contents of two settings-style cards inside a Compose Column: a stock-order card and
 * a security card. Each public constructor fixes the card kind and packs its inputs into generic
 * slots. The order payload or user state goes in target, the action callback or Context goes in
 * owner, and the Boolean slot holds either the distributor flag or biometric availability. invoke
 * reads kind, casts those slots back and draws the matching layout. The caller owns the
 * MutableState flags passed in and shares them with the remembered action objects, so sendingState
 * and toggleState flipped by those actions disable buttons here on the next recomposition.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.Me
import app.ui.ActionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Card contents. Kind 0 is the stock-order card: blocked notice (parent chain missing),
 * pending order with PaymentSection (distributors), pending note, or the ordering form.
 * Kind 1 is the security card: two-step verification, fingerprint sign-in and e-mail.
 */
class StockOrderCards private constructor(
    private val kind: Int,
    private val target: Any,
    private val isDistributor: Boolean,
    private val owner: Any,
    private val handler: CoroutineScope,
    private val sendingState: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>,
    private val fingerprintEnabled: MutableState<Boolean>,
    private val textState: MutableState<String>
) {
    /**
     * Stock-order card (kind 0): payload becomes target and onAction becomes owner, so invoke must
     * cast them back in that same pairing.
     */
    constructor(
        payload: DistributorResponse,
        isDistributor: Boolean,
        onAction: Function1<*, *>,
        handler: CoroutineScope,
        sendingState: MutableState<Boolean>,
        toggleState: MutableState<Boolean>,
        fingerprintEnabled: MutableState<Boolean>,
        textState: MutableState<String>
    ) : this(0, payload, isDistributor, onAction, handler, sendingState, toggleState, fingerprintEnabled, textState)

    /**
     * Security card (kind 1): the user state is stored as target, the Context as owner, and
     * biometricAvailable reuses the isDistributor slot.
     */
    constructor(
        user: MutableState<Me?>,
        sendingState: MutableState<Boolean>,
        toggleState: MutableState<Boolean>,
        context: Context,
        handler: CoroutineScope,
        biometricAvailable: Boolean,
        fingerprintEnabled: MutableState<Boolean>,
        textState: MutableState<String>
    ) : this(1, user, biometricAvailable, context, handler, sendingState, toggleState, fingerprintEnabled, textState)

    /**
     * Must be called from inside a Column, because the pack buttons and text columns use weight,
     * which is only available through the passed ColumnScope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            when (kind) {
                0 -> {
                    // These casts hold only because the kind 0 constructor is the sole way to get
                    // kind 0 with these argument types.
                    val payload = target as DistributorResponse
                    val onAction = owner as Function1<*, *>
                    val pending = payload.pending_order
                    // Branch order matters: the blocked notice appears only when there is no
                    // pending order. A non-distributor with a pending order gets the plain note
                    // rather than PaymentSection. Only the case with no pending order and no block
                    // reaches the order form.
                    if (pending == null && isDistributor && payload.parent_missing.isNotEmpty()) {
                        OrderBlockedNotice(
                            label = "@${payload.supplier?.username ?: "your Country Distributor"}",
                            roleName = "Country Distributor",
                            parentMissing = payload.parent_missing,
                            onContact = remember(payload, onAction) { SupplierClickAction(payload, onAction, 0) }
                        )
                    } else if (pending != null && isDistributor) {
                        // Both handlers are remembered with pending as a key, so a new pending
                        // order object rebuilds them rather than reusing ones bound to the old
                        // order.
                        PaymentSection(
                            pending,
                            payload.parent_payinfo,
                            "Country Distributor",
                            sendingState.value,
                            remember(handler, pending) {
                                ActionHandler(pending, handler, sendingState, toggleState, fingerprintEnabled, 3)
                            },
                            remember(pending, handler) {
                                OrderDialogAction(pending, handler, sendingState, toggleState, fingerprintEnabled, textState, 1)
                            },
                            onContact = remember(payload, onAction) { SupplierClickAction(payload, onAction, 1) }
                        )
                    } else if (pending != null) {
                        // Plain status line for a pending order, built from its formatted QP, its
                        // price and the relative time since it was sent.
                        val qpLabel = formatQp(pending.qp)
                        val money = pending.price
                        val sentLabel = timeAgo(pending.at)
                        Text(
                            "Pending: $qpLabel QP for $money · sent $sentLabel. " +
                                "Pay ExampleCo by bank / UPI / PayPal and quote your username; the QP " +
                                "lands in your Trade Stock once payment is confirmed.",
                            color = PendingTextColor,
                            fontSize = 12.sp
                        )
                    } else {
                        // ──── Place-order form ────
                        val qpInput = remember { mutableStateOf(payload.min_order.toString()) }
                        // Both form fields are remembered without keys, so they survive
                        // recomposition but keep any typed value even if a new payload arrives.
                        // qpInput starts at min_order.
                        val noteInput = remember { mutableStateOf("") }

                        // Package buttons are shown only when the payload offers packages. With
                        // none, the user relies on typing an amount.
                        if (payload.packages.isNotEmpty()) {
                            Text(
                                "Choose a package",
                                modifier = Modifier.padding(bottom = 6.dp),
                                color = SectionLabelColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // Packages are laid out two per row. For example, 5 packages become
                            // rows of 2, 2 and 1.
                            payload.packages.chunked(2).forEach { pair ->
                                Row(
                                    modifier = Modifier.padding(bottom = 6.dp),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                ) {
                                    // A pack shows as selected when the text field holds exactly
                                    // its qp as a string. Typing "1000" selects a 1000 pack, but
                                    // "01000" selects none.
                                    pair.forEach { p ->
                                        QpPackButton(
                                            qpLabel = "${formatQp(p.qp)} QP",
                                            price = p.price,
                                            selected = qpInput.value == p.qp.toString(),
                                            enabled = p.enabled,
                                            modifier = Modifier.weight(1f),
                                            onClick = remember(p) { PackSelectAction(p, qpInput, 0) },
                                        )
                                    }
                                    // A lone button in the last row gets a matching weighted
                                    // Spacer, so it keeps half the row width instead of stretching
                                    // across it.
                                    if (pair.size == 1) Spacer(Modifier.weight(1f))
                                }
                            }
                            // The minimum-order note appears only under the package grid. When
                            // there are no packages, the placeholder of the typed field states the
                            // minimum instead.
                            BlockMessage(
                                "Stock orders start at ${formatQp(payload.min_order)} " +
                                    "QP (${payload.min_order_price})."
                            )
                        }

                        // Each keystroke goes through QpTextUpdater into qpInput, which in turn
                        // drives pack selection, the total and the button state.
                        InputField(
                            value = qpInput.value,
                            onValueChange = remember { QpTextUpdater(0, qpInput) },
                            placeholder = "Or type a QP amount · minimum ${formatQp(payload.min_order)}",
                            keyboardType = KeyboardType.Number
                        )
                        // The total is p_dist times the parsed QP, shown to two decimals. With
                        // p_dist 0.012 and input "2500" it shows 30.00. Any non-numeric or empty
                        // input counts as 0 and shows 0.00.
                        BlockMessage(
                            "Price ${payload.price_buy_1k} per 1,000 QP · total " +
                                "$${"%.2f".format(payload.p_dist * (qpInput.value.toLongOrNull() ?: 0L))}."
                        )
                        // The note field shares the updater class with the QP field but passes a
                        // different mode number and its own state.
                        InputField(
                            value = noteInput.value,
                            onValueChange = remember { QpTextUpdater(1, noteInput) },
                            placeholder = "Note (optional)"
                        )
                        // Reading sendingState here both chooses the label and disables the
                        // button, so one read keeps the two in step.
                        val sendingBtn = sendingState.value
                        val label = when {
                            sendingBtn -> "Sending…"
                            isDistributor -> "Send order to my Country Distributor"
                            else -> "Send order to ExampleCo"
                        }
                        // Keyed only on handler. The field states it captures are themselves
                        // remembered, so the same instances stay valid across recompositions.
                        val onClick = remember(handler) {
                            SubmitAction2(qpInput, noteInput, handler, sendingState, toggleState, fingerprintEnabled, 0)
                        }
                        // Sending is allowed only while no send is running and the typed QP
                        // reaches min_order. With min_order 1000, "999" or an empty field keeps it
                        // disabled.
                        ActionButton(
                            text = label, onClick = onClick,
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            enabled = !sendingBtn && (qpInput.value.toLongOrNull() ?: 0L) >= payload.min_order
                        )
                    }
                }
                else -> {
                    // Any kind other than 0 draws the security card. The user arrives as
                    // MutableState but is read only through State.
                    @Suppress("UNCHECKED_CAST")
                    val user = target as State<Me?>
                    val context = owner as Context
                    // The kind 1 constructor stores biometric availability in the isDistributor
                    // slot, so it is renamed here for clarity.
                    val biometricAvailable = isDistributor
                    Text("Security", style = MaterialTheme.typography.titleSmall)

                    // Two-step verification row
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text("Two-step verification", style = MaterialTheme.typography.bodyMedium)
                            // Only totp_enabled equal to 1 reads as on. A null user or a null
                            // field falls back to 0 and shows the off text.
                            Text(
                                if ((user.value?.totp_enabled ?: 0) == 1)
                                    "On · an authenticator code is asked at every password sign-in"
                                else
                                    "Off · Google Authenticator or Authy, no SMS needed",
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // Enabled only while toggleState is false, so this row is locked while a
                        // toggle operation is in progress.
                        v0.z1_2.f(
                            onClick = remember { StateClickAction(1, sendingState) },
                            enabled = !toggleState.value,
                            content = { TwoStepButtonLabel(user) }
                        )
                    }

                    // Fingerprint sign-in row
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text("Fingerprint sign-in", style = MaterialTheme.typography.bodyMedium)
                            // Missing biometrics take precedence: the unavailable text shows even
                            // if fingerprintEnabled is still true.
                            val fingerprintLine = if (!biometricAvailable) {
                                "No fingerprint or face lock set up on this phone"
                            } else if (fingerprintEnabled.value) {
                                "On · \"Continue as @${user.value?.username}\" on the first screen"
                            } else {
                                "Off · sign in with one touch on this phone"
                            }
                            Text(
                                fingerprintLine,
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // The switch displays fingerprintEnabled and can be used only when
                        // biometrics exist and no toggle is running. Its handler is rebuilt when
                        // the user state, context or scope changes.
                        SettingSwitch(
                            fingerprintEnabled.value,
                            remember(user, context, handler) {
                                ActionHandler(context, handler, user, fingerprintEnabled, toggleState, 7)
                            },
                            biometricAvailable && !toggleState.value
                        )
                    }

                    // E-mail row
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text("E-mail", style = MaterialTheme.typography.bodyMedium)
                            // A null user or null e-mail becomes an empty string, so the suffix
                            // check below still has a value to test.
                            val email = user.value?.email ?: ""
                            // Addresses ending in the fixed phone suffix count as having no real
                            // e-mail, and the row prompts the user to add one.
                            val emailLine = if (email.endsWith("@phone.example")) {
                                "No e-mail yet · add one for password recovery"
                            } else {
                                // A missing email_verified value counts as verified, so only an
                                // explicit value other than 1 shows not verified.
                                email + if ((user.value?.email_verified ?: 1) == 1) " · verified" else " · not verified"
                            }
                            Text(
                                emailLine,
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // Like the two-step row, this button is locked while toggleState is true.
                        // It hands textState to its click action.
                        v0.z1_2.f(
                            onClick = remember { StateClickAction(2, textState) },
                            enabled = !toggleState.value,
                            content = { EmailButtonLabel() }
                        )
                    }
                }
            }
        }
    }
}
