/*
 * Decides a match for two lists by delegating to the owner's executeTransitions with mode and 1.
 * It returns false without delegating when the owner has a handler, mode is negative and the
 * handler's state supportsPosition(-1, 0).
 */
package app.callbacks;

import java.util.ArrayList;

public final class TransitionMatcher implements ListMatcher {
    public final int mode;
    public final BeautyChange owner;

    public TransitionMatcher(BeautyChange beautyChange, int i) {
        this.owner = beautyChange;
        this.mode = i;
    }

    @Override // app.callbacks.ListMatcher
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        BeautyChange beautyChange = this.owner;
        ActionLambda actionLambda = beautyChange.handler;
        int i = this.mode;
        return (actionLambda != null && i < 0 && actionLambda.getState().supportsPosition(-1, 0)) ? false : beautyChange.executeTransitions(arrayList, arrayList2, i, 1);
    }
}
