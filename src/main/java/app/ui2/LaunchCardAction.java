package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.UserCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Launches a FollowRequestAction for the card in the given coroutine scope; the kind is passed on
public final class LaunchCardAction implements Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final UserCard card;
    public final MutableState state;

    public LaunchCardAction(kotlinx.coroutines.CoroutineScope scope, UserCard card, MutableState state, int id) {
        this.scope = scope;
        this.card = card;
        this.state = state;
        this.kind = id;
    }

    /**
     * Kind 0 accepts the request; any other value, for example 5, declines it. Each call launches
     * a fresh FollowRequestAction in the scope.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                kotlinx.coroutines.CoroutineScope b = scope;
                kotlinx.coroutines.BuildersKt.launch(b, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> FollowRequestActionKt.FollowRequestAction("accept", card, state, cont));
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CoroutineScope b = scope;
                kotlinx.coroutines.BuildersKt.launch(b, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> FollowRequestActionKt.FollowRequestAction("decline", card, state, cont));
                return Unit.INSTANCE;
            }
        }
    }
}
