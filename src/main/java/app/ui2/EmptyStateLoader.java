/*
 * Coroutine body that starts the photo picker flow only when the feed list is empty. create()
 * copies the captured list, flag, two launchers and context into a new instance bound to a new
 * continuation. invoke() builds that instance and runs invokeSuspend() with Unit. invokeSuspend()
 * checks the list once and returns Unit without suspending.
 */
package app.ui2;

import android.content.Context;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class EmptyStateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SnapshotStateList feedItems;
    public final boolean refreshing;
    public final androidx.activity.compose.ManagedActivityResultLauncher onLoad;
    public final androidx.activity.compose.ManagedActivityResultLauncher onError;
    public final Context context;

    public EmptyStateLoader(SnapshotStateList feedItems, boolean refreshing, androidx.activity.compose.ManagedActivityResultLauncher onLoad, androidx.activity.compose.ManagedActivityResultLauncher onError, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feedItems = feedItems;
        this.refreshing = refreshing;
        this.onLoad = onLoad;
        this.onError = onError;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each call returns a new instance that shares the same captured references. The value
        // argument is ignored.
        return new EmptyStateLoader(this.feedItems, this.refreshing, this.onLoad, this.onError, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a kotlinx.coroutines.CoroutineScope or the cast throws.
        return ((EmptyStateLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption result carries a failure, so a failed resume never reaches
        // the emptiness check.
        kotlin.ResultKt.throwOnFailure(result);
        // The list is read when the body runs, not when the coroutine was created. If items were
        // added in between, nothing is launched.
        if (this.feedItems.isEmpty()) {
            WalletScreens.launchPhotoPicker(this.refreshing, this.onLoad, this.onError, this.context);
        }
        return kotlin.Unit.INSTANCE;
    }
}
