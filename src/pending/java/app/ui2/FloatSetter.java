package app.ui2;

import kotlin.jvm.functions.Function1;

import z0.MixerState;
import z0.SliderState;

import kotlin.Unit;

/**
 * Passes the incoming number on to the slider as a float, and both variants act the same. The
 * argument must be a Number and the slider must be a SliderState, or a cast throws.
 */
public final class FloatSetter implements Function1 {
    public final int variant;
    public final MixerState slider;

    public FloatSetter(MixerState sliderState, int i) {
        this.variant = i;
        this.slider = sliderState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MixerState mixerState = this.slider;
                float floatValue = ((Number) obj).floatValue();
                ((SliderState) mixerState).setValue(floatValue);
                return Unit.INSTANCE;
            default:
                MixerState mixerState2 = this.slider;
                float floatValue2 = ((Number) obj).floatValue();
                ((SliderState) mixerState2).setValue(floatValue2);
                return Unit.INSTANCE;
        }
    }
}
