/*
 * Deferred click action whose generic Object fields carry different types depending on classId.
 * Each branch casts them back and launches one coroutine with default start on the scope held in
 * $receiver. Every branch also passes $category and the $attachmentJob state to its coroutine. The
 * constructors decide which value lands in which field, and invoke relies on that pairing, so a
 * constructor and classId that disagree fail with ClassCastException at the casts.
 */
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

// The rest of app.ui2.Attribution: its classId 1 (the six-argument constructor, the DM long-press menu's
// emoji row: SocialAction case 3, then the menu closes) is in the build (src/main/java/app/ui2/Attribution.java);
// cases 0, 2, 3 and 4 below wait on ThreadActionCoroutine2 in this form, OrderDetailBackHandler and
// GeoDeleteCoroutine (declared nowhere; nothing builds these forms).
public final class Attribution implements Function0 {
    public final MutableState $attachmentJob;
    // selects the branch taken by invoke()
    public final int classId;
    public final int $category;
    public final Object $receiver;
    public final Object $setPage;
    public final Object $setValueJob;
    public final Object $setVisible;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Reachable only through the seven-argument constructor with index 0. $setValueJob and
            // $setVisible must both be MutableState.
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.$receiver;
                MutableState first = (MutableState) this.$setValueJob;
                MutableState second = (MutableState) this.$setVisible;
                Context context = (Context) this.$setPage;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThreadActionCoroutine2(this.$category, context, null, this.$attachmentJob, first, second));
                break;
            }
            // Reached through the constructor that takes a Context and two Function0 values, or
            // through the seven-argument one with index 2 and two Function0 arguments.
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.$receiver;
                Function0 confirm = (Function0) this.$setValueJob;
                Context context = (Context) this.$setPage;
                Function0 next = (Function0) this.$setVisible;
                MutableState state = this.$attachmentJob;
                // The flag turns true as soon as the action is invoked, before the coroutine runs,
                // and the same state is handed to OrderDetailBackHandler.
                state.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderDetailBackHandler(this.$category, confirm, context, next, state, null));
                break;
            }
            // Only the seven-argument constructor with index 3 leads here; it then needs a
            // Function1 in $setValueJob and a Function0 in $setVisible.
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.$receiver;
                // $attachmentJob is declared MutableState but must actually be an MutableState for this branch.
                MutableState intState = (MutableState) this.$attachmentJob;
                Function1 onResult = (Function1) this.$setValueJob;
                Function0 next = (Function0) this.$setVisible;
                Context context = (Context) this.$setPage;
                // Same coroutine class as case 2 but with another argument order: state first,
                // then the Function1, the Function0 and the context.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderDetailBackHandler(this.$category, intState, onResult, next, context, null));
                break;
            }
            // Used by the all-MutableState constructor (classId 4). $setPage must hold a
            // MutableState, so the seven-argument constructor, which stores a Context there,
            // cannot use this branch.
            default: {
                CoroutineScope scope = (CoroutineScope) this.$receiver;
                MutableState first = (MutableState) this.$setValueJob;
                MutableState second = (MutableState) this.$setVisible;
                MutableState third = (MutableState) this.$setPage;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GeoDeleteCoroutine(this.$attachmentJob, this.$category, first, second, third, null));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The caller's index becomes classId and must match the values given: 0 with two MutableState
     * values, 2 with two Function0 values, 3 with a Function1 and then a Function0.
     */
    public Attribution(CoroutineScope $receiver, int $category, MutableState $attachmentJob, Object $setValueJob, Object $setVisible, Context $setPage, int index) {
        this.classId = index;
        this.$receiver = $receiver;
        this.$category = $category;
        this.$attachmentJob = $attachmentJob;
        this.$setValueJob = $setValueJob;
        this.$setVisible = $setVisible;
        this.$setPage = $setPage;
    }

    /**
     * Always classId 2; the Context goes to $setPage and the two Function0 values to $setValueJob
     * and $setVisible.
     */
    public Attribution(CoroutineScope $receiver, MutableState $attachmentJob, int $category, Function0 $setValueJob, Context $setPage, Function0 $setVisible) {
        this.classId = 2;
        this.$receiver = $receiver;
        this.$attachmentJob = $attachmentJob;
        this.$category = $category;
        this.$setValueJob = $setValueJob;
        this.$setPage = $setPage;
        this.$setVisible = $setVisible;
    }

    /**
     * Always classId 4, which reaches the default branch with MutableState values in $setValueJob,
     * $setVisible and $setPage.
     */
    public Attribution(CoroutineScope $receiver, MutableState $attachmentJob, int $category, MutableState $setValueJob, MutableState $setVisible, MutableState $setPage) {
        this.classId = 4;
        this.$receiver = $receiver;
        this.$attachmentJob = $attachmentJob;
        this.$category = $category;
        this.$setValueJob = $setValueJob;
        this.$setVisible = $setVisible;
        this.$setPage = $setPage;
    }
}
