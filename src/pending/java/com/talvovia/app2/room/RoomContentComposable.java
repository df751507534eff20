/*
 * Packs the arguments of one of fifteen Compose calls into three Object slots and an int. When
 * invoked with a Composer and a boxed Integer, it casts the slots to the types the chosen callee
 * needs. classId picks the callee, from PkKt.renderPkInviteCard through the WalletScreens
 * functions to ReplyViewsKt.ReplyBar. Which slot holds what, and how number is used, both change
 * from case to case. Because the slots are Object, a wrong type surfaces only at invoke time, as a
 * ClassCastException.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.ChannelInfo;
import com.talvovia.app2.data.DmMsg;
import com.talvovia.app2.data.Post;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;
import com.talvovia.app2.room.v2.VideoLiveV2ViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;


import app.ui2.ReplyViewsKt;
import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomContentComposable implements Function2 {
    public final int classId;
    public final Object first;
    /**
     * number plays three roles. In cases 0, 2, 3, 4 and 5 it is the last int before the Composer.
     * In cases 1, 6, 7, 9, 12 and 13 it becomes the changed bits as number | 1. In cases 8, 10, 11
     * and the default it is an ordinary argument.
     */
    public final int number;
    public final Object third;
    public final Object second;

    public RoomContentComposable(Object first, int number, Object third, Function0 second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.number = number;
        this.third = third;
        this.second = second;
    }

    /**
     * Stores the slots in argument order. When second must hold something other than a Function0,
     * as in cases 1, 7 and 9, this is the constructor that does it, provided the third argument's
     * static type is not Function0.
     */
    public RoomContentComposable(Object first, Object second, Object third, int number, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Stores its second argument in third and its third argument in second. When a call's third
     * argument has static type Function0, Java picks this constructor over the in-order one. So
     * new RoomContentComposable(a, b, f, 0, 2), with f a Function0, gives third = b and second =
     * f, the layout case 2 reads.
     */
    public RoomContentComposable(Object first, Object third, Function0 second, int number, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.number = number;
    }

    /**
     * Always sets classId 10 and takes number last. So new RoomContentComposable(s1, s2, x, 0, 3),
     * with x an h1.a_2, gives classId 10 and number 3, not classId 3.
     */
    public RoomContentComposable(String first, String second, h1.a_2 third, int changed, int number) {
        this.classId = 10;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Always sets classId 11. number is the third parameter and the String the fourth, so (a, b,
     * 5, "x", 0) yields number 5 and third "x".
     */
    public RoomContentComposable(List first, List second, int number, String third, int changed) {
        this.classId = 11;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return PkKt.renderPkInviteCard((PkInvite) this.first, (Function0) this.second, (Function0) this.third, this.number, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                RoomRailKt.GuardFace((RoomViewModel) this.first, (RoomUiState) this.second, (String) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                // GuardFace's own result is not handed back. This case, cases 6 to 13 and the
                // default return Unit, while cases 0 and 2 to 5 return the callee's result.
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return RoomToolsGridKt.channelHeader((ChannelInfo) this.first, (String) this.third, (Function0) this.second, this.number, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                // third must be a boxed Long here. A null passes the cast, but a boxed Integer
                // throws ClassCastException.
                return RoomToolsGridKt.timedAction((RoomViewModel) this.first, (Long) this.third, (Function0) this.second, this.number, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                // Here first holds a boxed Integer and third the RoomViewModel, while case 3 keeps
                // the view model in first.
                return RoomToolsKt.inviteSheet((Integer) this.first, (RoomViewModel) this.third, (Function0) this.second, this.number, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) p1;
                int intValue6 = ((Integer) p2).intValue();
                return RoomToolsKt.kickPickerDialog((String) this.first, (Function1) this.third, (Function0) this.second, this.number, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                RoomToolsKt.InviteFriendsSheet((RoomViewModel) this.first, (RoomInfo) this.third, (Function0) this.second, composer7, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                // Case 7 reads every slot with a v2 type: first is the V2UiState, second the
                // VideoLiveV2ViewModel and third a Modifier.
                VideoLiveV2ScreenKt.BottomControls((VideoLiveV2ViewModel.V2UiState) this.first, (VideoLiveV2ViewModel) this.second, (Modifier) this.third, composer8, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            // In cases 8 to 11 and the default, the incoming int is only checked to be an Integer
            // and is not forwarded. A null throws NullPointerException. A fixed value goes to
            // updateChangedFlags in its place.
            case 8:
                Composer composer9 = (Composer) p1;
                ((Integer) p2).getClass();
                WalletScreens.ItemList((List) this.first, this.number, (Function1) this.third, (Function0) this.second, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) p1;
                ((Integer) p2).getClass();
                WalletScreens.SelectableChipRow((List) this.first, (String) this.second, (Function1) this.third, composer10, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) p1;
                ((Integer) p2).getClass();
                // number is passed last, after the flags, and third is read as h1.a_2, the order
                // the classId-10 constructor fills.
                WalletScreens.SectionHeader((String) this.first, (String) this.second, (h1.a_2) this.third, composer11, RecomposeScopeImplKt.updateChangedFlags(391), this.number);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) p1;
                ((Integer) p2).getClass();
                // number goes third and the String slot fourth, the same order in which the
                // classId-11 constructor takes them.
                WalletScreens.usageBarChart((List) this.first, (List) this.second, this.number, (String) this.third, composer12, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) p1;
                ((Integer) p2).intValue();
                WalletScreens.BoostSheet((Post) this.first, (Function0) this.second, (Function0) this.third, composer13, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) p1;
                ((Integer) p2).intValue();
                WalletScreens.showPostSettingsSheet((Post) this.first, (Function0) this.second, (Function1) this.third, composer14, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            // Any classId above 13 or below 0 ends here. first must be a DmMsg and third a String,
            // with number as ReplyBar's second argument.
            default:
                Composer composer15 = (Composer) p1;
                ((Integer) p2).getClass();
                ReplyViewsKt.ReplyBar((DmMsg) this.first, this.number, (String) this.third, (Function0) this.second, composer15, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
