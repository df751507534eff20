/*
 * Stores the arguments of one composable call in four untyped slots plus bits and flags, and
 * replays it when Compose invokes it with a Composer and a changed-flags Integer. Each of the five
 * constructors fixes variant to a value from 0 to 4 and spreads its parameters over items,
 * onSelect, title and onAction in its own way, so a slot's type depends on variant. Cases 0 to 2
 * pass the incoming flags through. Cases 3 and 4 derive the flags from bits and yield Unit after
 * the call.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;
import com.talvovia.app2.room.v2.VideoLiveV2ViewModel;
import com.talvovia.app2.room.v2.stage.StageState;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.WalletScreens;

// Shared composable lambda; the constructor used picks the target through variant.
public final class RoomComposeLambda implements Function2 {
    /**
     * items is a Function0 in variant 0, a List in 1 and 2, and a Function2 in 3. title is a
     * String everywhere except variant 2, where it holds a Map.
     */
    public final Object items;
    public final Object onSelect;
    public final Object title;
    public final Object onAction;
    public final int bits;
    public final int flags;
    public final int variant;

    @Override
    public final Object invoke(Object aDefault, Object aChangedFlags) {
        return switch (variant) {
            case 0 -> RoomScreenKt.chatComposerView((Function1) onSelect, (Function0) items, (Function1) onAction, (String) title, bits, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            // Case 1 passes bits first and flags just before the Composer, matching
            // invokeSeatStepper's parameter order.
            case 1 -> VideoStageKt.invokeSeatStepper(bits, (List) items, (Function1) onSelect, (String) title, (Function1) onAction, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 2 -> VideoLiveV2ScreenKt.debugOverlay((VideoLiveV2ViewModel.V2UiState) onSelect, (StageState) onAction, (List) items, (Map) title, bits, flags, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 3 -> {
            // bits with its lowest bit set, run through updateChangedFlags, is used here and in
            // the default branch in place of aChangedFlags, so the Integer argument goes unread.
            WalletScreens.showLabeledSection((String) title, (String) onSelect, (Function2) onAction, (Function2) items, (Composer) aDefault, RecomposeScopeImplKt.updateChangedFlags(bits | 1), flags);
            yield Unit.INSTANCE;
        }
            default -> {
            WalletScreens.showInfoPanel((ImageVector) onSelect, (String) title, (String) onAction, (Function0) items, (Composer) aDefault, RecomposeScopeImplKt.updateChangedFlags(bits | 1), flags);
            yield Unit.INSTANCE;
        }
        };
    }

    /**
     * Fixes variant 0 with start in onSelect and end in items. Case 0 reads onSelect first, so
     * chatComposerView gets them in constructor order.
     */
    public RoomComposeLambda(final Function1 start, final Function0 end, final Function1 function12, final String property, final int n, final int n2) {
        this.variant = 0;
        this.onSelect = (Object)start;
        this.items = (Object)end;
        this.onAction = (Object)function12;
        this.title = (Object)property;
        this.bits = n;
        this.flags = n2;
    }

    /**
     * Fixes variant 1. n becomes bits, which case 1 passes as invokeSeatStepper's first argument.
     */
    public RoomComposeLambda(final int n, final List list, final Function1 seatCallback, final String s, final Function1 function1, final int n2) {
        this.variant = 1;
        this.items = list;
        this.onSelect = (Object)seatCallback;
        this.title = s;
        this.onAction = function1;
        this.bits = n;
        this.flags = n2;
    }

    /**
     * Fixes variant 2 and keeps the Map in title; debugOverlay receives the slots in constructor
     * order.
     */
    public RoomComposeLambda(final VideoLiveV2ViewModel.V2UiState v2UiState, final StageState stageState, final List list, final Map map, final int n, final int n2) {
        this.variant = 2;
        this.onSelect = (Object)v2UiState;
        this.onAction = stageState;
        this.items = list;
        this.title = (Object)map;
        this.bits = n;
        this.flags = n2;
    }

    public RoomComposeLambda(final String members, final String s, final Function2 function2, final Function2 function3, final int n, final int n2) {
        this.variant = 3;
        this.title = (Object)members;
        this.onSelect = (Object)s;
        this.onAction = function2;
        this.items = (Object)function3;
        this.bits = n;
        this.flags = n2;
    }

    /**
     * Fixes variant 4, which the default branch handles. The icon goes to onSelect and the
     * callback to items.
     */
    public RoomComposeLambda(final ImageVector imageVector, final String s, final String s2, final Function0 actionCallback, final int n, final int n2) {
        this.variant = 4;
        this.onSelect = (Object)imageVector;
        this.title = (Object)s;
        this.onAction = s2;
        this.items = (Object)actionCallback;
        this.bits = n;
        this.flags = n2;
    }
}
