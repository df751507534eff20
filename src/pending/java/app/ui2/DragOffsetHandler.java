/*
 * Drag callback that turns a pointer delta into a bounded target offset, animates toward it and
 * tracks whether the drag has reached maxOffset. invoke() adds the delta to the Animatable's
 * current value and floors the result at 0. It passes values above maxOffset through w5.c_2.b and
 * caps the result at threshold. It then consumes the pointer change when the result is positive
 * and launches FloatSuspendLambda with the target. The thresholdReached state flips when maxOffset
 * is crossed.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class DragOffsetHandler implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.animation.core.Animatable offsetAnimatable;
    public final float maxOffset;
    public final float threshold;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback onThresholdReached;
    public final MutableState thresholdReached;

    public DragOffsetHandler(androidx.compose.animation.core.Animatable offsetAnimatable, float maxOffset, float threshold, kotlinx.coroutines.CoroutineScope scope, androidx.compose.ui.hapticfeedback.HapticFeedback onThresholdReached, MutableState thresholdReached) {
        this.offsetAnimatable = offsetAnimatable;
        this.maxOffset = maxOffset;
        this.threshold = threshold;
        this.scope = scope;
        this.onThresholdReached = onThresholdReached;
        this.thresholdReached = thresholdReached;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        androidx.compose.ui.input.pointer.PointerInputChange pointerInputModifierNode = (androidx.compose.ui.input.pointer.PointerInputChange) object1;
        float floatValue = ((Number) object2).floatValue();
        // The delta is added to the Animatable's current value. For example, a value of 10 and a
        // delta of -15 give -5, which the next step raises to 0.
        float floatValue2 = ((Number) this.offsetAnimatable.getValue()).floatValue() + floatValue;
        if (floatValue2 < 0.0f) {
            floatValue2 = 0.0f;
        }
        float f = this.maxOffset;
        // beyond maxOffset the drag is damped
        if (!(floatValue2 <= f)) {
            // Values above maxOffset are replaced by w5.c_2.b called with the value, maxOffset,
            // 0.35 and maxOffset again.
            floatValue2 = w5.c_2.b(floatValue2, f, 0.35f, f);
        }
        float f2 = this.threshold;
        // The cap is applied after that replacement, so threshold bounds the final value whatever
        // w5.c_2.b returns.
        if (floatValue2 > f2) {
            floatValue2 = f2;
        }
        // At exactly 0 the change is not consumed, so other pointer handlers can still receive it.
        if (floatValue2 > 0.0f) {
            pointerInputModifierNode.consume();
        }
        // A new coroutine is launched for every drag event, each carrying that event's bounded
        // target.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatSuspendLambda(this.offsetAnimatable, floatValue2, null, 0));
        float f3 = ReplyViewsKt.ProgressWidth;
        MutableState mutableState = this.thresholdReached;
        // The comparison uses maxOffset, not threshold. The first value at or above maxOffset sets
        // the flag and calls a2.b_2.a with the HapticFeedback and 0. Dropping below maxOffset
        // clears the flag without that call, so the call repeats only after a drop and a new
        // crossing.
        if (!((Boolean) mutableState.getValue()).booleanValue() && floatValue2 >= f) {
            mutableState.setValue(Boolean.TRUE);
            a2.b_2.a(this.onThresholdReached, 0);
        } else if (((Boolean) mutableState.getValue()).booleanValue() && floatValue2 < f) {
            mutableState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
