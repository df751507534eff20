package app.ui2;

import ab.Unit;
import com.talvovia.app2.data.SearchUser;
import z0.MutableState;

/**
 * Hands FollowStateLambda to yb.e0_2.w with a variant that is not the classId itself: 0 maps to 1,
 * 1 to 2, and any other value to 0. Renumbering either side changes which action runs.
 */
public final class SearchUserAction implements nb.a_2 {
    public final int $r8$classId;
    public final SearchUser user;
    public final dc.c_2 scope;
    public final MutableState state;

    public SearchUserAction(dc.c_2 chatSession, SearchUser searchUser, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.scope = chatSession;
        this.user = searchUser;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        SearchUser searchUser = this.user;
        dc.c_2 chatSession = this.scope;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                yb.e0_2.w(chatSession, null, new FollowStateLambda(searchUser, mutableState, null, 1), 3);
                return Unit.INSTANCE;
            case 1:
                yb.e0_2.w(chatSession, null, new FollowStateLambda(searchUser, mutableState, null, 2), 3);
                return Unit.INSTANCE;
            default:
                yb.e0_2.w(chatSession, null, new FollowStateLambda(searchUser, mutableState, null, 0), 3);
                return Unit.INSTANCE;
        }
    }
}
