/*
 * Composable text slots that each read one field of the PayState rule and pass it as the first
 * argument to v0.e6_2.b. kind 0 shows the tax label with a fixed fallback when it is blank. kinds
 * 1 and default show the tax hint only when it is not blank. kind 2 shows the doc label as it is,
 * kind 3 shows the doc hint only when it is not blank, and kind 4 shows the tax label with an
 * optional suffix. Each slot checks the skip condition before reading the rule.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.PayState;

public final class TaxLabelContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final PayState state;

    public TaxLabelContent(PayState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        Composer composerImpl;
        Composer composer2;
        Composer composerImpl2;
        Composer composer3;
        Composer composerImpl3;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                // When the low two bits of changedArg are 2 and the composer reports skipping, the
                // slot's content is skipped; otherwise it is drawn. Example: changedArg 2 gives 2
                // & 3 = 2, so getSkipping() is asked, while changedArg 1 gives 1 and the text is
                // drawn without asking.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String taxLabel = this.state.getRule().getTax_label();
                    // When the tax label is blank, the fixed text is shown instead.
                    if (kotlin.text.StringsKt.isBlank(taxLabel)) {
                        taxLabel = "Government ID number";
                    }
                    // Every branch passes the same trailing defaults and the 131070 mask; only the
                    // text and the composer differ.
                    v0.e6_2.b(taxLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl2 = composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    PayState payState = this.state;
                    // The hint is drawn only when it is not blank. Otherwise this slot emits
                    // nothing.
                    if (!kotlin.text.StringsKt.isBlank(payState.getRule().getTax_hint())) {
                        v0.e6_2.b(payState.getRule().getTax_hint(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl3 = composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    // Unlike case 0, the doc label gets no fallback, so a blank value is passed
                    // through as it is.
                    v0.e6_2.b(this.state.getRule().getDoc_label(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl2 = composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    PayState payState = this.state;
                    // Same rule as case 1, applied to the doc hint: blank text emits nothing.
                    if (!kotlin.text.StringsKt.isBlank(payState.getRule().getDoc_hint())) {
                        v0.e6_2.b(payState.getRule().getDoc_hint(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    PayState payState2 = this.state;
                    // The suffix is added only when tax_required is false. Example: a label of "X"
                    // becomes "X (optional)" when not required and stays "X" when required. A
                    // blank label here is not replaced by case 0's fallback text.
                    v0.e6_2.b(payState2.getRule().getTax_label() + (payState2.getRule().getTax_required() ? "" : " (optional)"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            // default behaves like case 1: any kind outside 0 to 4 draws the tax hint only when it
            // is not blank.
            default:
                composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl3 = composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    PayState payState3 = this.state;
                    if (!kotlin.text.StringsKt.isBlank(payState3.getRule().getTax_hint())) {
                        v0.e6_2.b(payState3.getRule().getTax_hint(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
