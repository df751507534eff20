/*
 * Implements a two-argument Compose lambda that takes a Composer and a boxed Integer, then chooses
 * its body by variant. Variant 0 calls restartStageSelector and returns its result. Every other
 * variant calls AmountSelector and returns Unit. The fields are set once by a constructor and only
 * read inside invoke.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import app.ui2.WalletScreens;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomComposableClickContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final Function0 action;

    public final Function1 onClick;

    /**
     * In variants other than 0, the lowest bit is set before the call, so 4 becomes 5 and 5 stays
     * 5.
     */
    public final int value;

    /**
     * Passed unchanged in every variant. It goes fourth to restartStageSelector and last to
     * AmountSelector.
     */
    public final int extra;

    /**
     * The parameter order here is value, extra, variant. The four-argument constructor fixes
     * variant 0 instead.
     */
    public RoomComposableClickContent(int value, int extra, int variant, Function1 onClick, Function0 action) {
        this.variant = variant;

        this.action = action;

        this.onClick = onClick;

        this.value = value;

        this.extra = extra;
    }

    /**
     * The argument order differs from the five-argument constructor: the callbacks come first,
     * then value and extra.
     */
    public RoomComposableClickContent(Function1 onClick, Function0 action, int value, int extra) {
        this.variant = 0;

        this.value = value;

        this.onClick = onClick;

        this.action = action;

        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    // Unboxing throws NullPointerException if arg2 is null, and the cast throws
                    // ClassCastException if arg2 is not an Integer.
                    int intValue = (Integer) arg2;
                    // Only variant 0 forwards the incoming Integer, as the last argument.
                    return VideoStageKt.restartStageSelector(this.value, this.onClick, this.action, this.extra, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // Cases 1, 2, 3 and default run this same call. value gets its lowest bit set
                    // and passes through updateChangedFlags, while extra takes the last slot.
                    WalletScreens.AmountSelector(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.onClick, this.action, composer, this.extra);
                    // The lambda's result here is Unit, while variant 0 returns whatever
                    // restartStageSelector returns.
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    WalletScreens.AmountSelector(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.onClick, this.action, composer, this.extra);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    WalletScreens.AmountSelector(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.onClick, this.action, composer, this.extra);
                    return Unit.INSTANCE;
                }
            // Negative variants and variants above 3 also land here and get the same
            // AmountSelector call.
            default:
                {
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    WalletScreens.AmountSelector(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.onClick, this.action, composer, this.extra);
                    return Unit.INSTANCE;
                }
        }
    }
}
