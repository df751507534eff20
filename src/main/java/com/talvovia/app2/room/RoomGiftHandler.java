/*
 * Captures the gift list, view model and user card. On invoke it forwards them, with the three
 * call-time arguments cast to Gift, int and boolean, to sendGift in RoomScreenKt for variant 0 or
 * in VideoRoomKt otherwise.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.Gift;
import com.talvovia.app2.data.UserCard;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class RoomGiftHandler implements Function3 {
    public final List gifts;
    public final RoomViewModel viewModel;
    public final int variant;
    public final UserCard card;

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        return switch (this.variant) {
            // The casts unbox o2 and o3, so a null or wrongly typed argument throws before
            // sendGift runs.
            case 0 -> RoomScreenKt.sendGift(this.gifts, this.viewModel, this.card, (Gift)o, (int)o2, (boolean)o3);
            default -> VideoRoomKt.sendGift(this.gifts, this.viewModel, this.card, (Gift)o, (int)o2, (boolean)o3);
        };
    }

    public RoomGiftHandler(final List gifts, final RoomViewModel viewModel, final UserCard card, final int variant) {
        this.variant = variant;
        this.gifts = gifts;
        this.viewModel = viewModel;
        this.card = card;
    }
}
