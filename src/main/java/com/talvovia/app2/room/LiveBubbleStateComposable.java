/*
 * Captures one LiveBubble call (view model, text, padding values, content lambda and flags) so it
 * can be replayed later as a Function2 of a Composer and a change mask. invoke casts the first
 * argument to Composer and unboxes the second as an Integer, so any other argument types throw
 * ClassCastException.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveBubbleStateComposable implements Function2 {
    public final int mode;
    public final RoomViewModel viewModel;
    public final String text;
    public final PaddingValues state;
    public final Function1 content;
    public final int flags;

    public LiveBubbleStateComposable(RoomViewModel viewModel, String text, PaddingValues state, Function1 content, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.text = text;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Modes 0, 1 and any other value all make the identical LiveBubble call. The callee gets
        // the stored flags with bit 0 ORed in and passed through updateChangedFlags, so stored
        // flags of 4 become updateChangedFlags(5).
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                LiveBubbleKt.LiveBubble(this.viewModel, this.text, this.state, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                LiveBubbleKt.LiveBubble(this.viewModel, this.text, this.state, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                int changed3 = ((Integer) p2).intValue();
                LiveBubbleKt.LiveBubble(this.viewModel, this.text, this.state, this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
