/*
 * Draws WalletScreens.PayDialog for a captured stock order, payment info, title and enabled flag
 * when invoked as a composable with a Composer and an Integer. Both switch branches make the same
 * call with the same flags, so every kind draws the same dialog. The onSelect, onConfirm and
 * onDismiss callbacks are passed through unchanged for the dialog to use.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RrPayInfo;
import com.talvovia.app2.data.StockOrder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class PayDialogComposable implements Function2 {

    public final int kind;

    public final StockOrder order;

    public final RrPayInfo payInfo;

    public final String title;

    public final boolean enabled;

    public final Function1 onSelect;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    /**
     * Each field is final and set only here, so one instance always shows the same order and
     * callbacks.
     */
    public PayDialogComposable(StockOrder order, RrPayInfo payInfo, String title, boolean enabled, Function1 onSelect, Function0 onConfirm, Function0 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.order = order;
        this.payInfo = payInfo;
        this.title = title;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException unless the caller passes a Composer and an
                // Integer.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WalletScreens.PayDialog(this.order, this.payInfo, this.title, this.enabled, this.onSelect, this.onConfirm, this.onDismiss, composer, ComposeUtils.updateChangedFlags(385));
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WalletScreens.PayDialog(this.order, this.payInfo, this.title, this.enabled, this.onSelect, this.onConfirm, this.onDismiss, composer2, ComposeUtils.updateChangedFlags(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
