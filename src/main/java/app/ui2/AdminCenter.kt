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
import androidx.compose.runtime.MutableState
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
 * Every list loads through [reloadAdminData]; a verification or application decision runs
 * [AdSubmitCoroutine] (kind 1 / 0), which reloads the lists after a successful one.
 */
@Composable
fun AdminCenter(goBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val tab = remember { mutableStateOf<Any?>("reports") }
    val status = remember { mutableStateOf<Any?>("pending") }
    val reports = remember { mutableStateOf<Any?>(null) }
    val verifications = remember { mutableStateOf<Any?>(null) }
    val applications = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val refreshing = remember { mutableStateOf<Any?>(false) }
    val loadedAt = remember { mutableStateOf<Any?>(null) }
    val note = remember { mutableStateOf<Any?>("") }
    // A report decision's own state (ModReportActionHandler / MatViewInflater): the report being
    // decided, its open detail, chosen action and reason, and the server's last answer.
    val openRef = remember { mutableStateOf<Any?>(null) }
    val detail = remember { mutableStateOf<Any?>(null) }
    val action = remember { mutableStateOf<Any?>(null) }
    val reason = remember { mutableStateOf<Any?>(null) }
    val result = remember { mutableStateOf<Any?>(null) }
    val message = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf<Any?>(null) }
    val lists = arrayOf(tab, status, reports, verifications, applications, error, refreshing, loadedAt)
    LaunchedEffect(tab.value, status.value) { reloadAdminData(tab, status, reports, verifications, applications, error, refreshing, loadedAt) }
    // Runs one verification (kind 1) or application (kind 0) decision with the note typed above.
    fun decide(item: Any, act: String, key: String, kind: Int) {
        busy.value = key
        val job = AdSubmitCoroutine(item, act, note.value as String, message, lists[0], lists[1], lists[2], lists[3], lists[4], lists[5], lists[6], lists[7], busy, kind)
        scope.launch { job.invoke(this) }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Admin", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
            (loadedAt.value as Long?)?.let { Text((if (refreshing.value == true) "Refreshing…" else "Updated " + formatTime(it)), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
        }
        Row { listOf("reports" to "Reports", "verifications" to "ID checks", "applications" to "Applications").forEach { (k, n) -> ActionButton(n, tab.value == k) { tab.value = k } } }
        Row { listOf("pending", "approved", "rejected").forEach { k -> ActionButton(k.replaceFirstChar { it.uppercase() }, status.value == k) { status.value = k } } }
        OutlinedTextField(note.value as String, { note.value = it.take(300) }, label = { Text("Note / reason for the decision") }, modifier = Modifier.fillMaxWidth())
        (message.value ?: error.value)?.let { Text(it.toString(), color = AppColors.textSecondary) }
        when (tab.value) {
            "reports" -> (reports.value as AdminReportsResponse?)?.let { d ->
                if (d.reports.isEmpty()) Text("Nothing reported.", color = AppColors.textSecondary)
                d.reports.forEach { r ->
                    // The first-commit report card; a decision (reason key and note from the card) runs
                    // ModReportActionHandler: MatViewInflater sends admin.php?a=report_decide and a
                    // successful one reloads the pending reports.
                    val onAction = remember(r) { ModReportActionHandler(r, scope, openRef, busy, error, message, reports, detail, action, note, reason, result) }
                    AdminScreens.ReportCard(r, status.value == "pending", busy.value == r.ref_type + r.ref_id) { act, why, text ->
                        onAction(act, why, text.ifBlank { note.value as String })
                    }
                }
            }
            "verifications" -> (verifications.value as AdminVerificationsResponse?)?.let { d ->
                if (d.verifications.isEmpty()) Text("No ID checks.", color = AppColors.textSecondary)
                d.verifications.forEach { v ->
                    WalletScreens.QxCard {
                        Text("@${v.username} · ${v.name}", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                        Text("code ${v.code} · ${v.place} · attempt ${v.attempts}" + if (v.already_verified) " · already verified" else "", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        Row {
                            listOf("approve", "again", "reject").forEach { act ->
                                TextButton(onClick = { decide(v, act, "v${v.id}", 1) }, enabled = busy.value == null) { Text(act.replaceFirstChar { it.uppercase() }) }
                            }
                        }
                    }
                }
            }
            else -> (applications.value as AdminApplicationsResponse?)?.let { d ->
                if (d.applications.isEmpty()) Text("No applications.", color = AppColors.textSecondary)
                d.applications.forEach { a ->
                    WalletScreens.QxCard {
                        Text("@${a.username} · ${a.type}", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                        a.details.forEach { (k, v) -> Text("$k: $v", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                        Row {
                            listOf("approve", "reject").forEach { act ->
                                TextButton(onClick = { decide(a, act, "a${a.id}", 0) }, enabled = busy.value == null) { Text(act.replaceFirstChar { it.uppercase() }) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Loads the admin centre's list for the tab in [tab] and the status in [filter] (admin.php?a=reports /
 * verifications / applications) into its own state ([reports], [verifications], [applications]; the
 * report reasons go to [AdminScreens.reportReasons]). [refreshing] is up while it runs; a failure's
 * message lands in [error] (cleared by the next good load) and [loadedAt] takes the time of the last
 * good load. The other tabs' lists stay as they were, so switching back shows them until they reload.
 * [AdSubmitCoroutine] calls it after a successful decision.
 */
suspend fun reloadAdminData(
    tab: MutableState<Any?>,
    filter: MutableState<Any?>,
    reports: MutableState<Any?>,
    verifications: MutableState<Any?>,
    applications: MutableState<Any?>,
    error: MutableState<Any?>,
    refreshing: MutableState<Any?>,
    loadedAt: MutableState<Any?>,
) {
    val status = filter.value as? String ?: "pending"
    refreshing.value = true
    val target = when (tab.value) {
        "reports" -> reports
        "verifications" -> verifications
        else -> applications
    }
    val result: Result<Any> = when (tab.value) {
        "reports" -> ApiClient.adminReports(status)
        "verifications" -> ApiClient.adminVerifications(status)
        else -> ApiClient.fetchApplications(status)
    }
    result
        .onSuccess {
            target.value = it
            if (it is AdminReportsResponse) AdminScreens.reportReasons.apply { clear(); addAll(it.reasons) }
            error.value = null
            loadedAt.value = System.currentTimeMillis() / 1000
        }
        .onFailure { error.value = it.message }
    refreshing.value = false
}
