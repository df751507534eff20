/*
 * Holds every argument of RoomScreen together with flags and mask. When invoked with a Composer
 * and a boxed Integer, it calls RoomScreen again with the captured values and returns Unit.
 * classId picks a case, but all eight cases make the same call with the same arguments, so the
 * outcome does not depend on it. The captured references are passed as they are, so RoomScreen
 * sees whatever those objects hold at the moment of the call.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomScreenComposable implements Function2 {
    public final int classId;
    /**
     * number is passed as RoomScreen's first argument. The Function0 and Function1 fields and
     * viewModel follow it in the order the constructor takes them.
     */
    public final int number;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    public final Function0 secondAction;
    public final RoomViewModel viewModel;
    public final Function1 secondHandler;
    public final Function0 thirdAction;
    /**
     * flags holds the changed bits for RoomScreen; invoke sets their lowest bit before forwarding
     * them.
     */
    public final int flags;
    public final int mask;

    /**
     * Stores each argument in the field of the same name. classId is the last parameter, after
     * mask.
     */
    public RoomScreenComposable(int number, Function0 firstAction, Function1 firstHandler, Function0 secondAction, RoomViewModel viewModel, Function1 secondHandler, Function0 thirdAction, int flags,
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
        // Each of them is the restart of RoomScreen (one per place where RoomScreen's group ends), so
        // each recomposes RoomScreen with the captured arguments; RoomScreen has no default argument,
        // so mask is not passed on.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                // Unboxing p2 makes a non-null Integer a precondition. A null throws
                // NullPointerException and any other type throws ClassCastException, before
                // RoomScreen is reached.
                int intValue = ((Integer) p2).intValue();
                // flags | 1 turns the lowest bit on before updateChangedFlags. For example, flags
                // 6 (binary 110) becomes 7, and flags 7 stays 7 because OR-ing the bit again
                // changes nothing.
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                // RoomScreen's own result is not returned; invoke answers Unit.INSTANCE here and
                // in every other case.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                // This makes the same call as case 0, so a change to RoomScreen's parameter list
                // needs the same edit in all eight cases.
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p1;
                int intValue6 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer6, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Any classId outside 0 to 6, negative ones included, lands here and makes the same
            // RoomScreen call as cases 0 to 6.
            default:
                Composer composer8 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                RoomScreenKt.RoomScreen(this.number, this.firstAction, this.firstHandler, this.secondAction, this.viewModel, this.secondHandler, this.thirdAction, composer8, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
