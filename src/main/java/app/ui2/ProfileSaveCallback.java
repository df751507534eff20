/*
 * Each call starts its own coroutine and returns Unit at once. Two quick calls therefore give two
 * coroutines that run side by side, and nothing here orders them.
 */
package app.ui2;

import com.talvovia.app2.data.ProfileResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Takes a Boolean and launches an UpdateStateCoroutine on the CoroutineScope for the captured profile
 * and state.
 */
public final class ProfileSaveCallback implements Function1 {

    /**
     * Only compared with 0 in invoke.
     */
    public final int kind;

    public final CoroutineScope scope;

    public final ProfileResponse profile;

    public final MutableState state;

    public ProfileSaveCallback(CoroutineScope scope, ProfileResponse profile, MutableState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.profile = profile;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // value must be a non-null Boolean, or unboxing throws.
        boolean gender = (Boolean) value;
        // Kind 0 passes 0 as UpdateStateCoroutine's last argument, and every other kind passes 1,
        // so kinds 1, 2 and -5 all behave alike.
        switch (kind) {
            case 0: {
                UpdateStateCoroutine updateStateCoroutine = new UpdateStateCoroutine(this.profile, gender, this.state, null, 0);
                // Launching with an empty context lets the coroutine take its dispatcher and job
                // from the captured scope.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, updateStateCoroutine);
                break;
            }
            default: {
                UpdateStateCoroutine updateStateCoroutine = new UpdateStateCoroutine(this.profile, gender, this.state, null, 1);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, updateStateCoroutine);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
