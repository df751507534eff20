/*
 * Renders the window's average GPU time as a share of the frame budget, reading avgMs when invoked
 * rather than at construction.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;

/** GPU time expressed as a share of the frame budget. */
public final class GpuBudgetMessage implements kotlin.jvm.functions.Function0 {

    public final LatencyWindow timing;
    public final float budgetMs;

    public GpuBudgetMessage(@NonNull LatencyWindow timing, float budgetMs) {
        this.timing = timing;
        this.budgetMs = budgetMs;
    }

    @Override
    public final Object invoke() {
        // With 8 ms against a 16.7 ms budget, the share is 8 / 16.7 × 100, which prints as about
        // 48%.
        return String.format("GPU %.1f ms = %.0f%% of the %.1f ms frame budget",
                timing.avgMs, (timing.avgMs / budgetMs) * 100f, budgetMs);
    }
}
