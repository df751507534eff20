package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.ModReport
import kotlinx.coroutines.CoroutineScope

/**
 * The admin centre's decision on a reported post or user, launched by [ModReportActionHandler]:
 * admin.php?a=report_decide with the report's ref_type / ref_id, [act], the [reason] key and [note].
 * While it runs [busyState] holds the report's key (ref_type + ref_id) and [errorState] is cleared.
 * The server's answer goes to [resultState]; a refusal or failure lands in [errorState]. After a
 * decision the server took, [noticeState] says what was done, the reports of the status the list
 * shows ([statusState], "pending" when unset) reload into [reportsState] and their list into
 * [reportListState] (the list the admin centre's GateCheck draws), and the decided report's open detail
 * and reason are reset ([detailState], [reasonState]). [openRefState] (set to the report's
 * id by the handler) and [busyState] are cleared at the end, whatever the outcome.
 */
class MatViewInflater(
    private val report: ModReport,
    private val act: String,
    private val reason: String,
    private val note: String,
    private val busyState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val noticeState: MutableState<Any?>,
    private val reportsState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val reportListState: MutableState<Any?>,
    private val reasonState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val openRefState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        busyState.value = report.ref_type + report.ref_id
        errorState.value = null
        ApiClient.decideReport(report.ref_type, report.ref_id, act, reason, note)
            .onSuccess { r ->
                resultState.value = r
                if (r.error != null) {
                    errorState.value = r.error
                } else {
                    noticeState.value = r.message.ifBlank { "${report.ref_type} #${report.ref_id}: $act" }
                    detailState.value = null
                    reasonState.value = null
                    ApiClient.adminReports(statusState.value as? String ?: "pending")
                        .onSuccess { reportsState.value = it; reportListState.value = it.reports }
                        .onFailure { errorState.value = it.message }
                }
            }
            .onFailure { errorState.value = it.message }
        if (openRefState.value == report.ref_id) openRefState.value = null
        busyState.value = null
    }
}
