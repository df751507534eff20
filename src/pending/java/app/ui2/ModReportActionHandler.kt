package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.ModReport
import kotlinx.coroutines.launch

// Applies a moderation action to a report: remembers the report and launches the decision.
class ModReportActionHandler(
    val report: ModReport,
    val scope: kotlinx.coroutines.CoroutineScope,
    val openRefState: MutableState,
    val busyState: MutableState,
    val errorState: MutableState,
    val noticeState: MutableState,
    val reportsState: MutableState,
    val detailState: MutableState,
    val actionState: MutableState,
    val noteState: MutableState,
    val reasonState: MutableState,
    val resultState: MutableState,
) : Function3<String, String, String, Unit> {
    override fun invoke(act: String, reason: String, note: String) {
        val refId = report.ref_id
        ModAudit.REASONS
        // openRefState holds the report id before the decision is handed off, so it is already set
        // when the decision starts. The decision receives openRefState too.
        openRefState.value = refId
        val decision = MatViewInflater(
            report, act, reason, note, busyState, errorState, noticeState, reportsState, detailState,
            actionState, noteState, reasonState, resultState, openRefState, null,
        )
        scope.launch(block = decision as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
