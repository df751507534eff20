/*
 * Moderation button handler: on click it calls the stored two-argument callback with an action
 * word and the current text held in a MutableState.
 */
package app.ui2;

import java.util.List;

public final class ModerationClickAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function2 freqState;
    public final androidx.compose.runtime.MutableState capacityState;

    /**
     * The word sent depends on variant: 0 and 3 send "approve", 1 sends "review", 4 sends "again",
     * and 2 plus every other value, negatives included, send "reject".
     */
    public ModerationClickAction(kotlin.jvm.functions.Function2 function2, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.freqState = function2;
        this.capacityState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                List reasons = AdminScreens.reportReasons;
                // The state is read when the click happens, not when the handler is built, so text
                // entered after construction is the text sent. The value is cast to String, so
                // null passes through as null and a non-String value throws.
                this.freqState.invoke("approve", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("review", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("reject", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("approve", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("again", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            default: {
                List reasons = AdminScreens.reportReasons;
                this.freqState.invoke("reject", (String) this.capacityState.getValue());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
