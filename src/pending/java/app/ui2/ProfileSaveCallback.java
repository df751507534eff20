package app.ui2;

import com.talvovia.app2.data.ProfileResponse;

import kotlin.Unit;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import session.ChatSession;
import androidx.compose.runtime.MutableState;

/**
 * Takes a Boolean and launches an UpdateStateCoroutine on the ChatSession for the captured profile
 * and state.
 */
public final class ProfileSaveCallback implements Function1 {

    public final int kind;

    public final ChatSession scope;

    public final ProfileResponse profile;

    public final MutableState state;

    public ProfileSaveCallback(ChatSession chatSession, ProfileResponse profileResponse, MutableState mutableState, int i) {
        this.kind = i;
        this.scope = chatSession;
        this.profile = profileResponse;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // obj must be a non-null Boolean, or unboxing throws.
        boolean gender = (Boolean) obj;
        switch (kind) {
            case 0: {
                UpdateStateCoroutine updateStateCoroutine = new UpdateStateCoroutine(this.profile, gender, this.state, null, 0);
                CoroutineLauncher.launch$default(this.scope, null, updateStateCoroutine, 3);
                break;
            }
            default: {
                // Every kind other than 0 passes 1 as the last argument.
                UpdateStateCoroutine updateStateCoroutine = new UpdateStateCoroutine(this.profile, gender, this.state, null, 1);
                CoroutineLauncher.launch$default(this.scope, null, updateStateCoroutine, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
