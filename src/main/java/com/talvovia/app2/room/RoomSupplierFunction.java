/*
 * Forwards invoke to the wrapped Function0 and returns that function's result unchanged.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomSupplierFunction implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final Function0 action;

    /**
     * A null actionCallback is stored as given and only fails, with a NullPointerException, when
     * invoke calls it.
     */
    public RoomSupplierFunction(Function0 actionCallback, int kind) {
        this.kind = kind;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        // Every kind, including any value outside 0 to 8, makes the same call, so kind has no
        // effect on the result.
        switch (this.kind) {
            case 0:
                return this.action.invoke();
            case 1:
                return this.action.invoke();
            case 2:
                return this.action.invoke();
            case 3:
                return this.action.invoke();
            case 4:
                return this.action.invoke();
            case 5:
                return this.action.invoke();
            case 6:
                return this.action.invoke();
            case 7:
                return this.action.invoke();
            case 8:
                return this.action.invoke();
            default:
                return this.action.invoke();
        }
    }
}
