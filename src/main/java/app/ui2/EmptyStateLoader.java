package app.ui2;

import android.content.Context;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Coroutine body that calls launchPhotoPicker only when feedItems is empty; a non-empty list makes
 * it a no-op.
 */
public final class EmptyStateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SnapshotStateList feedItems;
    public final boolean refreshing;
    public final androidx.activity.compose.ManagedActivityResultLauncher onLoad;
    public final androidx.activity.compose.ManagedActivityResultLauncher onError;
    public final Context context;

    public EmptyStateLoader(SnapshotStateList messageList, boolean z, androidx.activity.compose.ManagedActivityResultLauncher contextHandle, androidx.activity.compose.ManagedActivityResultLauncher contextHandle2, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feedItems = messageList;
        this.refreshing = z;
        this.onLoad = contextHandle;
        this.onError = contextHandle2;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the same captured handles and context go into the new
        // instance.
        return new EmptyStateLoader(this.feedItems, this.refreshing, this.onLoad, this.onError, this.context, continuation);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // The first argument must be a kotlinx.coroutines.CoroutineScope or the cast throws.
        return ((EmptyStateLoader) create((kotlinx.coroutines.CoroutineScope) object1, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        if (this.feedItems.isEmpty()) {
            // refreshing is forwarded as captured when the coroutine was created; a later change
            // is not seen by this instance.
            WalletScreens.launchPhotoPicker(this.refreshing, this.onLoad, this.onError, this.context);
        }
        return kotlin.Unit.INSTANCE;
    }
}
