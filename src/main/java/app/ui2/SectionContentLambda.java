/*
 * Compose content lambda that renders a section from a Function1 and an int. Modes 0 and 1 call
 * AppScreens.showBizPage, and mode 2 or any other mode calls WalletRouteScreensKt.showOrderDetail,
 * each with the same arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

public final class SectionContentLambda implements kotlin.jvm.functions.Function2 {
    public final Function1 content;
    public final int flags;

    public final int mode;

    public SectionContentLambda(int flags, Function1 content, int changed, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast and the changed unboxing happen before the switch, so a wrong argument
        // type fails for every mode. The changed value itself is dropped in favour of
        // updateChangedFlags(1).
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                AppScreens.showBizPage(this.content, this.flags, composer, ComposeUtils.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                AppScreens.showBizPage(this.content, this.flags, composer, ComposeUtils.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                screens.WalletRouteScreensKt.showOrderDetail(this.content, this.flags, composer, ComposeUtils.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                screens.WalletRouteScreensKt.showOrderDetail(this.content, this.flags, composer, ComposeUtils.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
