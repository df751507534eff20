package app.ui2;

import kotlin.Unit;
import android.content.Context;
import app.flow.SocialAction;
import com.talvovia.app2.data.DmMsg;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * One Function0 carrying five behaviours in shared Object fields. classId decides which casts
 * invoke() applies, so each constructor must store the types its branch reads, or a
 * ClassCastException is thrown on invoke.
 */
public final class Attribution implements Function0 {
    public final MutableState $attachmentJob;
    // selects the branch taken by invoke()
    public final int classId;
    public final int $category;
    public final Object $receiver;
    public final Object $setPage;
    public final Object $setValueJob;
    public final Object $setVisible;

    /**
     * Fixes classId to 1. $setVisible holds a CoroutineScope scope here, not a CoroutineScope.
     */
    public Attribution(DmMsg item, String value, CoroutineScope scope, SnapshotStateMap templateSource, int category, MutableState attachmentJob) {
        this.classId = 1;
        this.$receiver = item;
        this.$setValueJob = value;
        this.$setVisible = scope;
        this.$setPage = templateSource;
        this.$category = category;
        this.$attachmentJob = attachmentJob;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 1: {
                DmMsg item = (DmMsg) this.$receiver;
                String value = (String) this.$setValueJob;
                CoroutineScope scope = (CoroutineScope) this.$setVisible;
                SnapshotStateMap templateSource = (SnapshotStateMap) this.$setPage;
                int category = this.$category;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocialAction(item, value, templateSource, category, null));
                // The attachment is cleared after the launch call returns, from this thread, not
                // inside SocialAction.
                this.$attachmentJob.setValue(null);
                break;
            }
            // Cases 0, 2, 3 and 4 (and their constructors) stay under src/pending (same path): they launch
            // ThreadActionCoroutine2 in a form main lacks, OrderDetailBackHandler and GeoDeleteCoroutine,
            // whose bodies are not in the tree. Only case 1 (the DM menu's emoji row) is built.
            default:
                throw new IllegalArgumentException("Attribution classId " + this.classId);
        }
        return Unit.INSTANCE;
    }
}
