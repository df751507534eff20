/*
 * Click handler that updates or uses one MutableState per variant. Most variants store null, true,
 * false or a fixed word. One variant sends a WebView held in the state back a page, and four run
 * and then clear a pending callback kept as the second half of a Pair. Each call site must pair
 * its variant with a state of the matching type.
 */
package app.ui2;

import android.webkit.WebView;

/**
 * The type stored in capacityState depends on the variant. Variants write null, a boolean, or the
 * word "stock" or "supply". Variant 11 needs a WebView, and 16, 19, 24 and 26 need an kotlin.Pair
 * value.
 */
public final class WebViewAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Shared with the caller: every branch except 11 writes to it, and branches 11, 16, 19, 24 and
     * 26 also read it first.
     */
    public final androidx.compose.runtime.MutableState capacityState;

    public WebViewAction(int variant, androidx.compose.runtime.MutableState mutableState) {
        this.variant = variant;
        this.capacityState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0, 1, 2, 18, 20, 23 and 25 store null.
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 3:
                // Variants 3, 6, 7, 12, 13 and 21 store false.
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 4:
                // Variants 4, 5, 8, 9, 10, 14, 15 and 27 store true.
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 11:
                // Only this branch leaves the state untouched. A null state does nothing, while a
                // stored WebView is asked to go back, and a non-WebView value makes the cast
                // throw.
                WebView $this$run = (WebView) this.capacityState.getValue();
                if ($this$run != null) {
                    $this$run.goBack();
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.MutableState $this$run2 = this.capacityState;
                // Only the Pair's second half is used, and it must be a Function0 or null.
                kotlin.Pair pending = (kotlin.Pair) $this$run2.getValue();
                if (pending != null) {
                    kotlin.jvm.functions.Function0 $this$let = (kotlin.jvm.functions.Function0) pending.getSecond();
                    if ($this$let != null) {
                        // The callback runs before the state is cleared, so if it throws, the
                        // clearing below is skipped and the Pair stays in place. An empty state or
                        // a null callback still ends with the state set to null.
                        $this$let.invoke();
                    }
                }
                $this$run2.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Variants 17 and 28 store "stock", and variant 22 stores "supply".
                this.capacityState.setValue("stock");
                return kotlin.Unit.INSTANCE;
            case 18:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 19:
                androidx.compose.runtime.MutableState $this$run3 = this.capacityState;
                // Variants 19, 24 and 26 repeat the run-then-clear steps of variant 16.
                kotlin.Pair pending2 = (kotlin.Pair) $this$run3.getValue();
                if (pending2 != null) {
                    kotlin.jvm.functions.Function0 $this$let2 = (kotlin.jvm.functions.Function0) pending2.getSecond();
                    if ($this$let2 != null) {
                        $this$let2.invoke();
                    }
                }
                $this$run3.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.capacityState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.capacityState.setValue("supply");
                return kotlin.Unit.INSTANCE;
            case 23:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 24:
                androidx.compose.runtime.MutableState $this$run4 = this.capacityState;
                kotlin.Pair pending3 = (kotlin.Pair) $this$run4.getValue();
                if (pending3 != null) {
                    kotlin.jvm.functions.Function0 $this$let3 = (kotlin.jvm.functions.Function0) pending3.getSecond();
                    if ($this$let3 != null) {
                        $this$let3.invoke();
                    }
                }
                $this$run4.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 26:
                androidx.compose.runtime.MutableState $this$run5 = this.capacityState;
                kotlin.Pair pending4 = (kotlin.Pair) $this$run5.getValue();
                if (pending4 != null) {
                    kotlin.jvm.functions.Function0 $this$let4 = (kotlin.jvm.functions.Function0) pending4.getSecond();
                    if ($this$let4 != null) {
                        $this$let4.invoke();
                    }
                }
                $this$run5.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.capacityState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.capacityState.setValue("stock");
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant outside 0 to 28, such as 29 or -1, lands here and stores null.
                this.capacityState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
