package app.ui2;

import com.talvovia.app2.data.FeedResponse;

/**
 * Coroutine body that starts a feed load only while no FeedResponse is held; once feedState is
 * non-null, running it again does nothing.
 */
public final class FeedRefreshCoroutine extends gb.j implements nb.d_2 {
    public final z0.v0_2 feedState;
    public final dc.c_2 scope;
    public final z0.v0_2 pageState;
    public final z0.v0_2 listState;
    public final z0.v0_2 errorState;
    public final z0.v0_2 retryState;
    public final z0.v0_2 loadingState;

    public FeedRefreshCoroutine(z0.v0_2 feedState, dc.c_2 scope, z0.v0_2 pageState, z0.v0_2 listState, z0.v0_2 errorState, z0.v0_2 retryState, z0.v0_2 loadingState, eb.c_2 continuation) {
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
    public final eb.c_2 create(Object value, eb.c_2 continuation) {
        // The value argument is ignored; each run gets a fresh instance holding the same seven
        // captured references and the new continuation.
        return new FeedRefreshCoroutine(this.feedState, this.scope, this.pageState, this.listState, this.errorState, this.retryState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // The first argument must be a yb.c0_2 or the cast throws ClassCastException.
        return ((FeedRefreshCoroutine) create((yb.c0_2) object1, (eb.c_2) object2)).invokeSuspend(ab.j0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        w7.a_2.U(object);
        // A null feedState is the only trigger; the trailing true is passed to toggleAndNotify on
        // this path.
        if (((FeedResponse) this.feedState.getValue()) == null) {
            WalletScreens.toggleAndNotify(this.scope, this.pageState, this.listState, this.feedState, this.errorState, this.retryState, this.loadingState, true);
        }
        return ab.j0_2.a;
    }
}
