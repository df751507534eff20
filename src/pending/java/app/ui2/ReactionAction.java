package app.ui2;

import android.content.Context;

import ab.Unit;
import app.flow.SocialAction;
import com.talvovia.app2.data.DmMsg;
import kotlin.jvm.functions.Function1;
import yb.CoroutineScope;

/**
 * Fields are typed Object because each constructor fills them differently: classId 0 holds a DmMsg
 * and a j1.v_2, classId 1 a Function1 and a Context. invoke casts by classId, so each constructor
 * must stay paired with its classId.
 */
public final class ReactionAction implements nb.a_2 {
    public final int $r8$classId;
    public final Object msg;
    public final CoroutineScope scope;
    public final Object target;
    public final int flags;

    public ReactionAction(DmMsg dmMsg, CoroutineScope coroutineScope, j1.v_2 target, int i) {
        this.$r8$classId = 0;
        this.msg = dmMsg;
        this.scope = coroutineScope;
        this.target = target;
        this.flags = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Sends a fixed reaction string, with flags passed through unchanged.
                yb.e0_2.w(this.scope, null, new SocialAction((DmMsg) this.msg, "\u2764\ufe0f", (j1.v_2) this.target, this.flags, null), 3);
                return Unit.INSTANCE;
            default:
                yb.e0_2.w(this.scope, null, new RoomActionJob(this.flags, (Function1) this.msg, (Context) this.target, null, 1), 3);
                return Unit.INSTANCE;
        }
    }

    public ReactionAction(CoroutineScope coroutineScope, int i, Function1 function1, Context context) {
        this.$r8$classId = 1;
        this.scope = coroutineScope;
        this.flags = i;
        this.msg = function1;
        this.target = context;
    }
}
