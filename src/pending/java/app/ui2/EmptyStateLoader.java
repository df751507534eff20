package app.ui2;

import android.content.Context;

/**
 * Coroutine body that calls launchPhotoPicker only when feedItems is empty; a non-empty list makes
 * it a no-op.
 */
public final class EmptyStateLoader extends gb.j implements nb.d_2 {
    public final j1.s_2 feedItems;
    public final boolean refreshing;
    public final i.h_2 onLoad;
    public final i.h_2 onError;
    public final Context context;

    public EmptyStateLoader(j1.s_2 messageList, boolean z, i.h_2 contextHandle, i.h_2 contextHandle2, Context context, eb.c_2 continuation) {
        super(2, continuation);
        this.feedItems = messageList;
        this.refreshing = z;
        this.onLoad = contextHandle;
        this.onError = contextHandle2;
        this.context = context;
    }

    @Override
    public final eb.c_2 create(Object value, eb.c_2 continuation) {
        // The value argument is ignored; the same captured handles and context go into the new
        // instance.
        return new EmptyStateLoader(this.feedItems, this.refreshing, this.onLoad, this.onError, this.context, continuation);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // The first argument must be a yb.c0_2 or the cast throws.
        return ((EmptyStateLoader) create((yb.c0_2) object1, (eb.c_2) object2)).invokeSuspend(ab.j0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        w7.a_2.U(object);
        if (this.feedItems.isEmpty()) {
            // refreshing is forwarded as captured when the coroutine was created; a later change
            // is not seen by this instance.
            WalletScreens.launchPhotoPicker(this.refreshing, this.onLoad, this.onError, this.context);
        }
        return ab.j0_2.a;
    }
}
