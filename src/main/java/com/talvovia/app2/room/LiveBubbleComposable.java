/*
 * Holds the arguments of one ResumeLivePrompt call so that Compose can run it again as a
 * two-argument function of a Composer and a change mask. The view model, text, content lambda and
 * flags are fixed at construction. invoke casts its first argument to Composer and makes the call
 * again with those stored values.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveBubbleComposable implements Function2 {
    public final int mode;
    public final RoomViewModel viewModel;
    public final String text;
    public final Function1 content;
    public final int flags;

    public LiveBubbleComposable(RoomViewModel viewModel, String text, Function1 content, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every mode value makes the same call, so mode does not change what is drawn. The callee
        // receives the stored flags with bit 0 ORed in and passed through updateChangedFlags.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                LiveBubbleKt.ResumeLivePrompt(this.viewModel, this.text, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                LiveBubbleKt.ResumeLivePrompt(this.viewModel, this.text, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
