/*
 * Binds an int and a MutableState into a no-argument callback. Mode 0 passes both to selectFocus
 * and returns its result, mode 1 stores the int boxed as an Integer, and any other mode stores its
 * decimal text.
 */
package com.talvovia.app2.room.v2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetterAction implements Function0 {
    public final int mode;
    public final int value;
    public final MutableState state;

    public ValueSetterAction(int value, int mode, MutableState state) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return VideoLiveV2ScreenKt.selectFocus(this.value, this.state);
            case 1:
                MutableState state = this.state;
                state.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                MutableState state2 = this.state;
                // For value 42 this writes the String "42", so the state holds a String here but
                // an Integer in mode 1.
                state2.setValue(String.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
