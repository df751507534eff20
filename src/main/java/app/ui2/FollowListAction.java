/*
 * Opens the followers or following list for the profile's user: invoke reads the user's id from
 * the held response and hands it, with a list name, to onOpen.
 */
package app.ui2;

import com.talvovia.app2.data.ProfileResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Action that opens the followers or following list for the profile's user
public final class FollowListAction implements Function0 {
    public final int kind;
    public final Function2 onOpen;
    public final ProfileResponse response;

    public FollowListAction(Function2 onOpen, ProfileResponse response, int id) {
        this.kind = id;
        this.onOpen = onOpen;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Integer id = response.getUser().getId();
                onOpen.invoke(id, "followers");
                return Unit.INSTANCE;
            }
            // Every kind other than 0, negative values included, opens "following". The id is read
            // from the response each time invoke runs, not when the action is built.
            default: {
                Integer id = response.getUser().getId();
                onOpen.invoke(id, "following");
                return Unit.INSTANCE;
            }
        }
    }
}
