/*
 * Packages an action, a selection callback and a user card into a no-argument callback for a sheet
 * entry. Mode 0 hands all three to onHostClick and any other mode hands them to giftUser. invoke
 * returns whatever the helper returns.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetAction implements Function0 {
    public final int mode;
    public final Function0 action;
    public final Function1 onSelect;
    public final UserCard card;

    public SheetAction(Function0 action, Function1 onSelect, UserCard card, int mode) {
        this.mode = mode;
        this.action = action;
        this.onSelect = onSelect;
        this.card = card;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches pass the same three captured values in the same order, so the only
        // difference is which helper is called.
        switch (this.mode) {
            case 0:
                Function1 onSelect = this.onSelect;
                UserCard card = this.card;
                return RoomToolsKt.onHostClick(this.action, onSelect, card);
            default:
                Function1 onSelect2 = this.onSelect;
                UserCard card2 = this.card;
                return RoomToolsKt.giftUser(this.action, onSelect2, card2);
        }
    }
}
