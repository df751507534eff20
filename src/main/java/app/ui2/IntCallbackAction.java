/*
 * No-argument action that uses one int in one of two ways: kind 0 launches RoomActionCoroutine
 * with it on the CoroutineScope held in target, and any other kind passes it, boxed, to the
 * Function1 held in target.
 */
package app.ui2;

import app.ui.RoomActionCoroutine;

import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    public IntCallbackAction(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                // launch returns at once, and invoke does not wait for the coroutine to finish.
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.target, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoomActionCoroutine(this.value, null, 2));
                return unit;
            default:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return unit;
        }
    }
}
