/*
 * Writes a captured long into a MutableState as decimal text when invoked, so 1500 becomes "1500"
 * and -3 becomes "-3"; invoke then returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class StateStringSetter implements Function0 {

    public final long value;

    public final MutableState state;

    public StateStringSetter(long value, MutableState state) {
        this.value = value;
        this.state = state;
    }

    public static final Unit setText(long value, MutableState state) {
        state.setValue(String.valueOf(value));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return setText(this.value, this.state);
    }
}
