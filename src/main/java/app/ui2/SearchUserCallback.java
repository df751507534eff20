/*
 * Selection callback for one search result: invoke passes the user's id to $onSelect and returns
 * Unit.
 */
package app.ui2;

import kotlin.Unit;
import com.talvovia.app2.data.SearchUser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class SearchUserCallback implements Function0 {
    public final Function1 $onSelect;
    // selects the branch taken by invoke()
    public final int classId;
    public final SearchUser $this_apply;

    public SearchUserCallback(Function1 $onSelect, SearchUser $this_apply, int classId) {
        this.classId = classId;
        this.$onSelect = $onSelect;
        this.$this_apply = $this_apply;
    }

    @Override
    public final Object invoke() {
        Integer id;
        // Both branches are identical, so classId has no effect: any value, 0 or otherwise, sends
        // $this_apply.getId() to $onSelect.
        switch (this.classId) {
            case 0:
                id = this.$this_apply.getId();
                this.$onSelect.invoke(id);
                return Unit.INSTANCE;
            default:
                id = this.$this_apply.getId();
                this.$onSelect.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
