package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.AdminApplicationsResponse
import com.talvovia.app2.data.AdminReportsResponse
import com.talvovia.app2.data.AdminVerificationsResponse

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
    // decided, its open detail, chosen reason, and the server's last answer.
    val openRef = remember { mutableStateOf<Any?>(null) }
    val detail = remember { mutableStateOf<Any?>(null) }
    val reason = remember { mutableStateOf<Any?>(null) }
    val result = remember { mutableStateOf<Any?>(null) }
    val message = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf<Any?>(null) }
    // The id of the application or verification whose decision is under way (ReviewActionHandler).
    val deciding = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(tab.value, status.value) { reloadAdminData(tab, status, reports, verifications, applications, error, refreshing, loadedAt) }
    // Each list's rows are the first commit's ReviewItemContent: kind 0 a report card whose
    // decision runs ModReportActionHandler (MatViewInflater: report_decide, then the reports of
    // the chosen status reload), kinds 1 and 2 an application / verification card whose decision
    // runs ReviewActionHandler (AdSubmitCoroutine kind 0 / 1, then the lists reload).
    val rows: Pair<List<Any>, ReviewItemContent>? = when (tab.value) {
        "reports" -> (reports.value as AdminReportsResponse?)?.reports?.let {
            it to ReviewItemContent(it, scope, status, openRef, busy, error, message, reports, detail, note, reason, result, 0)
        }
        "verifications" -> (verifications.value as AdminVerificationsResponse?)?.verifications?.let {
            it to ReviewItemContent(it, scope, deciding, message, tab, status, reports, verifications, applications, error, refreshing, loadedAt, 2)
        }
        else -> (applications.value as AdminApplicationsResponse?)?.applications?.let {
            it to ReviewItemContent(it, scope, deciding, message, tab, status, reports, verifications, applications, error, refreshing, loadedAt, 1)
        }
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                Text("Admin", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                (loadedAt.value as Long?)?.let { Text((if (refreshing.value == true) "Refreshing…" else "Updated " + formatTime(it)), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
            }
        }
        item { Row { listOf("reports" to "Reports", "verifications" to "ID checks", "applications" to "Applications").forEach { (k, n) -> ActionButton(n, tab.value == k) { tab.value = k } } } }
        item { Row { listOf("pending", "approved", "rejected").forEach { k -> ActionButton(k.replaceFirstChar { it.uppercase() }, status.value == k) { status.value = k } } } }
        item { (message.value ?: error.value)?.let { Text(it.toString(), color = AppColors.textSecondary) } }
        if (rows != null) {
            val (list, content) = rows
            if (list.isEmpty()) item {
                Text(when (tab.value) { "reports" -> "Nothing reported."; "verifications" -> "No ID checks."; else -> "No applications." }, color = AppColors.textSecondary)
            }
            items(list.size) { i -> content.invoke(this, i, currentComposer, 0) }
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
