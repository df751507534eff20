package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import e0.u0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Same dispatch shape as LiveBubbleComposable, with state carried as well. Mode 0 calls
 * renderLiveBubbleCompose and mode 1 calls renderLiveBubble. Anything else calls
 * renderLiveBubbleAgain.
 */
public final class LiveBubbleStateComposable implements Function2 {
    public final int mode;
    public final RoomViewModel viewModel;
    public final String text;
    public final u0_2 state;
    public final Function1 content;
    public final int flags;

    public LiveBubbleStateComposable(RoomViewModel viewModel, String text, u0_2 state, Function1 content, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.text = text;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the Composer and p2 a boxed Integer changed mask. Other types throw
        // ClassCastException.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return LiveBubbleKt.renderLiveBubbleCompose(this.viewModel, this.text, this.state, this.content, this.flags, composer, changed);
            case 1:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                return LiveBubbleKt.renderLiveBubble(this.viewModel, this.text, this.state, this.content, this.flags, composer2, changed2);
            default:
                Composer composer3 = (Composer) p1;
                int changed3 = ((Integer) p2).intValue();
                return LiveBubbleKt.renderLiveBubbleAgain(this.viewModel, this.text, this.state, this.content, this.flags, composer3, changed3);
        }
    }
}
