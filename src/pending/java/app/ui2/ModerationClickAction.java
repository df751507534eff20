package app.ui2;

import java.util.List;

/**
 * Sends a fixed action word and capacityState's current string to freqState. Variants 0 and 3 send
 * "approve", and 1 sends "review". Variant 4 sends "again", and 2 and every other number send
 * "reject".
 */
public final class ModerationClickAction implements nb.a_2 {
    public final int variant;
    public final nb.d_2 freqState;
    public final z0.v0_2 capacityState;

    public ModerationClickAction(nb.d_2 function2, z0.v0_2 mutableState, int variant) {
        this.variant = variant;
        this.freqState = function2;
        this.capacityState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                List reasons = AdminScreens.reportReasons;
                // The cast does not reject null, so a null string reaches the callback as is.
                this.freqState.invoke("approve", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
            case 1: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("review", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
            case 2: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("reject", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
            case 3: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("approve", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
            case 4: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("again", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
            default: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("reject", (String) this.capacityState.getValue());
                return ab.j0_2.a;
            }
        }
    }
}
