/*
 * Binds a callback, a key and a MutableState into a no-argument action for AcceptOptionsContentKt.
 * Kind 0 calls acceptOption and any other kind calls acceptOptionFromList, both with the same
 * three values in the same order. The action returns Unit.INSTANCE whatever the callee returns.
 */
package com.talvovia.app2.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambdas from PkSheet that capture a callback, a key and a state.
 */
public final class KeyedStateAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String key;
    public final MutableState state;

    public KeyedStateAction(Function1 callback, String key, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.key = key;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AcceptOptionsContentKt.acceptOption(callback, key, state);
                return Unit.INSTANCE;
            // Every kind except 0 lands here, including negative values.
            default:
                AcceptOptionsContentKt.acceptOptionFromList(callback, key, state);
                return Unit.INSTANCE;
        }
    }
}
