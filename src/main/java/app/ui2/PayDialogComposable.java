package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RrPayInfo;
import com.talvovia.app2.data.StockOrder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Draws the pay dialog for one stock order with the captured pay info, title, enabled flag and
 * callbacks.
 */
public final class PayDialogComposable implements Function2 {

    public final int kind;

    public final StockOrder order;

    public final RrPayInfo payInfo;

    public final String title;

    public final boolean enabled;

    public final Function1 onSelect;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    public PayDialogComposable(StockOrder stockOrder, RrPayInfo rrPayInfo, String str, boolean z, Function1 function1, Function0 actionCallback, Function0 actionCallback2, int i, int i2) {
        // kind comes from the last constructor argument.
        this.kind = i2;
        this.order = stockOrder;
        this.payInfo = rrPayInfo;
        this.title = str;
        this.enabled = z;
        this.onSelect = function1;
        this.onConfirm = actionCallback;
        this.onDismiss = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the same fixed flags, so the value of kind does
        // not change what is drawn.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreens.PayDialog(this.order, this.payInfo, this.title, this.enabled, this.onSelect, this.onConfirm, this.onDismiss, composer, ComposeUtils.updateChangedFlags(385));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreens.PayDialog(this.order, this.payInfo, this.title, this.enabled, this.onSelect, this.onConfirm, this.onDismiss, composer2, ComposeUtils.updateChangedFlags(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
