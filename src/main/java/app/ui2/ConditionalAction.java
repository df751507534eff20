package app.ui2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Click callback that either passes the inverted flag to the target or invokes the target only when the flag is false.
public final class ConditionalAction implements Function0 {
    public final Function target;
    public final int caseIndex;
    public final boolean negate;

    /**
     * caseIndex is fixed by which constructor is used, and the target's type always matches it, so
     * the casts in invoke hold.
     */
    public ConditionalAction(Function1 target, boolean negate) {
        this.caseIndex = 0;
        this.target = target;
        this.negate = negate;
    }

    public ConditionalAction(boolean negate, Function0 target) {
        this.caseIndex = 1;
        this.negate = negate;
        this.target = target;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		Function1 target = (Function1) this.target;
		// The target receives the inverse of negate. For example, negate = true passes false.
		target.invoke(!this.negate);
		break;

	    default:
		Function0 target2 = (Function0) this.target;
		// In case 1 the target runs only when negate is false. Otherwise the click does nothing.
		if (!this.negate) {
		    target2.invoke();
		}
		break;
	}
	return Unit.INSTANCE;
    }
}
