package app.ui2;

import nb.ActionCallback;

import ab.Unit;

/**
 * Runs two callbacks one after the other, first and then second. Every variant does the same
 * thing. If first throws, second is never invoked.
 */
public final class PairRunner implements ActionCallback {
    public final int variant;
    public final ActionCallback first;
    public final ActionCallback second;

    public PairRunner(ActionCallback actionCallback, ActionCallback actionCallback2, int i) {
        this.variant = i;
        this.first = actionCallback;
        this.second = actionCallback2;
    }

    @Override // nb.ActionCallback
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
