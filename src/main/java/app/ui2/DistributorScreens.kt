package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.SubNetworkResponse

/**
 * Route "subkyc": a (sub-)distributor's appointment and KYC record (biz.php?a=sub_distributor)
 * and the sub-distributors under them (biz.php?a=sub_network), both loaded with
 * [HierarchyFetchJob]; for a distributor desk (level 2 or 3) also the desk's QP movements and stock orders
 * (biz.php?a=distributor, [DistributorCardContent]). The parent opens "user/{id}" through [onOpenParent], a sub through [onOpenSub].
 */
@Composable
fun DistributorDesk(onOpenParent: (Any?) -> Unit, onOpenSub: (Any?) -> Unit) {
    val me = remember { mutableStateOf<Any?>(null) }
    val network = remember { mutableStateOf<Any?>(null) }
    // The desk itself (biz.php?a=distributor "state"); a user who is no distributor gets ok=false, and its
    // error stays off this page (the appointment's own message says why).
    val desk = remember { mutableStateOf<Any?>(null) }
    val deskError = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(true) }
    // The appoint card's request and the message of its reply.
    val scope = rememberCoroutineScope()
    val appointing = remember { mutableStateOf(false) }
    val appointMessage = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        HierarchyFetchJob("state", emptyArray(), me, error, loading, 4).run()
        HierarchyFetchJob("state", emptyArray(), network, error, loading, 2).run()
        HierarchyFetchJob("state", emptyArray(), desk, deskError, loading, 1).run()
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Distributor", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        error.value?.let { Text(it, color = AppColors.error) }
        val d = me.value as SubDistributorResponse?
        if (d != null) {
            (d.err.ifBlank { null } ?: d.msg.ifBlank { null })?.let { Text(it, color = AppColors.textSecondary) }
            d.appointment?.let { a ->
                WalletScreens.QxCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("${d.kind.ifBlank { "Sub-distributor" }} · ${a.territory}", Modifier.weight(1f), fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                        WalletScreens.StatusBadge(a.status)
                    }
                    d.parent?.let { p -> Text("Appointed by @${p.username}", color = AppColors.accent, modifier = Modifier.clickable { onOpenParent("user/${p.id}") }) }
                }
            }
            SectionTitle("KYC", Modifier)
            val p = d.profile
            WalletScreens.QxCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(p.legal_name.ifBlank { "Not filled in" }, Modifier.weight(1f), color = AppColors.textPrimary)
                    WalletScreens.StatusBadge(p.kyc_status)
                }
                listOf("Country" to p.country, "Territory" to p.territory, (p.tax_label.ifBlank { d.tax_field.label.ifBlank { "Tax ID" } }) to p.tax_id,
                    "E-mail" to p.contact_email, "Address" to p.address).filter { it.second.isNotBlank() }
                    .forEach { (k, v) -> Text("$k: $v", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                p.identifiers.forEach { (k, v) -> Text("$k: $v", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                if (p.review_note.isNotBlank()) Text(p.review_note, color = AppColors.error)
            }
            if (d.history.isNotEmpty()) {
                SectionTitle("History", Modifier)
                d.history.forEach { h -> Text("${h.action}: ${h.from ?: "–"} → ${h.to ?: "–"}" + (h.at?.let { " · " + formatTime(it) } ?: ""), color = AppColors.textSecondary) }
            }
        }
        val n = network.value as SubNetworkResponse?
        if (n != null && n.subs.isNotEmpty()) {
            SectionTitle("My network", Modifier)
            n.subs.forEach { s ->
                Row(Modifier.fillMaxWidth().clickable { onOpenSub("user/${s.user_id}") }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("@${s.username} · ${s.territory}", color = AppColors.textPrimary)
                        Text("${s.country} · KYC ${s.kyc_status}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    WalletScreens.StatusBadge(s.status)
                }
            }
        }
        // The first commit's desk lists (DistributorCardContent): kind 0 the recent QP movements, 1 the finished
        // orders of the partners it supplies, 2 its own stock orders, each in a card with its empty-list label.
        val dk = desk.value as DistributorResponse?
        if (dk != null && dk.ok) {
            listOf("QP movements", "Resellers' finished orders", "Stock orders").forEachIndexed { kind, title ->
                SectionTitle(title, Modifier)
                WalletScreens.QxCard { DistributorCardContent(dk, kind)(this, currentComposer, 0) }
            }
            // The first commit's appoint card (ResellerCardContent case 0): a username or id, then Appoint
            // (FpsPolicyCallback case 2, biz.php?a=distributor "appoint"); an accepted reply replaces the desk, a refused
            // one leaves it, and the message shows under the card. A sub-distributor's desk (level 2) appoints resellers. The card
            // hands its paid-state slot on as the reply's message state.
            SectionTitle("Appoint a partner", Modifier)
            @Suppress("UNCHECKED_CAST")
            WalletScreens.QxCard { ResellerCardContent(dk, dk.level == 2, scope, appointing, appointMessage as MutableState<Boolean>, desk)(this) }
            appointMessage.value?.let { Text(it, color = AppColors.textSecondary) }
        }
    }
}
