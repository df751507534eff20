/*
 * Composable content lambda that draws one SearchUser. mode 0 calls drawSearchUserItem and any
 * other mode calls userRow, each with the user, onSelect and updateChangedFlags(1).
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.SearchUser;

import kotlin.jvm.functions.Function1;

public final class SearchUserContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final SearchUser user;
    public final Function1 onSelect;

    public SearchUserContent(SearchUser user, Function1 onSelect, int changed, int mode) {
        this.mode = mode;
        this.user = user;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0:
                WalletScreens.drawSearchUserItem(this.user, this.onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                WalletScreens.userRow(this.user, this.onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
