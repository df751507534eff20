package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each invoke hands a freshly built coroutine to BuildersKt.launch, so two calls start two. Variants 0 and
 * 1 use SignOutCoroutine with mode 1 or 2. Any other value uses ScreenCoroutine variant 1, which
 * signs out and then calls onDone.
 */
public final class LaunchAction implements Function0 {
    public final int variant;
    public final /* synthetic */ CoroutineScope scope;
    public final /* synthetic */ Function0 onDone;

    public /* synthetic */ LaunchAction(CoroutineScope scope, Function0 onDone, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.onDone = onDone;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignOutCoroutine(this.onDone, null, 1));
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignOutCoroutine(this.onDone, null, 2));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScreenCoroutine(this.onDone, null, 1));
                return Unit.INSTANCE;
        }
    }
}
