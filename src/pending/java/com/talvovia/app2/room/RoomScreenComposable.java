package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Carries the full room-screen argument set. Every case passes the same nine stored values plus
 * the Composer and int, so only classId decides which RoomScreenKt function runs.
 */
public final class RoomScreenComposable implements Function2 {
    public final int classId;
    public final int number;
    public final a_2 firstAction;
    public final Function1 firstHandler;
    public final a_2 secondAction;
    public final RoomViewModel viewModel;
    public final Function1 secondHandler;
    public final a_2 thirdAction;
    public final int flags;
    public final int mask;

    /**
     * Two Function1 slots and three a_2 slots sit close together, as do flags and mask. Swapping
     * firstHandler with secondHandler, one action with another, or flags with mask still compiles,
     * but the target then receives the wrong value.
     */
    public RoomScreenComposable(int number, a_2 firstAction, Function1 firstHandler, a_2 secondAction, RoomViewModel viewModel, Function1 secondHandler, a_2 thirdAction, int flags,
            int mask, int classId) {
        this.classId = classId;
        this.number = number;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.secondAction = secondAction;
        this.viewModel = viewModel;
        this.secondHandler = secondHandler;
        this.thirdAction = thirdAction;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // classIds 0 to 6 map to header, screen, footer, body, content, overlay and section; 7 and
        // every other value run updateRoomScreen.
        switch (this.classId) {
            // p2 must be a non-null Integer; a null or any other type throws before any target
            // runs.
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenHeader(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenFooter(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenBody(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenContent(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) p1;
                int intValue6 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenOverlay(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                return RoomScreenKt.roomScreenSection(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer7, intValue7);
            default:
                Composer composer8 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                return RoomScreenKt.updateRoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, this.flags, this.mask, composer8, intValue8);
        }
    }
}
