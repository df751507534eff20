package app.ui2;

/**
 * End-of-gesture action that checks a threshold, starts PulseAnimationRoutine, then hides.
 */
public final class ScrollThresholdAction implements nb.a_2 {
    public final y.c_2 selectedProvider;
    public final float threshold;
    public final nb.a_2 onReached;
    public final dc.c_2 scope;
    public final z0.v0_2 visibleState;

    public ScrollThresholdAction(y.c_2 animatable, float threshold2, nb.a_2 onReached2, dc.c_2 coroutineScope, z0.v0_2 mutableState) {
        this.selectedProvider = animatable;
        this.threshold = threshold2;
        this.onReached = onReached2;
        this.scope = coroutineScope;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The value is read before the routine is launched. A value exactly equal to threshold
        // counts as reached.
        boolean reached = ((Number) this.selectedProvider.d()).floatValue() >= this.threshold;
        dc.c_2 coroutineScope = this.scope;
        y.c_2 animatable = this.selectedProvider;
        float targetValue = ReplyViewsKt.ProgressWidth;
        yb.e0_2.w(coroutineScope, null, new PulseAnimationRoutine(0, null, animatable), 3);
        if (reached) {
            this.onReached.invoke();
        }
        // visibleState becomes false whether or not the threshold was reached.
        this.visibleState.setValue(false);
        return ab.j0_2.a;
    }
}
