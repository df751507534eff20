/*
 * Two constructors fill the same fields with different types, and invoke casts them back according
 * to kind, so what each Object field holds depends on which constructor ran. Every path launches
 * with an empty context and default start on the captured scope and returns Unit right away,
 * without waiting for the coroutine.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.talvovia.app2.data.BizPage;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

/**
 * Shared callback: kind 0 loads a business page and kind 1 starts a subscription on the
 * CoroutineScope.
 */
public final class LoadBizPageAction implements Function0 {

    public final int kind;

    public final CoroutineScope scope;

    /**
     * Holds the BizPage in kind 0 and the Context in kind 1.
     */
    public final Object pageOrContext;

    /**
     * Holds the rating MutableIntState in kind 0 and the onSubscribed callback in kind 1.
     */
    public final Object intStateOrCallback;

    /**
     * Holds the review state in kind 0 and the paying flag in kind 1.
     */
    public final MutableState loading;

    public final int index;

    /**
     * Holds the pageState in kind 0 and the onRefresh callback in kind 1.
     */
    public final Object stateOrCallback;

    /**
     * Holds the busy state in kind 0 and the onCancel callback in kind 1.
     */
    public final Object otherStateOrCallback;

    /**
     * Kind 0 constructor: the review state is stored in the field named loading, and pageId in
     * index.
     */
    public LoadBizPageAction(int pageId, BizPage page, CoroutineScope scope, MutableIntState rating, MutableState review, MutableState pageState, MutableState busy) {
        this.kind = 0;
        this.scope = scope;
        this.pageOrContext = page;
        this.intStateOrCallback = rating;
        this.loading = review;
        this.index = pageId;
        this.stateOrCallback = pageState;
        this.otherStateOrCallback = busy;
    }

    /**
     * Sets no state before launching, unlike the kind 1 path, which sets loading to true first.
     */
    public static final Unit launchPageLoad(BizPage page, MutableIntState rating, CoroutineScope scope, MutableState review, int pageId, MutableState pageState, MutableState busy) {
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(page, rating, review, scope, pageId, pageState, busy, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return launchPageLoad((BizPage) this.pageOrContext, (MutableIntState) this.intStateOrCallback, this.scope, this.loading, this.index, (MutableState) this.stateOrCallback, (MutableState) this.otherStateOrCallback);
            default:
                CoroutineScope session = this.scope;
                // Set before launch so loading shows at once. The CoroutineScope held in scope is the
                // launch scope.
                this.loading.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(session, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubscribeAction(this.index, (Context) this.pageOrContext, (Function0) this.intStateOrCallback, (Function0) this.stateOrCallback, (Function0) this.otherStateOrCallback, this.loading, null));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1. invoke casts pageOrContext back to Context and the three callbacks back to
     * Function0.
     */
    public LoadBizPageAction(CoroutineScope scope, MutableState paying, int creatorId, Context context, Function0 onSubscribed, Function0 onRefresh, Function0 onCancel) {
        this.kind = 1;
        this.scope = scope;
        this.loading = paying;
        this.index = creatorId;
        this.pageOrContext = context;
        this.intStateOrCallback = onSubscribed;
        this.stateOrCallback = onRefresh;
        this.otherStateOrCallback = onCancel;
    }
}
