/*
 * Builds a navigation route from a ProfileResponse and passes it to onNavigate when invoked. Kind
 * 0 targets the profile's live room, and any other kind targets the chat with the profile's user.
 */
package app.ui2;

import com.talvovia.app2.data.ProfileResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RoomChatNavigation implements Function0 {
    public final Function1 onNavigate;
    public final int kind;
    public final ProfileResponse profile;
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // String concatenation turns a null live room into the text room/null rather than
                // failing; a live room of 42 yields room/42.
                String roomRoute = "room/" + this.profile.getLive_room();
                this.onNavigate.invoke(roomRoute);
                return Unit.INSTANCE;
            default:
                String chatRoute = "chat/" + this.profile.getUser().getId();
                this.onNavigate.invoke(chatRoute);
                return Unit.INSTANCE;
        }
    }

    public RoomChatNavigation(Function1 onNavigate, ProfileResponse profile, int kind) {
        this.kind = kind;
        this.onNavigate = onNavigate;
        this.profile = profile;
    }
}
