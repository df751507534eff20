/*
 * Composable wrapper that renders WalletScreens.LiveFeed with the nine values captured at
 * construction, in the order they were given. It adds the current composer and fixed flags. Both
 * branches make the same call, so classId does not change what is drawn.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    // selects the branch taken by invoke()
    public final int classId;
    public final ArrayList $loading;
    public final List $title;
    public final List $message;
    public final List $selectedTab;
    public final List $isLoading;
    public final Function1 $blocked;
    public final Function2 $dismissDialog;
    public final Function1 $onAction;
    public final Function0 $values;

    /**
     * Arguments are stored by position: the ArrayList to $loading, and the four Lists to $title,
     * $message, $selectedTab and $isLoading. The three callbacks go to $blocked, $dismissDialog
     * and $onAction, the Function0 to $values, and i2 becomes classId.
     */
    public ListComposable(ArrayList arrayList, List list, List list2, List list3, List list4, Function1 function1, Function2 function2, Function1 function12, Function0 actionCallback, int i, int i2) {
        this.classId = i2;
        this.$loading = arrayList;
        this.$title = list;
        this.$message = list2;
        this.$selectedTab = list3;
        this.$isLoading = list4;
        this.$blocked = function1;
        this.$dismissDialog = function2;
        this.$onAction = function12;
        this.$values = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags are always updateChangedFlags(1), whatever int the composer passes, so incoming flags
                // are never forwarded.
                int flags = ComposeUtils.updateChangedFlags(1);
                // The lists and callbacks are the same objects captured at construction; this
                // class makes no copies of them.
                WalletScreens.LiveFeed(this.$loading, this.$title, this.$message, this.$selectedTab, this.$isLoading, this.$blocked, this.$dismissDialog, this.$onAction, this.$values, composer, flags);
                break;
            }
            // Any classId other than 0 lands here and makes the identical LiveFeed call.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                WalletScreens.LiveFeed(this.$loading, this.$title, this.$message, this.$selectedTab, this.$isLoading, this.$blocked, this.$dismissDialog, this.$onAction, this.$values, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
