/*
 * Carries up to four captured values in untyped slots and, when invoked, casts them for one of
 * several sheet callbacks chosen by variant. Each case reads the slots in its own order and with
 * its own types. The constructor used must therefore place values where that case expects them,
 * and a mismatch shows up only as a ClassCastException at invoke time. Two constructors take
 * variant explicitly, one fixes it at 1 and one at 3. A variant without a case throws
 * IllegalArgumentException.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function2;

import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.UserCard;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

// Shared sheet action; the constructor used picks the target through variant.
public final class RoomSheetAction3 implements Function0 {
    /**
     * The slot names only fix positions, and the type each slot holds depends on variant; for
     * example, first is a List for 0, a PkTarget for 1 and a RoomUiState for 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    @Override
    public final Object invoke() {
        return switch (this.variant) {
            case 0 -> PkKt.pickFromList((List)this.first, (Function3)this.second, (MutableIntState)this.third, (MutableState)this.fourth);
            case 1 -> PkKt.selectTarget(((Function3) this.second), ((PkTarget) this.first), (MutableIntState)this.third, (MutableState)this.fourth);
            // Case 2 reads fourth before third. With the (variant, first, second, fourth, third)
            // constructor, sendMessage therefore gets its arguments in constructor order.
            case 2 -> ChatComposerSheetKt.sendMessage((Function1) this.first, ((Function1) this.second), (MutableState) this.fourth, (MutableState) this.third);
            case 3 -> GiftSheetContentKt.sendSelectedGift((MutableState) this.fourth, (Function3)this.second, (MutableState)this.first, (MutableState)this.third);
            case 5 -> TopicSheetContentKt.redPacketStepSheet((RoomUiState) this.first, ((RoomViewModel)this.second), (MutableState)this.fourth, (MutableState) this.third);
            case 6 -> HandPersonLineKt.approveHand((List)this.first, (PollHand)this.second, (RoomViewModel)this.third, (MutableState) this.fourth);
            case 7 -> SeatMenuSheetContentKt.onSeatAction((Function0) this.first, (Function2) this.second, (PollSeat) this.third, (UserCard) this.fourth);
            case 9 -> UserCardSheet3Kt.toggleStageMute((RoomViewModel) this.first, (UserCard) this.second, (StageTile) this.third, (Function0) this.fourth);
            case 10 -> LiveBubbleKt.onResume((RoomInfo) this.first, (RoomViewModel) this.second, (State) this.third, (MutableState) this.fourth);
            // Kinds 4, 8, 11 and the former default (kind 12) go into bodies of the first commit's
            // RoomScreen and paged ToolsSheet that its callers don't describe; they stay
            // under src/pending (same path), word for word.
            default -> throw new IllegalArgumentException("RoomSheetAction3 kind " + this.variant);
        };
    }

    /**
     * Takes the two MutableState values as fourth then third and stores each in its matching slot,
     * so cases that read fourth before third see them in argument order.
     */
    public RoomSheetAction3(final int variant, final Object first, final Object second, final MutableState fourth, final MutableState third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = (Object)fourth;
        this.third = (Object)third;
    }

    public RoomSheetAction3(final Object first, final Object second, final Object third, final Object fourth, final int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = (Object)third;
        this.fourth = (Object)fourth;
    }

    /**
     * Fixes variant 1. selectTarget reads second before first, which is the same order these
     * parameters are taken in.
     */
    public RoomSheetAction3(final Function3 second, final PkTarget first, final MutableIntState third, final MutableState fourth) {
        this.variant = 1;
        this.second = (Object)second;
        this.first = (Object)first;
        this.third = (Object)third;
        this.fourth = (Object)fourth;
    }

    /**
     * Fixes variant 3 and takes fourth, second, first, third in the same order that
     * sendSelectedGift reads them.
     */
    public RoomSheetAction3(final MutableState fourth, final Function3 second, final MutableState first, final MutableState third) {
        this.variant = 3;
        this.fourth = (Object)fourth;
        this.second = (Object)second;
        this.first = (Object)first;
        this.third = (Object)third;
    }
}
