/*
 * One Function1 class serves six room callbacks, kinds 0 to 5, each casting the four captured
 * slots and the single argument to the types its handler needs. The general constructor takes a
 * kind. The three typed constructors fix kinds 2, 4 and 1 and place their values in the slots
 * their branch reads. The argument differs per kind: a keyboard action scope, a lazy list scope, a
 * tapped seat, a draw scope or a permission result map.
 */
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

public final class RoomActionFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kinds 0, 3 and 5 are built only through this constructor, with values in the order their
     * branch casts them. Any kind above 4 runs the permission-result branch.
     */
    public RoomActionFn(Object first, Object second, Object third, Object fourth, int kind) {
        this.switching_field = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always kind 2. roomUi goes to fourth and state to third, which is the order case 2 reads them
     * back in.
     */
    public RoomActionFn(RoomViewModel roomViewModel, RoomMe roomMe, RoomUi roomUi, MutableState state) {
        this.switching_field = 2;
        this.first = roomViewModel;
        this.second = roomMe;
        this.fourth = roomUi;
        this.third = state;
    }

    /**
     * Kind 4 stores the slots out of parameter order: scene goes to third, width to fourth, height
     * to first and time to second. Case 4 reads them back as third, fourth, first, second, so
     * onCanvasDraw gets scene, width, height, time.
     */
    public RoomActionFn(MutableState scene, MutableState width, MutableState height, MutableFloatState time) {
        this.switching_field = 4;
        this.third = scene;
        this.fourth = width;
        this.first = height;
        this.second = time;
    }

    /**
     * Kind 1 also scatters its values: onTarget goes to first, recipients to second, toAll to
     * third and target to fourth, which is the layout case 1 reads.
     */
    public RoomActionFn(List recipients, UserCard target, Function1 onTarget, MutableState toAll) {
        this.switching_field = 1;
        this.second = recipients;
        this.third = toAll;
        this.fourth = target;
        this.first = onTarget;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (switching_field) {
            case 0:
                return ChatComposerSheetKt.onKeyboardAction((Function1) first, (Function1) second, (MutableState) third, (MutableState) fourth, (KeyboardActionScope) argument);
            case 1:
                return GiftSheetContentKt.populateRecipients((List) second, (MutableState) third, (UserCard) fourth, (Function1) first, (LazyListScope) argument);
            case 2:
                return RoomScreenKt.onSeatTapped((RoomViewModel) first, (RoomMe) second, (RoomUi) fourth, (MutableState) third, (PollSeat) argument);
            case 3:
                // third is cast to Integer, so a kind 3 instance must capture a boxed int there.
                // The argument is the LazyListScope.
                return InviteSheet2Kt.populateInviteList((List) first, (RoomViewModel) second, (Integer) third, (Function0) fourth, (LazyListScope) argument);
            case 4:
                return DragonFxKt.onCanvasDraw((MutableState) third, (MutableState) fourth, (MutableState) first, (MutableFloatState) second, (DrawScope) argument);
            default:
                // Default covers kind 5 and any other value, and the argument is cast to Map.
                return VideoRoomKt.onPermissionResult((RoomViewModel) first, (Context) second, (MutableState) third, (MutableState) fourth, (Map) argument);
        }
    }
}
