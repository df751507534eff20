package com.talvovia.app2.room;

import kotlin.jvm.functions.Function2;
import android.content.Context;

import com.talvovia.app2.data.RoomInfo;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;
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
        // Variants 1 and 5 read the slots out of order. Their dedicated constructors fill the
        // slots so each target still gets its arguments in constructor order.
        return switch (variant) {
            case 0 -> PkKt$PkSheet$1.submitSelection(((Function2) this.first), ((MutableIntState) second), ((MutableState) third));
            case 1 -> RoomToolsGridKt$CommentSheet$2.submitComment(((MutableState) third), ((MutableState) first), ((MutableState) second));
            case 2 -> { InviteFriendsSheetContentKt.copyInviteLink(((Context) first), ((String) second), ((RoomViewModel) third)); yield Unit.INSTANCE; }
            case 3 -> { InviteFriendsSheetContentKt.shareRoomLink(((Context) first), ((RoomInfo) second), ((String) third)); yield Unit.INSTANCE; }
            case 4 -> RoomToolsKt$ToolsSheet$2.applyToolSetting(((RoomViewModel) first), ((String) second), ((MutableState) third));
            // Variant 5 and any value above it land here, and this branch casts first to a String.
            default -> RoomToolsKt$ToolsSheet$2.updateToolInput(((String) first), ((MutableState) third), ((MutableState) second));
        };
    }

    public RoomSheetThunk(final MutableState mutableState, final MutableState mutableState2, final MutableState mutableState3) {
        this.variant = 1;
        this.third = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    public RoomSheetThunk(final String s, final MutableState mutableState, final MutableState mutableState2) {
        this.variant = 5;
        this.first = s;
        this.third = mutableState;
        this.second = mutableState2;
    }

    public RoomSheetThunk(final Object o, final Object o2, final Object o3, final int variant) {
        this.variant = variant;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }
}
