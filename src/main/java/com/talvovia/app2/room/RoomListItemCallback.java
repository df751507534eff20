/*
 * Wraps one of two stage-item actions as a no-argument callback, so a list entry can hand
 * VideoStageKt the list, its own position and the callback to report to. variant 0 selects the
 * item, and any other value focuses it.
 */
package com.talvovia.app2.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class RoomListItemCallback implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final Function1 callback;

    public final List items;

    public final int position;

    /**
     * position comes first and callback last; the fields only hold them until invoke forwards all
     * three unchanged.
     */
    public RoomListItemCallback(int position, int variant, List items, Function1 callback) {
        this.variant = variant;

        this.callback = callback;

        this.items = items;

        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VideoStageKt.selectStageItem(this.callback, this.items, this.position);
            default:
                return VideoStageKt.focusStageItem(this.callback, this.items, this.position);
        }
    }
}
