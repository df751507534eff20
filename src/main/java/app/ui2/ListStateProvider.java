/*
 * Reads a LazyListState layout snapshot on each invoke. With value 0 it returns a boxed Boolean
 * saying whether scrolling has neared the end. With any other value it returns the boxed index of
 * the last visible item, or 0 when no item is visible.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListStateProvider implements Function0 {
    public final int value;
    public final androidx.compose.foundation.lazy.LazyListState state;
    @Override
    public final Object invoke() {
        boolean nearEnd = false;
        switch(this.value) {
            case 0:
                androidx.compose.foundation.lazy.LazyListLayoutInfo snapshot = this.state.getLayoutInfo();
                // true once the last visible item is within three items of the end
                if(snapshot.getTotalItemsCount() > 0) {
                    androidx.compose.foundation.lazy.LazyListItemInfo last = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull((List) snapshot.getVisibleItemsInfo());
                    // Example: with 20 items, a last visible index of 17 meets 17 >= 17 and gives
                    // true, while 16 gives false. An empty visible list counts as index 0, so a
                    // list of 1 to 3 items still reports true.
                    if((last != null ? last.getIndex() : 0) >= snapshot.getTotalItemsCount() - 3) {
                        nearEnd = true;
                    }
                }
                return nearEnd;
            case 1:
                androidx.compose.foundation.lazy.LazyListItemInfo item = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull((List) this.state.getLayoutInfo().getVisibleItemsInfo());
                return Integer.valueOf(item != null ? item.getIndex() : 0);
            default:
                item = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull((List) this.state.getLayoutInfo().getVisibleItemsInfo());
                return Integer.valueOf(item != null ? item.getIndex() : 0);
        }
    }

    public ListStateProvider(androidx.compose.foundation.lazy.LazyListState state, int value) {
        this.value = value;
        this.state = state;
    }
}
