/*
 * Click callback whose caseIndex picks how the captured target is called: case 0 calls it with no
 * arguments, any other value calls it with one argument.
 */
package app.ui2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Click callback that delegates to another action.
public final class DelegateAction implements Function0 {
    public final Function target;
    public final int caseIndex;

    public DelegateAction(Function target, int caseIndex) {
	this.caseIndex = caseIndex;
	this.target = target;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		((Function0) this.target).invoke();
		break;

	    default:
		// Throws ClassCastException if the stored target is not a Function1, so the target must
		// match caseIndex.
		Function1 target = (Function1) this.target;
		target.invoke(-2);
		break;
	}
	return Unit.INSTANCE;
    }
}
