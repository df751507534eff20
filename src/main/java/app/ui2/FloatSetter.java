/*
 * Stores each incoming number in the held MutableFloatState; both variant branches do the same.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;

public final class FloatSetter implements Function1 {
    public final int variant;
    public final MutableFloatState slider;

    public FloatSetter(MutableFloatState slider, int variant) {
        this.variant = variant;
        this.slider = slider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                MutableFloatState mixerState = this.slider;
                // Any Number is accepted and narrowed with floatValue: an Integer 3 stores 3.0f. A
                // non-Number throws ClassCastException before the state changes.
                float floatValue = ((Number) value).floatValue();
                mixerState.setValue(floatValue);
                return Unit.INSTANCE;
            default:
                MutableFloatState mixerState2 = this.slider;
                float floatValue2 = ((Number) value).floatValue();
                mixerState2.setValue(floatValue2);
                return Unit.INSTANCE;
        }
    }
}
