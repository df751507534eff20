/*
 * Wraps a one-argument callback as a no-argument action that calls it with a captured index. For
 * example, index 3 calls callback.invoke(3), with the int boxed to Integer for the Function1 call.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class KickPickerAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Function1 callback;
    public final int index;

    public KickPickerAction(int index, int kind, Function1 callback) {
        this.switching_field = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every kind, including any unknown kind through default, runs the same call, so kind has
        // no effect on the result.
        switch (this.switching_field) {
            case 0:
                return this.callback.invoke(this.index);
            case 1:
                return this.callback.invoke(this.index);
            default:
                return this.callback.invoke(this.index);
        }
    }
}
