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

    public SearchUserAction(kotlinx.coroutines.CoroutineScope chatSession, SearchUser searchUser, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.scope = chatSession;
        this.user = searchUser;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        SearchUser searchUser = this.user;
        kotlinx.coroutines.CoroutineScope chatSession = this.scope;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(chatSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(searchUser, mutableState, null, 1));
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.BuildersKt.launch(chatSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(searchUser, mutableState, null, 2));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(chatSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowStateLambda(searchUser, mutableState, null, 0));
                return Unit.INSTANCE;
        }
    }
}
