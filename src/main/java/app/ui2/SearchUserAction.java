/*
 * Callback that launches a FollowStateLambda on the captured scope for one SearchUser and hands it
 * the captured MutableState. invoke returns Unit without waiting for that coroutine.
 */
package app.ui2;

import kotlin.Unit;
import com.talvovia.app2.data.SearchUser;
import androidx.compose.runtime.MutableState;

/**
 * Hands FollowStateLambda to BuildersKt.launch with a variant that is not the classId itself: 0 maps to 1,
 * 1 to 2, and any other value to 0. Renumbering either side changes which action runs.
 */
public final class SearchUserAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final SearchUser user;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;

    public SearchUserAction(kotlinx.coroutines.CoroutineScope scope, SearchUser user, MutableState state, int classId) {
        this.$r8$classId = classId;
        this.scope = scope;
        this.user = user;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int classId = this.$r8$classId;
        SearchUser user = this.user;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        MutableState state = this.state;
        // user and state are read once into locals and passed unchanged to every branch; only the
        // final int argument differs between them.
        switch (classId) {
            case 0:
                // launch is called with an empty context and default start, so the job is
                // scheduled right away on the scope's own context and is cancelled along with that
                // scope.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(user, state, null, 1));
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(user, state, null, 2));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(user, state, null, 0));
                return Unit.INSTANCE;
        }
    }
}
