/*
 * Packages a WalletScreens.PageAvatar call as a Function2 that takes a Composer and a flag
 * argument, with the page, size, active flag and both flag words captured when it is built. invoke
 * ignores its second argument and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvovia.app2.data.BizPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BizPageContent implements Function2 {
    public final BizPage page;
    public final float size;
    public final boolean active;
    public final int changed;
    public final int defaults;

    public BizPageContent(BizPage page, float size, boolean active, int changed, int defaults) {
        this.page = page;
        this.size = size;
        this.active = active;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // OR-ing with 1 sets the lowest bit before the update, e.g. a stored 4 becomes 5.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        WalletScreens.PageAvatar(page, size, active, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
