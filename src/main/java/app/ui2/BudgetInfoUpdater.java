/*
 * Writes a budget into a shared snapshot map when invoked. It stores the raw number under a
 * mode-specific key and a display string under "capital". Mode 0 uses the cd key and
 * formatApproxAmount, and every other mode uses the sd key and formatApproxPrice.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import com.talvovia.app2.data.CdCountry;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.Unit;


public final class BudgetInfoUpdater implements Function0 {
    public final int mode;
    public final SnapshotStateMap values;
    public final long budget;
    public final CdCountry country;
    public final int scale;

    public BudgetInfoUpdater(SnapshotStateMap values, long budget, CdCountry country, int scale, int mode) {
        this.mode = mode;
        this.values = values;
        this.budget = budget;
        this.country = country;
        this.scale = scale;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                long cdBudget = this.budget;
                // The raw value is stored as plain decimal text, so 250000 becomes "250000", while
                // "capital" gets the grouped form.
                this.values.put("cd_budget_inr", String.valueOf(cdBudget));
                String cdGrouped = AppComponentsKt.formatGroupedNumber(cdBudget);
                CdCountry cdCountry = this.country;
                // With a country, the rupee figure is followed by " · ", the country code, a space
                // and an approximate figure from the scale. Without one, only the rupee figure is
                // stored. Both modes write the same "capital" key, so the last call wins.
                this.values.put("capital", "₹" + cdGrouped + (cdCountry != null ? String.join("", " · ", cdCountry.getCode(), " ", AppComponentsKt.formatApproxAmount(cdCountry, this.scale, cdBudget)) : ""));
                return Unit.INSTANCE;
            default:
                long sdBudget = this.budget;
                this.values.put("sd_budget_inr", String.valueOf(sdBudget));
                String sdGrouped = AppComponentsKt.formatGroupedNumber(sdBudget);
                CdCountry sdCountry = this.country;
                this.values.put("capital", "₹" + sdGrouped + (sdCountry != null ? String.join("", " · ", sdCountry.getCode(), " ", AppComponentsKt.formatApproxPrice(sdCountry, this.scale, sdBudget)) : ""));
                return Unit.INSTANCE;
        }
    }
}
