/*
 * Handler for an animated value: it checks whether the Animatable has reached the threshold,
 * starts a PulseAnimationRoutine on it, runs the callback only if the threshold was reached, and
 * then sets the visible state to false.
 */
package app.ui2;

public final class ScrollThresholdAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.animation.core.Animatable selectedProvider;
    public final float threshold;
    public final kotlin.jvm.functions.Function0 onReached;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState visibleState;

    public ScrollThresholdAction(androidx.compose.animation.core.Animatable animatable, float threshold2, kotlin.jvm.functions.Function0 onReached2, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState) {
        this.selectedProvider = animatable;
        this.threshold = threshold2;
        this.onReached = onReached2;
        this.scope = coroutineScope;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The comparison is made before the routine is launched, so the decision uses the value at
        // call time; 0.8 against a threshold of 0.75 counts as reached, and so does equality.
        boolean reached = ((Number) this.selectedProvider.getValue()).floatValue() >= this.threshold;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        androidx.compose.animation.core.Animatable animatable = this.selectedProvider;
        float targetValue = ReplyViewsKt.ProgressWidth;
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PulseAnimationRoutine(0, null, animatable));
        if (reached) {
            this.onReached.invoke();
        }
        // Set to false on every call, whether or not the threshold was reached.
        this.visibleState.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
