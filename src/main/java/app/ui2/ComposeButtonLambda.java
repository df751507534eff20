/*
 * Wraps a call to screens.SocialScreensKt.ThreadScreen as a Function2 that takes a Composer and a
 * changed-flags Integer. Every kind, including 0, takes the same path, so kind does not change
 * what is drawn.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeButtonLambda implements Function2 {
    public final int kind;
    /**
     * Passed to ThreadScreen as its first ordinary argument, not as the changed flags; that slot
     * always receives updateChangedFlags(1).
     */
    public final int changedFlags;
    public final Function1 onFirst;
    public final Function1 drawable;
    public final Function0 label;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                screens.SocialScreensKt.ThreadScreen(this.changedFlags, this.onFirst, this.drawable, this.label, composer, changed);
                return Unit.INSTANCE;
            default:
                composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                screens.SocialScreensKt.ThreadScreen(this.changedFlags, this.onFirst, this.drawable, this.label, composer, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments bind by position. onFirst, drawable and label are forwarded to ThreadScreen in
     * that order, so swapping the two Function1 values swaps their roles.
     */
    public ComposeButtonLambda(int changedFlags, Function1 onFirst, Function1 drawable, Function0 label, int flags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.onFirst = onFirst;
        this.drawable = drawable;
        this.label = label;
    }
}
