package app.ui2

import com.talvovia.app2.data.ModReport

// Applies a moderation action to a report: remembers the report and launches the decision.
class ModReportActionHandler(
    val report: ModReport,
    val scope: yb.c0_2,
    val openRefState: z0.v0_2,
    val busyState: z0.v0_2,
    val errorState: z0.v0_2,
    val noticeState: z0.v0_2,
    val reportsState: z0.v0_2,
    val detailState: z0.v0_2,
    val actionState: z0.v0_2,
    val noteState: z0.v0_2,
    val reasonState: z0.v0_2,
    val resultState: z0.v0_2,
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
        yb.e0_2.w(scope, null, decision, 3)
    }
}
