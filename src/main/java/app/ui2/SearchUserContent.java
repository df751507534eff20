package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.SearchUser;

import kotlin.jvm.functions.Function1;

/**
 * Draws one search result. Mode 0 uses drawSearchUserItem and any other mode uses userRow, both
 * with the same selection callback.
 */
public final class SearchUserContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final SearchUser user;
    public final Function1 onSelect;

    public SearchUserContent(SearchUser searchUser, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.user = searchUser;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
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
