/*
 * Builds an agency owner's desk from one AgencyResponse held in data. Every action object receives
 * data together with scope, busy and message, so it can mark work in progress, report a result and
 * replace the desk. Until data is set, the screen shows only the title, the message and Retry.
 * Once loaded, it shows the agency card, probation, the invite form, invites, NOC requests, the
 * hosts and AgencyContent. A confirmation is stored in dialog as a question/action pair, and the
 * AlertDialog at the end runs the action only on Yes.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.AgencyHost
import com.talvovia.app2.data.AgencyResponse

/**
 * Route "agency": the agency owner's desk (biz.php?a=agency): code and stats, adding a host
 * by username with a rate, pending invites, NOC requests, the hosts, and the tier/ledger cards
 * of [AgencyContent]. "Earnings" opens "agencyearn" through [onNavigate].
 */
@Composable
fun AgencyDashboard(onNavigate: (Any?) -> Unit) {
    // One scope is shared by the load, Retry and every invite and host action.
    val scope = rememberCoroutineScope()
    // busy disables Invite and hides Retry while a request runs.
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val data = remember { mutableStateOf<AgencyResponse?>(null) }
    val username = remember { mutableStateOf("") }
    val rate = remember { mutableStateOf("") }
    // A confirmation waiting for the owner: its question and the action "Yes" runs.
    val dialog = remember { mutableStateOf<Any?>(null) }
    // The desk's load (ChainCoroutine kind 6: setLoadingAndLaunch "state").
    LaunchedEffect(Unit, block = ChainCoroutine(scope, busy, message, data, null, 6) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("Agency", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        message.value?.let { Text(it, color = AppColors.textSecondary) }
        val a = data.value
        // A null desk means it has not loaded or the load failed. Retry is hidden while busy, so
        // only one load at a time starts from here.
        if (a == null) {
            // Retry is the first commit's StateResetAction3 variant 2: the desk cleared, then setLoadingAndLaunch "state".
            @Suppress("UNCHECKED_CAST")
            if (!busy.value) TextButton(onClick = StateResetAction3(data, scope, busy, message, 2) as () -> Unit) { Text("Retry") }
            return@Column
        }
        WalletScreens.QxCard {
            Text(a.name.ifBlank { "My agency" }, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            Text("Code ${a.code}", color = AppColors.textSecondary)
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                WalletScreens.showLabeledValue("Hosts", "${a.stats.hosts}")
                WalletScreens.showLabeledValue("Live", "${a.stats.live}")
                // formatQp groups the amounts and keeps decimals only for Double or Float values:
                // 1234.5 shows as "1,234.5" and 1234 as "1,234".
                WalletScreens.showLabeledValue("QP / month", formatQp(a.stats.month_qp))
                WalletScreens.showLabeledValue("Pending", formatQp(a.stats.c_pending))
            }
            TextButton(onClick = { onNavigate("agencyearn") }) { Text("Earnings") }
        }
        a.probation?.let { p ->
            WalletScreens.QxCard { ProbationCardContent(p, AppColors.amber, p.state.replaceFirstChar { it.uppercase() }).invoke(this, currentComposer, 0) }
        }
        SectionTitle("Add a host", Modifier)
        // Trimming on each keystroke removes spaces at either end, so a blank entry keeps Invite
        // disabled.
        OutlinedTextField(username.value, { username.value = it.trim() }, label = { Text("Username") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // This field is read both by Invite and by each host's "Set share".
        OutlinedTextField(rate.value, { rate.value = it }, label = { Text("Host share %") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Button(
            onClick = { SubmitAction(username, rate, scope, busy, message, data, 0)() },
            enabled = !busy.value && username.value.isNotBlank(),
        ) { Text("Invite") }
        if (a.invites.isNotEmpty()) {
            SectionTitle("Invites sent", Modifier)
            // Each pending invite gets only a Cancel button, which runs at once without the
            // dialog.
            a.invites.forEach { h -> HostLine(h, "Cancel" to HostInviteAction(h, scope, busy, message, data, 1)) }
        }
        if (a.nocs.isNotEmpty()) {
            SectionTitle("NOC requests", Modifier)
            a.nocs.forEach { h ->
                HostLine(h, "Deny" to HostInviteAction(h, scope, busy, message, data, 2), "Grant" to AgencyHostActions(h, scope, busy, message, data, dialog, 2))
            }
        }
        SectionTitle("Hosts", Modifier)
        if (a.hosts.isEmpty()) Text("No hosts yet. Share your code.", color = AppColors.textSecondary)
        // "Set share" sends the share typed in the field above; "Release" asks first.
        a.hosts.forEach { h -> HostLine(h, "Set share" to AgencyHostActions(h, rate, scope, busy, message, data), "Release" to AgencyHostActions(h, scope, busy, message, data, dialog, 1)) }
        AgencyContent(a)
    }
    (dialog.value as Pair<*, *>?)?.let { (question, action) ->
        AlertDialog(
            onDismissRequest = { dialog.value = null },
            text = { Text(question as String) },
            confirmButton = { TextButton(onClick = { dialog.value = null; (action as Function0<*>)() }) { Text("Yes") } },
            dismissButton = { TextButton(onClick = { dialog.value = null }) { Text("No") } },
        )
    }
}

/** A host with their share and month's QP, and the buttons for [actions]; the avatar is the first commit's AgencyAvatar (kind 0: ringed live / online). */
@Composable
private fun HostLine(h: AgencyHost, vararg actions: Pair<String, Function0<*>>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AgencyAvatar(h, 0).invoke(androidx.compose.runtime.currentComposer, 0)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Text("@${h.username}", color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
            // The detail line reads, for example, "20% · 1,500 QP this month · active".
            Text("${h.rate}% · ${formatQp(h.month_qp)} QP this month · ${h.status}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        // One text button per label/action pair, in the order given, so a line can carry one or
        // two actions, or none.
        actions.forEach { (label, action) -> TextButton(onClick = { action() }) { Text(label) } }
    }
}
