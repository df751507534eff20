package app.ui2;

import android.webkit.WebView;

/**
 * The type stored in capacityState depends on the variant. Variants write null, a boolean, or the
 * word "stock" or "supply". Variant 11 needs a WebView, and 16, 19, 24 and 26 need an ab.m_2
 * value.
 */
public final class WebViewAction implements nb.a_2 {
    public final int variant;
    public final z0.v0_2 capacityState;

    public WebViewAction(int variant, z0.v0_2 mutableState) {
        this.variant = variant;
        this.capacityState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Any number not listed, including negatives and 29 or more, clears the state to null.
        switch (this.variant) {
            case 0:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 1:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 2:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 3:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 4:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 5:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 6:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 7:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 8:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 9:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 10:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 11:
                // Variant 11 only reads the state. goBack is called when a WebView is held, and
                // nothing happens on null. The state itself is never changed.
                WebView $this$run = (WebView) this.capacityState.getValue();
                if ($this$run != null) {
                    $this$run.goBack();
                }
                return ab.j0_2.a;
            case 12:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 13:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 14:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 15:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 16:
                z0.v0_2 $this$run2 = this.capacityState;
                // Variants 16, 19, 24 and 26 run the b field as a callback when present, then
                // clear the state. The clear also happens when the value or its b field is null.
                ab.m_2 pending = (ab.m_2) $this$run2.getValue();
                if (pending != null) {
                    nb.a_2 $this$let = (nb.a_2) pending.b;
                    if ($this$let != null) {
                        $this$let.invoke();
                    }
                }
                // The clear runs after the callback, so if the callback throws, the state keeps
                // its value.
                $this$run2.setValue((Object) null);
                return ab.j0_2.a;
            case 17:
                // Variants 17 and 28 both write "stock", and 22 writes "supply".
                this.capacityState.setValue("stock");
                return ab.j0_2.a;
            case 18:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 19:
                z0.v0_2 $this$run3 = this.capacityState;
                ab.m_2 pending2 = (ab.m_2) $this$run3.getValue();
                if (pending2 != null) {
                    nb.a_2 $this$let2 = (nb.a_2) pending2.b;
                    if ($this$let2 != null) {
                        $this$let2.invoke();
                    }
                }
                $this$run3.setValue((Object) null);
                return ab.j0_2.a;
            case 20:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 21:
                this.capacityState.setValue(false);
                return ab.j0_2.a;
            case 22:
                this.capacityState.setValue("supply");
                return ab.j0_2.a;
            case 23:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 24:
                z0.v0_2 $this$run4 = this.capacityState;
                ab.m_2 pending3 = (ab.m_2) $this$run4.getValue();
                if (pending3 != null) {
                    nb.a_2 $this$let3 = (nb.a_2) pending3.b;
                    if ($this$let3 != null) {
                        $this$let3.invoke();
                    }
                }
                $this$run4.setValue((Object) null);
                return ab.j0_2.a;
            case 25:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
            case 26:
                z0.v0_2 $this$run5 = this.capacityState;
                ab.m_2 pending4 = (ab.m_2) $this$run5.getValue();
                if (pending4 != null) {
                    nb.a_2 $this$let4 = (nb.a_2) pending4.b;
                    if ($this$let4 != null) {
                        $this$let4.invoke();
                    }
                }
                $this$run5.setValue((Object) null);
                return ab.j0_2.a;
            case 27:
                this.capacityState.setValue(true);
                return ab.j0_2.a;
            case 28:
                this.capacityState.setValue("stock");
                return ab.j0_2.a;
            default:
                this.capacityState.setValue((Object) null);
                return ab.j0_2.a;
        }
    }
}
