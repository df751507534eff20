/*
 * Callback that launches one coroutine on the captured scope and returns at once. classId 0 starts
 * a SocialAction for a message with a fixed reaction string, the reaction map and the user id. Any
 * other classId starts a RoomActionJob with the room id, the stored Function1 and a Context.
 */
package app.ui2;

import android.content.Context;

import kotlin.Unit;
import app.flow.SocialAction;
import com.talvovia.app2.data.DmMsg;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fields are typed Object because each constructor fills them differently: classId 0 holds a DmMsg
 * and a SnapshotStateMap, classId 1 a Function1 and a Context. invoke casts by classId, so each constructor
 * must stay paired with its classId.
 */
public final class ReactionAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final Object msg;
    public final CoroutineScope scope;
    public final Object target;
    public final int flags;

    public ReactionAction(DmMsg message, CoroutineScope scope, androidx.compose.runtime.snapshots.SnapshotStateMap reactions, int userId) {
        this.$r8$classId = 0;
        this.msg = message;
        this.scope = scope;
        this.target = reactions;
        // The int field flags carries the user id here and the room id in the second constructor,
        // so its meaning follows classId.
        this.flags = userId;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocialAction((DmMsg) this.msg, "\u2764\ufe0f", (androidx.compose.runtime.snapshots.SnapshotStateMap) this.target, this.flags, null));
                return Unit.INSTANCE;
            default:
                // msg is cast to Function1 and target to Context, which matches only what the
                // second constructor stores. RoomActionJob is built with its last argument fixed
                // at 1.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoomActionJob(this.flags, (Function1) this.msg, (Context) this.target, null, 1));
                return Unit.INSTANCE;
        }
    }

    public ReactionAction(CoroutineScope scope, int roomId, Function1 onJoin, Context context) {
        this.$r8$classId = 1;
        this.scope = scope;
        this.flags = roomId;
        this.msg = onJoin;
        this.target = context;
    }
}
