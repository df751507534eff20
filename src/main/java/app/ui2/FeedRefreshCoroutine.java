/*
 * Coroutine body that triggers a feed load when no feed response has been stored yet. create()
 * clones the captured scope and six state holders into a new instance. invoke() runs that instance
 * with Unit. invokeSuspend() checks feedState once and, if it holds null, passes the scope and
 * every holder to WalletScreens.toggleAndNotify with true as the last argument.
 */
package app.ui2;

import com.talvovia.app2.data.FeedResponse;
import androidx.compose.runtime.MutableState;

public final class FeedRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState feedState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState pageState;
    public final MutableState listState;
    public final MutableState errorState;
    public final MutableState retryState;
    public final MutableState loadingState;

    public FeedRefreshCoroutine(MutableState feedState, kotlinx.coroutines.CoroutineScope scope, MutableState pageState, MutableState listState, MutableState errorState, MutableState retryState, MutableState loadingState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feedState = feedState;
        this.scope = scope;
        this.pageState = pageState;
        this.listState = listState;
        this.errorState = errorState;
        this.retryState = retryState;
        this.loadingState = loadingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored. Only the continuation differs between instances.
        return new FeedRefreshCoroutine(this.feedState, this.scope, this.pageState, this.listState, this.errorState, this.retryState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // The first argument must be a kotlinx.coroutines.CoroutineScope or the cast throws ClassCastException.
        return ((FeedRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) object1, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        // Only a null FeedResponse triggers the call, so running this again after a response is
        // stored does nothing. A non-FeedResponse value in feedState throws ClassCastException.
        if (((FeedResponse) this.feedState.getValue()) == null) {
            // The argument order differs from the field order: feedState goes fourth, after
            // pageState and listState. Keep this order if the helper's signature changes.
            WalletScreens.toggleAndNotify(this.scope, this.pageState, this.listState, this.feedState, this.errorState, this.retryState, this.loadingState, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
