package com.talvovia.app2.room;

import android.content.Context;

import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.RoomMe;
import com.talvovia.app2.data.UserCard;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function0;

/**
 * Function1 that packs several one-argument callbacks into one class. switching_field picks the
 * body, and the four slots hold what that body captured.
 */
public final class RoomActionFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The caller supplies kind here. Each slot must hold the type its case casts it to, or invoke
     * throws ClassCastException.
     */
    public RoomActionFn(Object p, Object p2, Object p3, Object p4, int kind) {
        this.switching_field = kind;
        this.first = p;
        this.second = p2;
        this.third = p3;
        this.fourth = p4;
    }

    /**
     * Always kind 2. obj2 goes to fourth and state to third, which is the order case 2 reads them
     * back in.
     */
    public RoomActionFn(RoomViewModel roomViewModel, RoomMe obj, RoomUi obj2, MutableState state) {
        this.switching_field = 2;
        this.first = roomViewModel;
        this.second = obj;
        this.fourth = obj2;
        this.third = state;
    }

    /**
     * Always kind 4. The slots are filled out of parameter order, so case 4 reads third, fourth,
     * first, second.
     */
    public RoomActionFn(MutableState mutableState, MutableState mutableState2, MutableState intState, MutableFloatState floatState) {
        this.switching_field = 4;
        this.third = mutableState;
        this.fourth = mutableState2;
        this.first = intState;
        this.second = floatState;
    }

    public RoomActionFn(List list, UserCard card, Function1 function1, MutableState mutableState) {
        this.switching_field = 1;
        this.second = list;
        this.third = mutableState;
        this.fourth = card;
        this.first = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (switching_field) {
            case 0:
                return ChatComposerSheetKt.onKeyboardAction((Function1) first, (Function1) second, (MutableState) third, (MutableState) fourth, (KeyboardActionScope) obj);
            case 1:
                return GiftSheetContentKt.populateRecipients((List) second, (MutableState) third, (UserCard) fourth, (Function1) first, (LazyListScope) obj);
            case 2:
                return RoomScreenKt.onSeatTapped((RoomViewModel) first, (RoomMe) second, (RoomUi) fourth, (MutableState) third, (PollSeat) obj);
            case 3:
                return InviteSheet2Kt.populateInviteList((List) first, (RoomViewModel) second, (Integer) third, (Function0) fourth, (LazyListScope) obj);
            case 4:
                return DragonFxKt.onCanvasDraw((MutableState) third, (MutableState) fourth, (MutableState) first, (MutableFloatState) second, (DrawScope) obj);
            // Reached for every kind other than 0 to 4.
            default:
                return VideoRoomKt.onPermissionResult((RoomViewModel) first, (Context) second, (MutableState) third, (MutableState) fourth, (Map) obj);
        }
    }
}
