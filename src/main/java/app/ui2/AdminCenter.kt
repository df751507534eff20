package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.AdminApplicationsResponse
import com.talvovia.app2.data.AdminReportsResponse
import com.talvovia.app2.data.AdminVerificationsResponse
import kotlinx.coroutines.launch

/**
 * Route "admin": the admin centre (admin.php): reported posts and users (remove / warn / dismiss,
 * report_decide), ID verifications (approve / again / reject, verification_decide) and partner
 * applications (approve / reject, application_decide), each list of the chosen status.
 */
@Composable
fun AdminCenter(goBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val tab = remember { mutableStateOf("reports") }
    val status = remember { mutableStateOf("pending") }
    val note = remember { mutableStateOf("") }
    val message = remember { mutableStateOf<String?>(null) }
    val data = remember { mutableStateOf<Any?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    val busy = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(tab.value, status.value, reload.intValue) {
        data.value = null
        val r: Result<Any> = when (tab.value) {
            "reports" -> ApiClient.adminReports(status.value)
            "verifications" -> ApiClient.adminVerifications(status.value)
            else -> ApiClient.fetchApplications(status.value)
        }
        r.onSuccess { data.value = it; if (it is AdminReportsResponse) AdminScreens.reportReasons.apply { clear(); addAll(it.reasons) } }.onFailure { message.value = it.message }
    }
    // Runs one decision; a successful one reloads the list.
    fun decide(label: String, call: suspend () -> Result<com.talvovia.app2.data.Basic>) {
        scope.launch {
            call().onSuccess { b -> message.value = if (b.ok) label else b.error ?: "Failed"; if (b.ok) reload.intValue++ }
                .onFailure { message.value = it.message }
        }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Admin", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        }
        Row { listOf("reports" to "Reports", "verifications" to "ID checks", "applications" to "Applications").forEach { (k, n) -> ActionButton(n, tab.value == k) { tab.value = k } } }
        Row { listOf("pending", "approved", "rejected").forEach { k -> ActionButton(k.replaceFirstChar { it.uppercase() }, status.value == k) { status.value = k } } }
        OutlinedTextField(note.value, { note.value = it.take(300) }, label = { Text("Note / reason for the decision") }, modifier = Modifier.fillMaxWidth())
        message.value?.let { Text(it, color = AppColors.textSecondary) }
        when (val d = data.value) {
            is AdminReportsResponse -> {
                if (d.reports.isEmpty()) Text("Nothing reported.", color = AppColors.textSecondary)
                d.reports.forEach { r ->
                    // The first-commit report card; a decision (reason key and note from the card) goes to
                    // admin.php?a=report_decide and a successful one reloads the list.
                    AdminScreens.ReportCard(r, status.value == "pending", busy.value == r.ref_type + r.ref_id) { act, reason, text ->
                        busy.value = r.ref_type + r.ref_id
                        scope.launch {
                            ApiClient.decideReport(r.ref_type, r.ref_id, act, reason, text.ifBlank { note.value })
                                .onSuccess { m -> message.value = m.error ?: "${r.ref_type} #${r.ref_id}: $act"; if (m.error == null) reload.intValue++ }
                                .onFailure { message.value = it.message }
                            busy.value = null
                        }
                    }
                }
            }
            is AdminVerificationsResponse -> {
                if (d.verifications.isEmpty()) Text("No ID checks.", color = AppColors.textSecondary)
                d.verifications.forEach { v ->
                    WalletScreens.QxCard {
                        Text("@${v.username} · ${v.name}", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                        Text("code ${v.code} · ${v.place} · attempt ${v.attempts}" + if (v.already_verified) " · already verified" else "", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        Row {
                            listOf("approve", "again", "reject").forEach { act ->
                                TextButton(onClick = { decide("#${v.id} handled") { ApiClient.decideVerification(v.id, act, note.value) } }) { Text(act.replaceFirstChar { it.uppercase() }) }
                            }
                        }
                    }
                }
            }
            is AdminApplicationsResponse -> {
                if (d.applications.isEmpty()) Text("No applications.", color = AppColors.textSecondary)
                d.applications.forEach { a ->
                    WalletScreens.QxCard {
                        Text("@${a.username} · ${a.type}", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                        a.details.forEach { (k, v) -> Text("$k: $v", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                        Row {
                            listOf("approve", "reject").forEach { act ->
                                TextButton(onClick = { decide("#${a.id} ${act}d") { ApiClient.decideApplication(a.id, act, note.value) } }) { Text(act.replaceFirstChar { it.uppercase() }) }
                            }
                        }
                    }
                }
            }
        }
    }
}
