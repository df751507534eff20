package app.ui2;

import kotlin.Pair;
import kotlin.Unit;
import app.actions.ActionContinuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

// The rest of app.ui2.FpsPolicyCallback: its cases 1 (the distributor desk's "state" reload), 2 (the desk's
// appoint, biz.php?a=distributor "appoint") and the default (the username change's confirm step, DataLoadJob 15) are
// in the build (src/main/java/app/ui2/FpsPolicyCallback.java); cases 0 and 3 below wait on ActionContinuation in a
// 4-state form (kind 4) and a RedeemCoroutine class (declared nowhere; nothing builds these forms).
/**
 * classId picks the action. $fiatSuccess$delegate holds a different type per branch: it is read as
 * a Number in case 0 and the default branch, a Boolean is written in case 1, and it is read as a
 * String in case 2.
 */
public final class FpsPolicyCallback implements Function0 {
    public final MutableState $attachedUri$delegate;
    public final MutableState $fiatSuccess$delegate;
    public final MutableState $isUploadingImage$delegate;
    public final MutableState $attachedUri$delegate2;
    public final CoroutineScope $scope;
    // selects the branch taken by invoke()
    public final int classId;

    /**
     * This constructor and the one below differ only in the order of the first two arguments. Both
     * produce the same object.
     */
    public FpsPolicyCallback(CoroutineScope $scope, MutableState $fiatSuccess$delegate, MutableState $attachedUri$delegate, MutableState $isUploadingImage$delegate, MutableState $this_apply$delegate, int index) {
        this.classId = index;
        this.$scope = $scope;
        this.$fiatSuccess$delegate = $fiatSuccess$delegate;
        this.$attachedUri$delegate = $attachedUri$delegate;
        this.$isUploadingImage$delegate = $isUploadingImage$delegate;
        this.$attachedUri$delegate2 = $this_apply$delegate;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.$fiatSuccess$delegate;
        switch (this.classId) {
            case 0:
                // Launches only for a positive count. Zero or a negative value does nothing.
                if (((Number) state.getValue()).intValue() > 0) {
                    kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation(this.$attachedUri$delegate, this.$isUploadingImage$delegate, state, this.$attachedUri$delegate2, null, 4));
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineScope scope = this.$scope;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RedeemCoroutine(1, state, this.$attachedUri$delegate, this.$isUploadingImage$delegate, this.$attachedUri$delegate2, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
