/*
 * Wraps a call to StoriesOverlay as a function of a Composer and a changed-flags value, using the
 * stored start index and the index-change and close callbacks. All three mode branches make the
 * same call, so the mode never changes what is drawn. This lets the overlay be composed again from
 * only a Composer.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;



import kotlin.Unit;

public final class DelegatingComposable implements Function2 {
    public final int mode;
    public final Function0 onClose;
    public final Function1 onIndexChange;
    public final int startIndex;

    public DelegatingComposable(int startIndex, int changed, int mode, Function1 onIndexChange, Function0 onClose) {
        this.mode = mode;
        this.startIndex = startIndex;
        this.onClose = onClose;
        this.onIndexChange = onIndexChange;
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts throw
     * ClassCastException.
     */
    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The caller's flags value is read and dropped. The overlay gets flags derived
                // from the constant 1 instead.
                screens.SocialScreensKt.StoriesOverlay(this.startIndex, this.onIndexChange, this.onClose, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer secondComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                screens.SocialScreensKt.StoriesOverlay(this.startIndex, this.onIndexChange, this.onClose, secondComposer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                screens.SocialScreensKt.StoriesOverlay(this.startIndex, this.onIndexChange, this.onClose, otherComposer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
