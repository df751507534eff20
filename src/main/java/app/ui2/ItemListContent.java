/*
 * Recomposition callback that re-renders WalletScreens.StatsGrid with the captured list and
 * loading flag, using the composer it receives.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemListContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final boolean loading;
    public final int changedFlags;
    public final int modifierFlags;

    public ItemListContent(int changedFlags, int modifierFlags, List items, boolean loading) {
        this.items = items;
        this.loading = loading;
        this.changedFlags = changedFlags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing in 1 sets the lowest bit of the stored changed flags before updateChangedFlags
        // runs. For example, 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WalletScreens.StatsGrid(this.items, this.loading, composer, updateChangedFlags, this.modifierFlags);
        return kotlin.Unit.INSTANCE;
    }
}
