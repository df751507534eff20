/*
 * Hands the DisposableEffectScope it receives as its single argument to one of two tools-grid
 * effect setups, together with the captured view model and Context. variant 0 attaches the context
 * effect and any other value the lifecycle effect. An argument of another type makes the cast
 * throw ClassCastException.
 */
package com.talvovia.app2.room;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;

public final class RoomToolsGridCallback implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    public final Context context;

    public RoomToolsGridCallback(RoomViewModel viewModel, Context context, int variant) {
        this.variant = variant;

        this.viewModel = viewModel;

        this.context = context;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (this.variant) {
            case 0:
                return RoomToolsGridKt.attachContextEffect(this.viewModel, this.context, (DisposableEffectScope) arg1);
            default:
                return RoomToolsGridKt.attachLifecycleEffect(this.viewModel, this.context, (DisposableEffectScope) arg1);
        }
    }
}
