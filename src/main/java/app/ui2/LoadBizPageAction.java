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
     * A BizPage in kind 0 and a Context in kind 1. The other two Object fields hold states in kind
     * 0 and ActionCallbacks in kind 1.
     */
    public final Object pageOrContext;

    public final Object intStateOrCallback;

    public final MutableState loading;

    public final int index;

    public final Object stateOrCallback;

    public final Object otherStateOrCallback;

    public LoadBizPageAction(int i, BizPage bizPage, CoroutineScope coroutineScope, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.pageOrContext = bizPage;
        this.intStateOrCallback = mutableIntState;
        this.loading = mutableState;
        this.index = i;
        this.stateOrCallback = mutableState2;
        this.otherStateOrCallback = mutableState3;
    }

    /**
     * The third parameter is the coroutine scope. It is both where ActionCoroutine runs and one of
     * its arguments.
     */
    public static final Unit launchPageLoad(BizPage page, MutableIntState products, CoroutineScope loading, MutableState subscriptions, int plans, MutableState featureVisibility, MutableState adDetailsVisibility) {
        kotlinx.coroutines.BuildersKt.launch(loading, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(page, products, subscriptions, loading, plans, featureVisibility, adDetailsVisibility, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return launchPageLoad((BizPage) this.pageOrContext, (MutableIntState) this.intStateOrCallback, this.scope, this.loading, this.index, (MutableState) this.stateOrCallback, (MutableState) this.otherStateOrCallback);
            default:
                CoroutineScope session = (CoroutineScope) this.scope;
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
    public LoadBizPageAction(CoroutineScope loading, MutableState productVisibility, int currentSubscription, Context discounts, Function0 products, Function0 subscriptions, Function0 plans) {
        this.kind = 1;
        this.scope = loading;
        this.loading = productVisibility;
        this.index = currentSubscription;
        this.pageOrContext = discounts;
        this.intStateOrCallback = products;
        this.stateOrCallback = subscriptions;
        this.otherStateOrCallback = plans;
    }
}
