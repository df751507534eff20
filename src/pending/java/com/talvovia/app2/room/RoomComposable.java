/*
 * Stores the arguments of one composable call in six untyped slots and two ints, and replays that
 * call when Compose invokes it with a Composer and a changed-flags Integer. Each constructor fixes
 * variant to a value from 0 to 4 and maps its parameters onto the slots. invoke casts the slots
 * back in that case's own order, so a slot's type differs by variant. Cases 3 and 4 yield Unit
 * after their call.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;
import com.talvovia.app2.room.v2.VideoLiveV2ViewModel;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.WalletScreens;

// Shared composable lambda; the constructor used picks the target through variant.
public final class RoomComposable implements Function2 {
    /**
     * Slot names match only some variants; for example, onClick holds a String in variant 3 and
     * handler holds a Map in variant 2.
     */
    public final Object primary;
    public final Object secondary;
    public final Object handler;
    public final Object modifier;
    public final Object onClick;
    public final Object extra;
    /**
     * changedBits and flags come from a constructor's last two int arguments, except in variant 2,
     * where changedBits is the sixth argument and flags the eighth.
     */
    public final int changedBits;
    public final int flags;
    public final int variant;

    @Override
    public final Object invoke(Object aDefault, Object aChangedFlags) {
        return switch (variant) {
            case 0 -> RoomToolsGridKt.settingRow((String) primary, (String) secondary, (String) modifier, (Boolean) extra, (Function1) onClick, (Function0) handler, changedBits, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 1 -> RoomToolsKt.seatMenuSheet((PollSeat) primary, (RoomViewModel) secondary, (Function0) handler, (Function0) modifier, (Function1) onClick, (Function2) extra, changedBits, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            // Case 2 puts changedBits before onClick and flags after it, following grid's
            // parameter order rather than slot order.
            case 2 -> VideoLiveV2ScreenKt.grid((List) primary, (VideoLiveV2ViewModel.V2UiState) secondary, (Room) modifier, (VideoTrack) extra, (Map) handler, changedBits, (Function1) onClick, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 3 -> {
            // Here and in the default branch, the flags are rebuilt from changedBits with its
            // lowest bit set instead of being taken from aChangedFlags, so the Integer argument is
            // not read.
            WalletScreens.LabeledSection((Function2) extra, (String) primary, (String) secondary, (String) modifier, (String) onClick, (Function2) handler, (Composer) aDefault, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
            yield Unit.INSTANCE;
        }
            default -> {
            // Variant 4 reaches this branch, and since every constructor sets variant from 0 to 4,
            // it is the only one that does.
            WalletScreens.PhotoCarousel((List) secondary, (String) primary, (Modifier) modifier, (Function1) onClick, (Function0) handler, (Function3) extra, (Composer) aDefault, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
            yield Unit.INSTANCE;
        }
        };
    }

    /**
     * Fixes variant 0. The three strings go to primary, secondary and modifier, the Boolean to
     * extra, the Function1 to onClick and the Function0 to handler.
     */
    public RoomComposable(final String start, final String start2, final String start3, final Boolean b, final Function1 function1, final Function0 end, final int n, final int n2) {
        this.variant = 0;
        this.primary = (Object)start;
        this.secondary = (Object)start2;
        this.modifier = (Object)start3;
        this.extra = (Object)b;
        this.onClick = (Object)function1;
        this.handler = (Object)end;
        this.changedBits = n;
        this.flags = n2;
    }

    /**
     * Fixes variant 1. start is stored in handler and end in modifier, and case 1 reads them back
     * in that order as seatMenuSheet's two Function0 arguments.
     */
    public RoomComposable(final PollSeat seat, final RoomViewModel viewModel, final Function0 start, final Function0 end, final Function1 function1, final Function2 function2, final int n, final int n2) {
        this.variant = 1;
        this.primary = (Object)seat;
        this.secondary = (Object)viewModel;
        this.handler = (Object)start;
        this.modifier = (Object)end;
        this.onClick = (Object)function1;
        this.extra = (Object)function2;
        this.changedBits = n;
        this.flags = n2;
    }

    public RoomComposable(final List list, final VideoLiveV2ViewModel.V2UiState v2UiState, final Room room, final VideoTrack videoTrack, final Map map, final int n, final Function1 function1, final int n2) {
        this.variant = 2;
        this.primary = list;
        this.secondary = v2UiState;
        this.modifier = room;
        this.extra = (Object)videoTrack;
        this.handler = (Object)map;
        this.changedBits = n;
        this.onClick = (Object)function1;
        this.flags = n2;
    }

    /**
     * Fixes variant 3. The leading Function2 is kept in extra and passed first to LabeledSection,
     * and the fourth string lands in onClick.
     */
    public RoomComposable(final Function2 img, final String s, final String checkBy, final String soonKey, final String s2, final Function2 inline, final int n, final int n2) {
        this.variant = 3;
        this.extra = (Object)img;
        this.primary = (Object)s;
        this.secondary = (Object)checkBy;
        this.modifier = (Object)soonKey;
        this.onClick = (Object)s2;
        this.handler = (Object)inline;
        this.changedBits = n;
        this.flags = n2;
    }

    /**
     * Fixes variant 4. The list is stored in secondary yet read first by PhotoCarousel, and the
     * String is stored in primary.
     */
    public RoomComposable(final List list, final String keyCount, final Modifier modifier, final Function1 onSelect, final Function0 onAction, final Function3 content, final int n, final int n2) {
        this.variant = 4;
        this.secondary = list;
        this.primary = (Object)keyCount;
        this.modifier = (Object)modifier;
        this.onClick = (Object)onSelect;
        this.handler = (Object)onAction;
        this.extra = (Object)content;
        this.changedBits = n;
        this.flags = n2;
    }
}
