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
    // The lists GateCheck draws: each holder holds the list itself (GateCheck reads it as a List).
    // reloadAdminData fills the applications' and verifications'; the reports' follows the loaded
    // reports (and MatViewInflater puts the reloaded list in it after a decision).
    val applicationList = remember { mutableStateOf<Any?>(null) }
    val verificationList = remember { mutableStateOf<Any?>(null) }
    val reportList = remember(reports.value) { mutableStateOf<Any?>((reports.value as AdminReportsResponse?)?.reports) }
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
    LaunchedEffect(tab.value, status.value) { reloadAdminData(tab, status, reports, verifications, applications, error, applicationList, verificationList) }
    // Each list is the first commit's GateCheck: items(list, key, contentType) whose rows are
    // ReviewItemContent: kind 0 a report card whose decision runs ModReportActionHandler
    // (MatViewInflater: report_decide, then the reports of the chosen status reload), kinds 1 and 2
    // an application / verification card whose decision runs ReviewActionHandler (AdSubmitCoroutine
    // kind 0 / 1, then the lists reload). GateCheck hands its states on in its own order: the list's
    // holder sits after the seventh state for reports, after the eighth for applications and last for
    // verifications, so each card gets the states it got before.
    val listState: MutableState<Any?>
    val section: GateCheck = when (tab.value) {
        "reports" -> { listState = reportList; GateCheck(reportList, scope, status, openRef, busy, error, message, reports, detail, reason, result, 0) }
        "verifications" -> { listState = verificationList; GateCheck(verificationList, scope, deciding, message, tab, status, reports, verifications, applications, error, applicationList, 2) }
        else -> { listState = applicationList; GateCheck(applicationList, scope, deciding, message, tab, status, reports, verifications, applications, error, verificationList, 1) }
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                Text("Admin", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
            }
        }
        item { Row { listOf("reports" to "Reports", "verifications" to "ID checks", "applications" to "Applications").forEach { (k, n) -> ActionButton(n, tab.value == k) { app.ui.SetValueAction(k, tab, 3).invoke() } } } }
        item { Row { listOf("pending", "approved", "rejected").forEach { k -> ActionButton(k.replaceFirstChar { it.uppercase() }, status.value == k) { app.ui.SetValueAction(k, status, 3).invoke() } } } }
        item { (message.value ?: error.value)?.let { Text(it.toString(), color = AppColors.textSecondary) } }
        val list = listState.value as List<*>?
        if (list != null) {
            if (list.isEmpty()) item {
                Text(when (tab.value) { "reports" -> "Nothing reported."; "verifications" -> "No ID checks."; else -> "No applications." }, color = AppColors.textSecondary)
            }
            section.invoke(this)
        }
    }
}

/**
 * Loads the admin centre's list for the tab in [tab] and the status in [filter] (admin.php?a=reports /
 * verifications / applications) into its own state ([reports], [verifications], [applications]; the
 * report reasons go to [AdminScreens.reportReasons]); the applications and verifications themselves go
 * to [applicationList] / [verificationList], the lists the admin centre's GateCheck draws. A failure's
 * message lands in [error] (cleared by the next good load). The other tabs' lists stay as they were, so switching back shows them until they reload.
 * [AdSubmitCoroutine] calls it after a successful decision.
 */
suspend fun reloadAdminData(
    tab: MutableState<Any?>,
    filter: MutableState<Any?>,
    reports: MutableState<Any?>,
    verifications: MutableState<Any?>,
    applications: MutableState<Any?>,
    error: MutableState<Any?>,
    applicationList: MutableState<Any?>,
    verificationList: MutableState<Any?>,
) {
    val status = filter.value as? String ?: "pending"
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
            if (it is AdminApplicationsResponse) applicationList.value = it.applications
            if (it is AdminVerificationsResponse) verificationList.value = it.verifications
            error.value = null
        }
        .onFailure { error.value = it.message }
}
