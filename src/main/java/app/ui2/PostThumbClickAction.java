/*
 * Click callback that reads the captured PostThumb's id and hands it to onClick, returning Unit.
 * Both branches are identical, so caseIndex never changes what happens.
 */
package app.ui2;

import com.talvovia.app2.data.PostThumb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostThumbClickAction implements Function0 {
    public final Function1 onClick;
    public final PostThumb thumb;
    public final int caseIndex;

    public PostThumbClickAction(Function1 onClick, PostThumb thumb, int caseIndex) {
	this.caseIndex = caseIndex;
	this.onClick = onClick;
	this.thumb = thumb;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		// The id is read at click time, not at construction.
		Integer id = this.thumb.getId();
		this.onClick.invoke(id);
		break;

	    default:
		id = this.thumb.getId();
		this.onClick.invoke(id);
		break;
	}

	return Unit.INSTANCE;
    }
}
