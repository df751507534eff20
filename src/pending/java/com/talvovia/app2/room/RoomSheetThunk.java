package com.talvovia.app2.room;

import kotlin.jvm.functions.Function2;
import android.content.Context;

import com.talvovia.app2.data.RoomInfo;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

// The rest of com.talvovia.app2.room.RoomSheetThunk: its variants 1-3, the (MutableState x3) and the
// (Object x3, int) constructors are in the build (src/main/java, same path: the comment settings' "Add
// blocked words" row, CommentSheet$2's one body over three states, and the invite-friends sheet's
// "Copy link" and "Share to…" buttons). Variant 0 (a PK sheet body over an (Int, String) action that the
// tree's PK sheet doesn't have), 4 and 5 (the first commit's paged ToolsSheet) stay here.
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
            case 4 -> RoomToolsKt$ToolsSheet$2.applyToolSetting(((RoomViewModel) first), ((String) second), ((MutableState) third));
            // Variant 5 and any value above it land here, and this branch casts first to a String.
            default -> RoomToolsKt$ToolsSheet$2.updateToolInput(((String) first), ((MutableState) third), ((MutableState) second));
        };
    }

    public RoomSheetThunk(final String s, final MutableState mutableState, final MutableState mutableState2) {
        this.variant = 5;
        this.first = s;
        this.third = mutableState;
        this.second = mutableState2;
    }
}
