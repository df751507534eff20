/*
 * Runs a moderation decision on one report when called with an action, a reason and a note. It
 * first stores the report's ref_id in openRefState, then builds a MatViewInflater from the report,
 * the three strings and every state holder, and launches it in scope. The launch returns at once,
 * so the decision itself runs after invoke ends.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.ModReport
import kotlinx.coroutines.launch

// Applies a moderation action to a report: remembers the report and launches the decision.
class ModReportActionHandler(
    val report: ModReport,
    val scope: kotlinx.coroutines.CoroutineScope,
    val openRefState: MutableState<Any?>,
    val busyState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val noticeState: MutableState<Any?>,
    val reportsState: MutableState<Any?>,
    val detailState: MutableState<Any?>,
    val actionState: MutableState<Any?>,
    val noteState: MutableState<Any?>,
    val reasonState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
) : Function3<String, String, String, Unit> {
    override fun invoke(act: String, reason: String, note: String) {
        val refId = report.ref_id
        AdminScreens.reportReasons
        openRefState.value = refId
        val decision = MatViewInflater(
            report, act, reason, note, busyState, errorState, noticeState, reportsState, detailState,
            actionState, noteState, reasonState, resultState, openRefState,
        )
        scope.launch(block = decision as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
