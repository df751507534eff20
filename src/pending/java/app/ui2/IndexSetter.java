package app.ui2;

import androidx.compose.runtime.MutableIntState;

import runtime.MutableIntState2;

import kotlin.Unit;

import functions.ActionCallback;

/**
 * Stores a fixed index into an int state when invoked.
 */
public final class IndexSetter implements ActionCallback {
    public final int index;
    public final MutableIntState state;
    public final int mode;

    public IndexSetter(int index, MutableIntState state, int mode) {
        this.mode = mode;
        this.index = index;
        this.state = state;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 1:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 2:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 3:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 4:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 5:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 6:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 7:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 8:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            case 9:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
            default:
                ((MutableIntState2) this.state).setValue(this.index);
                return Unit.INSTANCE;
        }
    }
}
