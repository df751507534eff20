/*
 * Wraps a Function1 and a string key into a no-argument action that calls the callback with the
 * key and returns whatever the callback returns. All three branches make the identical call, so
 * the kind value does not change behaviour.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambdas that pass a captured key to a callback.
 */
public final class KeyedCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String key;

    /**
     * The argument order is kind, key, callback, which differs from the order of the fields.
     */
    public KeyedCallbackAction(int kind, String key, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return callback.invoke(key);
            case 1:
                return callback.invoke(key);
            default:
                return callback.invoke(key);
        }
    }
}
