/*
 * Composable button slot that first checks whether it may skip. Otherwise it passes $action, an
 * enabled flag and one fixed content constant to z1_2.g. classId picks the content:
 * ScreenComposables.slotB for 0, ComposableLambdaRegistry.lambda$1330100819 for 1, and
 * lambda$minus1985785333 for any other value.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import h1.a_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.z1_2;
import androidx.compose.runtime.MutableState;

public final class ToggleSwitchComposable implements Function2 {
    public final Function0 $action;
    /**
     * Must hold a non-null Boolean: invoke unboxes it, so null throws a NullPointerException
     * during composition.
     */
    public final MutableState $canProceedForVerifyHost;
    // selects which button content is shown
    public final int classId;

    public ToggleSwitchComposable(Function0 $action, MutableState $canProceedForVerifyHost, int i) {
        this.classId = i;
        this.$action = $action;
        this.$canProceedForVerifyHost = $canProceedForVerifyHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.classId) {
            case 0: {
                int flags = ((Number) obj2).intValue();
                // Drawing is skipped via skipToGroupEnd() only when the low two bits equal 2 and getSkipping() is true.
                if ((flags & 3) == 2 && (((Composer) composer).getSkipping())) {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                } else {
                    // The state is negated: true disables the button, false enables it.
                    boolean enabled = !((Boolean) this.$canProceedForVerifyHost.getValue()).booleanValue();
                    a_2 content = ScreenComposables.slotB;
                    // The two trailing ints are identical in every branch, so only the content
                    // argument differs between cases.
                    z1_2.g(this.$action, null, enabled, null, null, null, content, composer, 805306368, 506);
                    break;
                }
            }
            case 1: {
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) == 2 && (((Composer) composer).getSkipping())) {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                } else {
                    boolean enabled = !((Boolean) this.$canProceedForVerifyHost.getValue()).booleanValue();
                    a_2 content = ComposableLambdaRegistry.lambda$1330100819;
                    z1_2.g(this.$action, null, enabled, null, null, null, content, composer, 805306368, 506);
                    break;
                }
            }
            // Any classId other than 0 or 1, such as 2 or -1, uses lambda$minus1985785333 as its
            // content.
            default: {
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) == 2 && (((Composer) composer).getSkipping())) {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                } else {
                    boolean enabled = !((Boolean) this.$canProceedForVerifyHost.getValue()).booleanValue();
                    a_2 content = ComposableLambdaRegistry.lambda$minus1985785333;
                    z1_2.g(this.$action, null, enabled, null, null, null, content, composer, 805306368, 506);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
