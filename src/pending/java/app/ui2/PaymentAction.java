/*
 * Callback for four flows that share one scope, a loading state, an error state and four more
 * states. classId 0 launches FeedPostsSync only when an Integer is present. classId 1 and the
 * default raise loading, clear error and launch a StageActionCoroutine. classId 2 hands everything
 * to WalletScreens.launchStateUpdates. The two typed constructors set classId 0 and 1 themselves.
 */
package app.ui2;

import kotlin.Unit;
import com.talvovia.app2.data.PayState;
import androidx.compose.runtime.MutableState;

/**
 * amount, payState and arg5 are Object because their types depend on classId. 0 takes an Integer,
 * an androidx.compose.foundation.lazy.LazyListState and a androidx.compose.runtime.MutableState; 1 a androidx.compose.runtime.snapshots.SnapshotStateMap, a PayState and a MutableState; 2 three MutableStates; 3 two
 * MutableStates and an kotlin.jvm.functions.Function0. A wrong type fails its cast only when invoke runs.
 */
public final class PaymentAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final Object amount;
    public final MutableState arg1;
    public final MutableState arg2;
    public final MutableState arg3;
    public final MutableState arg4;
    public final Object arg5;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState loading;
    public final Object payState;
    public final MutableState error;

    /**
     * Used for classId 2 and 3. mutableState7 and mutableState8 land in amount and payState, and
     * obj in arg5, which must be a MutableState for 2 or an kotlin.jvm.functions.Function0 for 3.
     */
    public PaymentAction(kotlinx.coroutines.CoroutineScope chatSession, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, Object obj, int i) {
        this.$r8$classId = i;
        this.scope = chatSession;
        this.loading = mutableState;
        this.error = mutableState2;
        this.arg1 = mutableState3;
        this.arg2 = mutableState4;
        this.arg3 = mutableState5;
        this.arg4 = mutableState6;
        this.amount = mutableState7;
        this.payState = mutableState8;
        this.arg5 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // A null cast does not fail, so a null amount reaches the test below. In that case
                // nothing is launched and loading and error stay untouched, unlike cases 1 and 3,
                // which write both before launching.
                Integer num = (Integer) this.amount;
                androidx.compose.foundation.lazy.LazyListState listState = (androidx.compose.foundation.lazy.LazyListState) this.payState;
                androidx.compose.runtime.MutableState mutableIntState = (androidx.compose.runtime.MutableState) this.arg5;
                if (num != null) {
                    // num is unboxed only after the null test. FeedPostsSync receives the scope
                    // twice: once as the launch target and once as an argument.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FeedPostsSync(num.intValue(), listState, this.loading, mutableIntState, this.scope, this.error, this.arg1, this.arg2, this.arg3, this.arg4, null));
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.snapshots.SnapshotStateMap documentMap = (androidx.compose.runtime.snapshots.SnapshotStateMap) this.amount;
                PayState payState = (PayState) this.payState;
                MutableState mutableState = (MutableState) this.arg5;
                MutableState mutableState2 = this.loading;
                // Loading is raised and error cleared synchronously before launch, so readers see
                // the new values before the coroutine body runs. The same states go to
                // StageActionCoroutine, with loading as its seventh argument and error as its
                // ninth.
                mutableState2.setValue(Boolean.TRUE);
                MutableState mutableState3 = this.error;
                mutableState3.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StageActionCoroutine(documentMap, payState, this.arg1, this.arg2, this.arg3, this.arg4, mutableState2, mutableState, mutableState3, null));
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState4 = (MutableState) this.amount;
                MutableState mutableState5 = (MutableState) this.payState;
                MutableState mutableState6 = (MutableState) this.arg5;
                // classId 2 writes nothing itself. It passes all nine states to launchStateUpdates
                // in field order, with the three Object fields cast to MutableState and placed
                // last.
                WalletScreens.launchStateUpdates(this.scope, this.loading, this.error, this.arg1, this.arg2, this.arg3, this.arg4, mutableState4, mutableState5, mutableState6);
                return Unit.INSTANCE;
            default:
                MutableState mutableState7 = (MutableState) this.amount;
                MutableState mutableState8 = (MutableState) this.payState;
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) this.arg5;
                MutableState mutableState9 = this.loading;
                mutableState9.setValue(Boolean.TRUE);
                MutableState mutableState10 = this.error;
                mutableState10.setValue(null);
                // The default covers classId 3 and any other value. It uses the eleven-argument
                // StageActionCoroutine form ending in 5, with the four arg states first and the
                // callback from arg5 in seventh place.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StageActionCoroutine(this.arg1, this.arg2, this.arg3, this.arg4, mutableState7, mutableState8, actionCallback, mutableState9, mutableState10, null, 5));
                return Unit.INSTANCE;
        }
    }

    /**
     * classId 1 constructor: documentMap goes to amount and payState to the Object payState field.
     * The last state becomes arg5, which case 1 passes as StageActionCoroutine's eighth argument.
     */
    public PaymentAction(kotlinx.coroutines.CoroutineScope chatSession, MutableState mutableState, MutableState mutableState2, androidx.compose.runtime.snapshots.SnapshotStateMap documentMap, PayState payState, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.$r8$classId = 1;
        this.scope = chatSession;
        this.loading = mutableState;
        this.error = mutableState2;
        this.amount = documentMap;
        this.payState = payState;
        this.arg1 = mutableState3;
        this.arg2 = mutableState4;
        this.arg3 = mutableState5;
        this.arg4 = mutableState6;
        this.arg5 = mutableState7;
    }

    /**
     * classId 0 constructor: the Integer goes to amount, the list state to payState and the int
     * state to arg5. The other states fill loading, error and arg1 to arg4 in parameter order.
     */
    public PaymentAction(Integer num, kotlinx.coroutines.CoroutineScope chatSession, androidx.compose.foundation.lazy.LazyListState listState, MutableState mutableState, androidx.compose.runtime.MutableState mutableIntState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.$r8$classId = 0;
        this.amount = num;
        this.scope = chatSession;
        this.payState = listState;
        this.loading = mutableState;
        this.arg5 = mutableIntState;
        this.error = mutableState2;
        this.arg1 = mutableState3;
        this.arg2 = mutableState4;
        this.arg3 = mutableState5;
        this.arg4 = mutableState6;
    }
}
