/*
 * Two screens for the "reseller" route, both reporting navigation by passing a route string to a
 * callback instead of navigating themselves. ResellerEntry is static. ResellerDesk keeps every
 * piece of form and request state in remembered MutableStates, loads the desk once when it enters
 * composition, and draws everything past the navigation row from the loaded response. Its buttons
 * build action objects from those shared states and invoke them at once. The shared busy flag
 * disables every action while any request runs. The confirm slot lets an action ask a question
 * before it does its work.
 */
package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.ResellerResponse

/** The web reseller panel the app opens in its own web view. */
private const val RESELLER_WEB = "web?to=/reseller/index.php"

/**
 * Route "reseller" for an account that is not a reseller yet: what the programme is, "Apply"
 * ("apply/reseller" through [onApply]) and the web panel ([onOpenWeb]).
 */
@Composable
fun ResellerEntry(onApply: (Any?) -> Unit, onOpenWeb: (Any?) -> Unit) {
    // The padding is applied after fillMaxSize, so it insets the content inside the full screen,
    // and spacedBy puts 12 dp between the heading, the card and both buttons.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Become a reseller", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        WalletScreens.QxCard {
            WalletScreens.showLabel("Buy QP in bulk at a reseller price, sell it to your customers or as recharge cards, " +
                "and keep the margin. Your distributor supplies your stock.")
        }
        // Both buttons report a destination rather than opening it: Apply passes the
        // "apply/reseller" route and the outlined button passes the web panel path.
        Button(onClick = { onApply("apply/reseller") }, modifier = Modifier.fillMaxWidth()) { Text("Apply") }
        OutlinedButton(onClick = { onOpenWeb(RESELLER_WEB) }, modifier = Modifier.fillMaxWidth()) { Text("Open the reseller panel") }
    }
}

/**
 * Route "reseller" for resellers (level 2 and 3): the month's stock, sales and margin
 * (biz.php?a=reseller&action=state), selling QP to a user, making recharge cards and ordering
 * stock from the distributor ([SubmitAction] 1-3; a sale and new cards are confirmed first, [ActionHandler] 3 / 4). [onIncoming], [onOrders] and [onWeb] open the
 * incoming recharge requests, the order list and the web panel.
 */
@Composable
fun ResellerDesk(onIncoming: (Any?) -> Unit, onOrders: (Any?) -> Unit, onWeb: (Any?) -> Unit) {
    // The scope belongs to this composition, so the requests launched from the buttons below are
    // cancelled when the desk leaves the screen.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A single busy flag is shared by the load and by every action, and each action button's
    // enabled check includes it.
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    // Stays null until the first load answers; until then only the heading, any message and the
    // navigation row are drawn.
    val data = remember { mutableStateOf<ResellerResponse?>(null) }
    // Raw text of the sell, card and order forms; remember keeps it across recompositions but not
    // across a configuration change.
    val who = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val cardQp = remember { mutableStateOf("") }
    val cardN = remember { mutableStateOf("") }
    val orderQp = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    // Sell, Make cards and Cancel order ask first ([ActionHandler] 3 / 4 and [OrderActionTask] 2 put the question and its
    // action here).
    val confirm = remember { mutableStateOf<Pair<String, Function0<*>>?>(null) }
    // The dialog exists only while confirm holds a question and its action. Confirm clears the
    // slot before running the action, so an action that sets a new question is not wiped out
    // afterwards.
    confirm.value?.let { (question, action) ->
        AlertDialog(
            onDismissRequest = { confirm.value = null },
            text = { Text(question) },
            confirmButton = { TextButton(onClick = { confirm.value = null; action() }) { Text("Confirm") } },
            dismissButton = { TextButton(onClick = { confirm.value = null }) { Text("Cancel") } },
        )
    }
    // The desk's load (ChainCoroutine kind 7: runRequest "state").
    LaunchedEffect(Unit, block = ChainCoroutine(scope, busy, message, data, null, 7) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("Reseller", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        // Shows whatever text the load or the last action left in message, such as a result or an
        // error.
        message.value?.let { Text(it, color = AppColors.textSecondary) }
        Row {
            TextButton(onClick = { onIncoming("rr_incoming") }) { Text("Requests") }
            TextButton(onClick = { onOrders("rr_orders") }) { Text("Orders") }
            TextButton(onClick = { onWeb(RESELLER_WEB) }) { Text("Web panel") }
        }
        // Leaves the Column lambda early while the response is missing, so none of the cards,
        // lists or forms below are emitted.
        val r = data.value ?: return@Column
        WalletScreens.QxCard {
            Text("${r.month} · ${r.days_left} days left", color = AppColors.textSecondary)
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // Stock and monthly sales go through formatQp; the goal shows as a percentage and
                // a blank margin shows as "0".
                WalletScreens.showLabeledValue("Stock", formatQp(r.stock))
                WalletScreens.showLabeledValue("Sold", formatQp(r.sold_m))
                WalletScreens.showLabeledValue("Goal", "${r.goal_pct}%")
                WalletScreens.showLabeledValue("Margin", r.margin_m.ifBlank { "0" })
            }
            // The copy button appears only when the server sent a referral link;
            // ResellerCopyAction kind 1 copies that link, while kind 0 below copies the new codes.
            if (r.ref_link.isNotBlank()) TextButton(onClick = { ResellerCopyAction(context, r, 1)() }) { Text("Copy my link") }
        }
        // What the reseller keeps on each sale (StyledTextContent restarts it).
        YourMarginSection(r.margin_pct, r.margin_on_cost_pct, AppColors.accent.value.toLong(), AppColors.success.value.toLong(), AppColors.textSecondary.value.toLong(), "Your margin", r.margin_m, r.margin_1k, androidx.compose.runtime.currentComposer, 0)
        // The desk's lists (ResellerCardContent2 kinds): stock, orders, supplies, price guide, customers, sales.
        val list = remember { mutableStateOf(4) }
        // The row scrolls sideways so all six list tabs fit on a narrow screen.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // The tab order differs from the kind numbers; list starts at 4, so Stock is selected
            // when the data first arrives, and the selected tab is drawn in bold.
            listOf(4 to "Stock", 0 to "Orders", 1 to "Supplies", 2 to "Prices", 3 to "Customers", 5 to "Sales").forEach { (kind, label) ->
                TextButton(onClick = { list.value = kind }) { Text(label, fontWeight = if (list.value == kind) FontWeight.Bold else FontWeight.Normal) }
            }
        }
        // A fresh ResellerCardContent2 for the loaded response and selected kind is built and
        // invoked on each recomposition.
        ResellerCardContent2(r, list.value).invoke(Unit)
        SectionTitle("Sell QP", Modifier)
        // Trimming on every keystroke drops a trailing space as soon as it is typed, so "ab "
        // becomes "ab" and the field never holds a space.
        OutlinedTextField(who.value, { who.value = it.trim() }, label = { Text("Username or ID") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Only digits are kept, so pasting "1,000" leaves "1000".
        OutlinedTextField(amount.value, { amount.value = it.filter(Char::isDigit) }, label = { Text("QP") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // ActionHandler kind 3 takes the amount first and the recipient second, and Sell stays
        // disabled until both fields hold text and no request is running.
        Button(onClick = { ActionHandler(scope, amount, who, busy, message, data, confirm, 3)() }, enabled = !busy.value && who.value.isNotBlank() && amount.value.isNotBlank()) { Text("Sell") }
        SectionTitle("Recharge cards", Modifier)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each field takes weight 1f, so the two card fields split the row equally.
            OutlinedTextField(cardQp.value, { cardQp.value = it.filter(Char::isDigit) }, label = { Text("QP per card") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(cardN.value, { cardN.value = it.filter(Char::isDigit) }, label = { Text("Cards") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        // Kind 4 receives the per-card QP and the card count in the two text slots that kind 3
        // uses for the amount and the recipient.
        Button(onClick = { ActionHandler(scope, cardQp, cardN, busy, message, data, confirm, 4)() }, enabled = !busy.value && cardQp.value.isNotBlank() && cardN.value.isNotBlank()) { Text("Make cards") }
        // The codes from the latest response are listed one per line, with one button to copy them
        // all.
        if (r.new_codes.isNotEmpty()) {
            r.new_codes.forEach { Text(it, color = AppColors.textPrimary) }
            TextButton(onClick = { ResellerCopyAction(context, r, 0)() }) { Text("Copy codes") }
        }
        SectionTitle("Order stock", Modifier)
        // The price line appears only when the server sent a buy price; the minimum order goes
        // through formatQp.
        if (r.price_buy_1k.isNotBlank()) Text("₹${r.price_buy_1k} per 1,000 QP · minimum ${formatQp(r.min_order)} QP", color = AppColors.textSecondary)
        OutlinedTextField(orderQp.value, { orderQp.value = it.filter(Char::isDigit) }, label = { Text("QP") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // The note is cut to 200 characters, so longer pasted text is truncated.
        OutlinedTextField(note.value, { note.value = it.take(200) }, label = { Text("Note") }, modifier = Modifier.fillMaxWidth())
        // SubmitAction kind 3 receives the order quantity and the note; only the quantity must be
        // non-blank to enable Order.
        Button(onClick = { SubmitAction(orderQp, note, scope, busy, message, data, 3)() }, enabled = !busy.value && orderQp.value.isNotBlank()) { Text("Order") }
        // The pending order can be withdrawn: OrderActionTask kind 2 asks first, its ActionTask kind 9 sends cancel_order.
        r.pending_order?.let { o ->
            Text("Pending order #${o.id} · ${formatQp(o.qp)} QP · ${o.price}", color = AppColors.textSecondary)
            // Like every other action button, Cancel order stays disabled while busy is set.
            TextButton(onClick = { OrderActionTask(o, scope, busy, message, data, confirm, 2)() }, enabled = !busy.value) { Text("Cancel order") }
        }
    }
}
