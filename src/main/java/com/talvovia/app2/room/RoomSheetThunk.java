package com.talvovia.app2.room;

import android.content.Context;

import com.talvovia.app2.data.RoomInfo;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

// Shared sheet action; the constructor used picks the target through variant.
public final class RoomSheetThunk implements Function0 {
    /**
     * These untyped slots are shared by six targets. Each case casts them back, so a slot must
     * hold the type its case expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int variant;

    @Override
    public final Object invoke() {
        // Variant 1 reads the slots out of order. Its dedicated constructor fills the slots so its
        // target still gets its arguments in constructor order.
        return switch (variant) {
            case 1 -> CommentSheetContentKt.editBlockedWords(((MutableState) third), ((MutableState) first), ((MutableState) second));
            case 2 -> { InviteFriendsSheetContentKt.copyInviteLink(((Context) first), ((String) second), ((RoomViewModel) third)); yield Unit.INSTANCE; }
            case 3 -> { InviteFriendsSheetContentKt.shareRoomLink(((Context) first), ((RoomInfo) second), ((String) third)); yield Unit.INSTANCE; }
            // Variants 0, 4 and 5 go into the first commit's PK sheet and paged ToolsSheet, which the
            // tree doesn't hold as such; they stay under src/pending (same path), word for word.
            default -> throw new IllegalArgumentException("RoomSheetThunk variant " + variant);
        };
    }

    public RoomSheetThunk(final MutableState mutableState, final MutableState mutableState2, final MutableState mutableState3) {
        this.variant = 1;
        this.third = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    public RoomSheetThunk(final Object o, final Object o2, final Object o3, final int variant) {
        this.variant = variant;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }
}
