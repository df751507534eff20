/*
 * Compose content lambda that holds one boolean and, when invoked with a composer, renders a
 * payment-method row for kind 0 or themed content for any other kind, each with a fixed
 * changed-flags value.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import app.ui.ContentLambdas;

public final class BooleanContentLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final boolean enabled;

    /**
     * The changed argument is not stored, so kind and enabled are the only state that invoke
     * reads.
     */
    public BooleanContentLambda(boolean enabled, int changed, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Object lambda = ContentLambdas.lambdaB;
                break;
        }
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                ((Number) changedArg).intValue();
                // The incoming changed value is unboxed and then dropped; updateChangedFlags(7) is
                // passed instead.
                WalletScreens.paymentMethodRow(enabled, (Composer) composerArg, ComposeUtils.updateChangedFlags(7));
                return unit;
            default:
                Object lambda = ContentLambdas.lambdaB;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ThemeDefaults.ThemeContent(enabled, composer, ComposeUtils.updateChangedFlags(49));
                return unit;
        }
    }
}
