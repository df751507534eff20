package app.ui2;

import kotlin.Unit;
import android.content.Context;
import app.flow.SocialAction;
import com.talvovia.app2.data.DmMsg;
import kotlinx.coroutines.CoroutineScope;
import j1.v_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import yb.e0_2;
import z0.s0_2;
import z0.v0_2;

/**
 * One Function0 carrying five behaviours in shared Object fields. classId decides which casts
 * invoke() applies, so each constructor must store the types its branch reads, or a
 * ClassCastException is thrown on invoke.
 */
public final class Attribution implements Function0 {
    public final v0_2 $attachmentJob;
    // selects the branch taken by invoke()
    public final int classId;
    public final int $category;
    public final Object $receiver;
    public final Object $setPage;
    public final Object $setValueJob;
    public final Object $setVisible;

    /**
     * Fixes classId to 1. $setVisible holds a c0_2 scope here, not a c_2.
     */
    public Attribution(DmMsg item, String value, c0_2 scope, v_2 templateSource, int category, v0_2 attachmentJob) {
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
            // Reachable only through the seven-argument constructor with index 0. $setValueJob and
            // $setVisible must both be v0_2.
            case 0: {
                c_2 scope = (c_2) this.$receiver;
                v0_2 first = (v0_2) this.$setValueJob;
                v0_2 second = (v0_2) this.$setVisible;
                Context context = (Context) this.$setPage;
                e0_2.w(scope, null, new ThreadActionCoroutine2(this.$category, context, null, this.$attachmentJob, first, second), 3);
                break;
            }
            case 1: {
                DmMsg item = (DmMsg) this.$receiver;
                String value = (String) this.$setValueJob;
                c0_2 scope = (c0_2) this.$setVisible;
                v_2 templateSource = (v_2) this.$setPage;
                int i = this.$category;
                e0_2.w(scope, null, new SocialAction(item, value, templateSource, i, null), 3);
                // The attachment is cleared after the launch call returns, from this thread, not
                // inside SocialAction.
                this.$attachmentJob.setValue(null);
                break;
            }
            case 2: {
                c_2 scope = (c_2) this.$receiver;
                Function0 confirm = (Function0) this.$setValueJob;
                Context context = (Context) this.$setPage;
                Function0 next = (Function0) this.$setVisible;
                v0_2 state = this.$attachmentJob;
                // Set to TRUE before launching, so the holder already reads TRUE when
                // OrderDetailBackHandler is created.
                state.setValue(Boolean.TRUE);
                e0_2.w(scope, null, new OrderDetailBackHandler(this.$category, confirm, context, next, state, null), 3);
                break;
            }
            case 3: {
                c_2 scope = (c_2) this.$receiver;
                // $attachmentJob is declared v0_2 but must actually be an s0_2 for this branch.
                s0_2 intState = (s0_2) this.$attachmentJob;
                Function1 onResult = (Function1) this.$setValueJob;
                Function0 next = (Function0) this.$setVisible;
                Context context = (Context) this.$setPage;
                e0_2.w(scope, null, new OrderDetailBackHandler(this.$category, intState, onResult, next, context, null), 3);
                break;
            }
            // Handles classId 4 and any value other than 0 to 3.
            default: {
                c_2 scope = (c_2) this.$receiver;
                v0_2 first = (v0_2) this.$setValueJob;
                v0_2 second = (v0_2) this.$setVisible;
                v0_2 third = (v0_2) this.$setPage;
                e0_2.w(scope, null, new GeoDeleteCoroutine(this.$attachmentJob, this.$category, first, second, third, null), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The general constructor. index becomes classId and $setPage must be a Context, as cases 0 to
     * 3 require.
     */
    public Attribution(c_2 $receiver, int $category, v0_2 $attachmentJob, Object $setValueJob, Object $setVisible, Context $setPage, int index) {
        this.classId = index;
        this.$receiver = $receiver;
        this.$category = $category;
        this.$attachmentJob = $attachmentJob;
        this.$setValueJob = $setValueJob;
        this.$setVisible = $setVisible;
        this.$setPage = $setPage;
    }

    /**
     * Always builds the branch-2 variant.
     */
    public Attribution(c_2 $receiver, v0_2 $attachmentJob, int $category, Function0 $setValueJob, Context $setPage, Function0 $setVisible) {
        this.classId = 2;
        this.$receiver = $receiver;
        this.$attachmentJob = $attachmentJob;
        this.$category = $category;
        this.$setValueJob = $setValueJob;
        this.$setPage = $setPage;
        this.$setVisible = $setVisible;
    }

    /**
     * Always builds classId 4, which runs the default branch.
     */
    public Attribution(c_2 $receiver, v0_2 $attachmentJob, int $category, v0_2 $setValueJob, v0_2 $setVisible, v0_2 $setPage) {
        this.classId = 4;
        this.$receiver = $receiver;
        this.$attachmentJob = $attachmentJob;
        this.$category = $category;
        this.$setValueJob = $setValueJob;
        this.$setVisible = $setVisible;
        this.$setPage = $setPage;
    }
}
