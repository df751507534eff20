/*
 * Turns a one-argument callback and a captured UserCard into a no-argument action that calls
 * callback.invoke(card) and returns its result. Both switch branches are identical, so variant has
 * no effect on the call.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class RoomUserCardThunk implements Function0 {
    public final Function1 callback;
    public final int variant;
    public final UserCard card;

    @Override
    public final Object invoke() {
        return switch (this.variant) {
            case 0 -> this.callback.invoke(this.card);
            default -> this.callback.invoke(this.card);
        };
    }

    public RoomUserCardThunk(final Function1 callback, final UserCard card, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.card = card;
    }
}
