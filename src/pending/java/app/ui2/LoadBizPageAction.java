package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.BizPage;

import callbacks.ActionCallback;
import core.Unit;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import session.ChatSession;
import state.MutableIntState;
import state.MutableState;

/**
 * Shared callback: kind 0 loads a business page and kind 1 starts a subscription on the
 * ChatSession.
 */
public final class LoadBizPageAction implements ActionCallback {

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
        CoroutineLauncher.launch$default(loading, null, new ActionCoroutine(page, products, subscriptions, loading, plans, featureVisibility, adDetailsVisibility, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return launchPageLoad((BizPage) this.pageOrContext, (MutableIntState) this.intStateOrCallback, this.scope, this.loading, this.index, (MutableState) this.stateOrCallback, (MutableState) this.otherStateOrCallback);
            default:
                ChatSession session = (ChatSession) this.scope;
                // Set before launch so loading shows at once. The ChatSession held in scope is the
                // launch scope.
                this.loading.setValue(Boolean.TRUE);
                CoroutineLauncher.launch$default(session, null, new SubscribeAction(this.index, (Context) this.pageOrContext, (ActionCallback) this.intStateOrCallback, (ActionCallback) this.stateOrCallback, (ActionCallback) this.otherStateOrCallback, this.loading, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1. invoke casts pageOrContext back to Context and the three callbacks back to
     * ActionCallback.
     */
    public LoadBizPageAction(ChatSession loading, MutableState productVisibility, int currentSubscription, Context discounts, ActionCallback products, ActionCallback subscriptions, ActionCallback plans) {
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
