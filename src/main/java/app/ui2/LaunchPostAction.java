/*
 * Starts a PostRemoveAction coroutine on the given scope for one post, forwarding onSuccess,
 * onFailure and the context. caseIndex is turned into the mode handed to PostRemoveAction: 0 for
 * case 0 and 1 for every other value.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchPostAction implements Function0 {
    public final int caseIndex;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Post post;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final Context context;

    public LaunchPostAction(kotlinx.coroutines.CoroutineScope scope, Post post, Function0 onSuccess, Function0 onFailure, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.post = post;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any caseIndex other than 0, negative ones included, becomes mode 1, so values such as 2
        // or 5 act exactly like 1.
        switch (caseIndex) {
            case 0:
                // A new PostRemoveAction is made on every call, so each click passes its own
                // instance to BuildersKt.launch.
                PostRemoveAction postRemoveAction = new PostRemoveAction(post, onSuccess, onFailure, context, null, 0);
                // The Job that launch returns is dropped, so this class keeps no handle to cancel
                // or await the removal.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, postRemoveAction);
                return Unit.INSTANCE;
            default:
                PostRemoveAction postRemoveAction2 = new PostRemoveAction(post, onSuccess, onFailure, context, null, 1);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, postRemoveAction2);
                return Unit.INSTANCE;
        }
    }
}
