/*
 * Composes one report card from stored state. Invoke hands the report, the expanded and busy flags
 * and the action callback to AdminScreens.ReportCard.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.ModReport;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;



import kotlin.Unit;

public final class ModReportPanel implements Function2 {
    public final ModReport report;
    public final boolean expanded;
    public final boolean busy;
    public final Function3 onAction;

    public ModReportPanel(ModReport report, boolean expanded, boolean busy, Function3 onAction, int changed) {
        this.report = report;
        this.expanded = expanded;
        this.busy = busy;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The caller's flags value is ignored in favour of updateChangedFlags(1), and the first
        // argument must be a Composer or the cast throws.
        AdminScreens.ReportCard(this.report, this.expanded, this.busy, this.onAction, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
