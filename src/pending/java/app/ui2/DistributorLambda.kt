/*
 * Builds Compose pieces for the chat and distributor screens: an options sheet for a
 * direct-message thread, lists of network members and reseller orders, the sub-distributor
 * appointment status, and a sheet for boosting a post. Apart from the per-order payment tick,
 * these functions keep no state of their own. They read and write MutableState holders the caller
 * owns, such as busy, error and message or notice, so the surrounding screen sees every change.
 * Taps are passed on, with those holders, to threadAction, rejectOrder, verifyAppointment,
 * boostPost or the caller's callbacks. The reload counter is only passed through here and never
 * changed.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.StockOrder
import com.talvovia.app2.data.SubDistributorResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Toggle rows act at once through threadAction, while clear and delete only fill confirm with a
 * key and the thread. Acting on that pair is left to whatever reads confirm.
 */
@Composable
fun ColumnScope.DmThreadOptionsSheet(
    thread: DmThread,
    scope: CoroutineScope,
    context: Context,
    sheetThread: MutableState<DmThread?>,
    threads: MutableState<List<DmThread>>,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
    notice: MutableState<String?>,
    confirm: MutableState<Pair<String, DmThread>?>
) {
    // The 24 dp bottom padding leaves space below the Delete row at the foot of the sheet.
    Column(Modifier.padding(bottom = 24.dp)) {
        Row(
            Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header names the chat partner, so the user can see which thread the options
            // below apply to.
            Avatar(thread.peer.avatar, thread.peer.name, 36)
            Spacer(Modifier.width(10.dp))
            Text(
                thread.peer.name,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // icon, label and action key for each toggle
        listOf<Triple<ImageVector, String, String>>(
            Triple(
                if (thread.pinned) s0.h_2.p() else s0.d_2.p(),
                if (thread.pinned) "Unpin chat" else "Pin chat",
                if (thread.pinned) "unpin" else "pin"
            ),
            Triple(
                if (thread.muted) s0.e_2.v() else s0.c_2.s(),
                if (thread.muted) "Unmute notifications" else "Mute notifications",
                if (thread.muted) "unmute" else "mute"
            ),
            Triple(
                if (thread.favourite) s0.g_2.o() else Icons.Outlined.FavoriteBorder,
                if (thread.favourite) "Remove from favourites" else "Add to favourites",
                if (thread.favourite) "unfav" else "fav"
            ),
            Triple(
                s0.g_2.l(),
                if (thread.archived) "Unarchive chat" else "Archive chat",
                if (thread.archived) "unarchive" else "archive"
            )
        ).forEach { (icon, label, key) ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Each key is chosen from the thread's current flag, so a tap always
                        // requests the opposite state.
                        threadAction(key, thread, sheetThread, threads, scope, context, error, busy, notice)
                    }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative, and the label text next
                // to it carries the meaning.
                Icon(icon, null, Modifier.size(22.dp), tint = TextMain)
                Spacer(Modifier.width(14.dp))
                Text(label, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
        // Unlike the toggles, this row does not call threadAction, so nothing is cleared until the
        // confirmation is accepted.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable {
                    // The options sheet is closed before the confirmation is set, so the two never
                    // show at once; the confirmation keeps the action key and the thread.
                    sheetThread.value = null
                    // The key "clear" is paired with the thread, so the confirmation still has its
                    // target after sheetThread has been set to null.
                    confirm.value = "clear" to thread
                }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Outlined.CleaningServices, null, Modifier.size(22.dp), tint = TextMain)
            Spacer(Modifier.width(14.dp))
            Text("Clear chat", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .clickable {
                    // Same order as for clearing: close the sheet first, then ask for confirmation
                    // of the delete.
                    sheetThread.value = null
                    confirm.value = "delete" to thread
                }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the delete row uses the Danger colour, for both its icon and its text, which
            // sets it apart from the reversible toggles.
            Icon(Icons.Outlined.Delete, null, Modifier.size(22.dp), tint = Danger)
            Spacer(Modifier.width(14.dp))
            Text("Delete chat", color = Danger, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Draws one ListRow per member of response.network. Each row shows the member's stock, sales over
 * 30 days and supplied totals, with NetworkMemberActions as the trailing content.
 * NetworkMemberActions gets the shared busy, target, message and error holders, so actions on one
 * member can affect the whole card.
 */
@Composable
fun ColumnScope.DistributorNetworkCard(
    response: DistributorResponse,
    label: String,
    onMemberAction: (Person) -> Unit,
    role: String,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    target: MutableState<Person?>,
    message: MutableState<String?>,
    error: MutableState<String?>
) {
    // With no members only the hint shows; the loop below then draws nothing.
    if (response.network.isEmpty()) {
        // label is inserted as given; for example, "Resellers" gives "No Resellers yet. Appoint
        // one above."
        Hint("No $label yet. Appoint one above.")
    }
    // Level example: with response.level 3, a member at level 2 gets no warning, and a member at
    // level 1 gets " · ⚠ Reseller · wrong level…". A member at level 7 gets "?" as the name, and a
    // member at level 0 never gets a warning, because the check requires a level above 0.
    response.network.forEach { person ->
        // members are expected exactly one level below this account
        val levelWarning = if (person.level > 0 && person.level != response.level - 1) {
            // Index 0..3 maps a level to its name; getOrElse shows "?" for a level outside that
            // range instead of throwing.
            val levels = listOf("user", "Reseller", "Sub-Distributor", "Country Distributor")
            " · ⚠ ${levels.getOrElse(person.level) { "?" }} · wrong level, ask Tradewise support"
        } else {
            ""
        }
        // When present, the level warning comes directly after the username in the subtitle, ahead
        // of the stock figures.
        ListRow(
            { PersonAvatar(person) },
            person.name,
            "@${person.username}$levelWarning · stock ${formatGroupedNumber(person.stock)} · sold ${formatGroupedNumber(person.sold30)} in 30 d · supplied ${formatGroupedNumber(person.supplied)}",
            trailing = {
                NetworkMemberActions(onMemberAction, person, role, scope, busy, target, message, error)
            }
        )
    }
}

/**
 * Lists response.reseller_orders with Send, Reject and Open buttons. Send only stores the order in
 * sendTarget, and the stock transfer starts wherever that state is read. Reject calls rejectOrder
 * directly with the shared busy, message, error and reload holders.
 */
@Composable
fun ColumnScope.ResellerOrdersCard(
    response: DistributorResponse,
    label: String,
    scope: CoroutineScope,
    onOpenOrder: (StockOrder) -> Unit,
    busy: MutableState<Boolean>,
    sendTarget: MutableState<StockOrder?>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    reload: MutableState<Int>
) {
    // This hint and the password hint below are independent, so both show when there are no orders
    // and no PIN has been set.
    if (response.reseller_orders.isEmpty()) {
        Hint("No open orders. Your $label order from their Partner Center, pay you and enter the payment reference.")
    }
    // Shown independently of the order list, so it appears even when there are no open orders.
    if (!response.pin_set) {
        Hint("Set your 6-digit payment password first (Set up, above) · it is needed to send stock.")
    }
    response.reseller_orders.forEach { order ->
        Column(Modifier.padding(vertical = 6.dp)) {
            // Subtitle example: a submitted order with pay_ref R7 ends in " · ref R7". Any other
            // status, not only a pending one, ends in " · waiting for their payment".
            ListRow(
                { OrderBadge(order) },
                "#${order.id} · @${order.username} · ${formatGroupedNumber(order.qp)} QP",
                "${order.price} · ${formatTime(order.at)}" +
                    if (order.status == "submitted") " · ref ${order.pay_ref}" else " · waiting for their payment"
            )
            // Keyed on order.id so the tick resets when a different order lands in this slot of
            // the loop, rather than carrying over to it.
            val paymentFound = remember(order.id) { mutableStateOf(false) }
            // The checkbox appears only for submitted orders, since only those carry a payment
            // reference to check.
            if (order.status == "submitted") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The tick stays in this composable and is never sent anywhere. Its only
                    // effect is to enable the Send button.
                    Checkbox(checked = paymentFound.value, onCheckedChange = { paymentFound.value = it })
                    Text(
                        "I found ref ${order.pay_ref} for ${order.price} in my bank / UPI",
                        Modifier.weight(1f),
                        fontSize = 12.sp
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (order.status == "submitted") {
                    // Send needs all three of: the payment ticked, busy false and pin_set true.
                    // For example, a ticked order still stays disabled while pin_set is false.
                    Button(
                        onClick = { sendTarget.value = order },
                        enabled = paymentFound.value && !busy.value && response.pin_set,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Brand, contentColor = TextMain),
                        contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)
                    ) {
                        SendStockLabel(order)
                    }
                }
                // Reject is offered for every order, submitted or still waiting for payment.
                OutlinedButton(
                    onClick = { rejectOrder(order, scope, busy, message, error, reload) },
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
                    content = DistributorLabels.reject
                )
                // Open order is offered for every order and hands it to the caller unchanged.
                OutlinedButton(
                    onClick = { onOpenOrder(order) },
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
                    content = DistributorLabels.openOrder
                )
            }
        }
    }
}

/**
 * Everything here depends on response.parent: with a parent the user sees the chain, status and
 * actions, and without one a single hint. status and verification are separate parameters and are
 * not read from response.
 */
@Composable
fun ColumnScope.SubDistributorAppointmentCard(
    response: SubDistributorResponse,
    status: String?,
    verification: String,
    onOpenParent: (Person) -> Unit,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    reload: MutableState<Int>
) {
    // Copying parent to a local lets the null check smart-cast it to non-null for the whole
    // branch, including the onOpenParent lambda.
    val parent = response.parent
    if (parent != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Breadcrumb from the top of the chain down; only the "You" pill is highlighted.
            listOf("Tradewise", "@${parent.username}", "You", "Resellers").forEachIndexed { index, crumb ->
                if (index > 0) {
                    // A separator comes only before crumbs after the first, so the four crumbs get
                    // three separators.
                    Text(" › ", color = Faint, fontSize = 10.sp)
                }
                // The second and third arguments are the fill and text colours: Accent with white
                // text for "You", Line with TextMain for the others.
                Pill(
                    crumb,
                    if (crumb == "You") Accent else Line,
                    if (crumb == "You") Color.White else TextMain
                )
            }
        }
        // A blank territory is treated like a missing one and adds nothing to the hint.
        val territory = response.appointment?.territory?.takeIf { it.isNotBlank() }
            ?.let { " · territory $it" } ?: ""
        // Any status other than invited, active or suspended, including null, gives an empty line,
        // so the hint then ends after the appointment sentence.
        val statusLine = when (status) {
            "invited" -> if (verification == "verified") {
                "Verified — waiting for them to activate you."
            } else {
                "Complete verification below; once Tradewise verifies it, your distributor activates you."
            }
            "active" -> "You are an active Sub-Distributor under them."
            "suspended" -> "Your status is paused by your distributor."
            else -> ""
        }
        // Example: parent kai, territory North and status active give "Appointed by Country
        // Distributor @kai · territory North. You are an active Sub-Distributor under them." With
        // an empty statusLine the text ends in ". ".
        Hint("Appointed by Country Distributor @${parent.username}$territory. $statusLine")
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Opening the parent is possible whatever the status, as long as a parent exists.
            OutlinedButton(
                onClick = { onOpenParent(parent) },
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
                content = DistributorLabels.openParent
            )
            // Verification can be started only while the appointment is still invited.
            if (status == "invited") {
                // verifyAppointment gets the whole response together with reload, so the card can
                // refresh after the call.
                OutlinedButton(
                    onClick = { verifyAppointment(response, scope, busy, message, error, reload) },
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
                    content = DistributorLabels.verify
                )
            }
        }
    } else {
        // Shown only when no parent is set, and offers no buttons.
        Hint("A Country Distributor in your country can appoint you. Complete your business & tax details below so you are ready to be verified and activated.")
    }
}

/**
 * Each option is (QP cost, title, caption), and selected holds an index into options that the
 * caller owns. options must not be empty and selected.intValue must be a valid index, because the
 * button label reads options[selected.intValue] directly and would throw otherwise.
 */
@Composable
fun ColumnScope.BoostPostSheet(
    options: List<Triple<Int, String, String>>,
    me: Me?,
    scope: CoroutineScope,
    post: Post,
    context: Context,
    onDone: () -> Unit,
    selected: MutableIntState,
    error: MutableState<String?>,
    busy: MutableState<Boolean>
) {
    // Top padding is 0, so the title sits right under the top of the sheet, while 28 dp at the
    // bottom leaves space below the button.
    Column(Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 28.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(s0.f_2.v(), null, tint = Accent)
            Spacer(Modifier.width(8.dp))
            Text("Boost post", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        }
        Text(
            "Pinned at the top of feeds for people in your country · marked Boosted",
            Modifier.padding(top = 2.dp, bottom = 12.dp),
            color = Muted,
            fontSize = 12.sp
        )
        // Tapping a row only moves selected.intValue, and nothing is charged until the Boost
        // button. The selected row gets SelectedFill with a Brand border, and the others get
        // CardFill with Line.
        options.forEachIndexed { index, (qp, title, caption) ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected.intValue == index) SelectedFill else CardFill)
                    .border(1.dp, if (selected.intValue == index) Brand else Line, RoundedCornerShape(12.dp))
                    .clickable { selected.intValue = index }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This list has exactly four icons and is indexed by the option position, so
                // options must hold at most four entries; a fifth would throw
                // IndexOutOfBoundsException.
                val icon = listOf(f9.b_2.s(), Icons.Filled.LocalFireDepartment, z8.c_2.y(), s0.e_2.y())[index]
                // Every option icon uses the Accent tint, the same as the header icon.
                Icon(icon, null, tint = Accent)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(title, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    Text(caption, color = Muted, fontSize = 11.sp)
                }
                // The cost is shown raw, so a qp of 1500 shows as "1500 QP", while the balance
                // below goes through formatGroupedNumber.
                Text("$qp QP", color = Accent, fontWeight = FontWeight.Bold)
            }
        }
        // Without a loaded profile the balance shows as 0.
        Text(
            "Your balance · ${formatGroupedNumber(me?.qp ?: 0L)} QP",
            Modifier.padding(top = 8.dp),
            color = Muted,
            fontSize = 12.sp
        )
        // The last error stays visible above the button until something clears it.
        error.value?.let { Text(it, color = Danger, fontSize = 12.sp) }
        // The button is disabled while busy, which keeps a second tap from starting another boost.
        PrimaryButton(
            if (busy.value) "Boosting…" else "Boost for ${options[selected.intValue].first} QP",
            { boostPost(scope, busy, error, post, options, selected, context, onDone) },
            Modifier.fillMaxWidth().padding(top = 12.dp),
            !busy.value
        )
    }
}
