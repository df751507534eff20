/*
 * Callback that writes part of a captured DmMsg into one MutableState: classId 0 and 1 store the
 * whole message, and any other classId stores only its media.
 */
package app.ui2;

import kotlin.Unit;
import com.talvovia.app2.data.DmMsg;
import androidx.compose.runtime.MutableState;

public final class MediaStateAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final DmMsg msg;
    public final MutableState state;

    public MediaStateAction(DmMsg msg, MutableState state, int classId) {
        this.$r8$classId = classId;
        this.msg = msg;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int classId = this.$r8$classId;
        DmMsg dmMsg = this.msg;
        MutableState mutableState = this.state;
        // Cases 0 and 1 behave the same and only the default differs, so the value type the state
        // receives depends on the classId the caller passed.
        switch (classId) {
            case 0:
                mutableState.setValue(dmMsg);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(dmMsg);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(dmMsg.getMedia());
                return Unit.INSTANCE;
        }
    }
}
