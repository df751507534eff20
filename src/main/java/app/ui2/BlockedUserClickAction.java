/*
 * Click callback that reads the captured BlockedUser's id and passes it to onClick, returning
 * Unit. Both switch branches do the same thing, so caseIndex does not change the outcome.
 */
package app.ui2;

import com.talvovia.app2.data.BlockedUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BlockedUserClickAction implements Function0 {
    public final Function1 onClick;
    public final BlockedUser user;
    /**
     * Any value works here: 0 and every other value reach identical branches.
     */
    public final int caseIndex;

    public BlockedUserClickAction(Function1 onClick, BlockedUser user, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
        this.user = user;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		Integer id = this.user.getId();
		this.onClick.invoke(id);
		return Unit.INSTANCE;

	    default:
		id = this.user.getId();
		this.onClick.invoke(id);
		return Unit.INSTANCE;
	}
    }
}
