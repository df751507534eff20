/*
 * Writes a fixed index into a shared integer state when invoked. All eleven branches, cases 0 to 9
 * and the default, perform the same write. The mode therefore never affects the result and only
 * tells instances apart.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;


import kotlin.Unit;


public final class IndexSetter implements Function0 {
    public final int index;
    public final MutableIntState state;
    public final int mode;

    /**
     * Both values are captured at creation, so every call on one instance writes the same index.
     * For example, IndexSetter(2, tab, 0) sets tab to 2 each time it is invoked.
     */
    public IndexSetter(int index, MutableIntState state, int mode) {
        this.mode = mode;
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Writes through the value setter rather than setIntValue. This sets the same int that
        // readers of the state see.
        switch (this.mode) {
            case 0:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 1:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 2:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 3:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 4:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 5:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 6:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 7:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 8:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 9:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
            default:
                ((MutableIntState) this.state).setValue(this.index);
                return Unit.INSTANCE;
        }
    }
}
