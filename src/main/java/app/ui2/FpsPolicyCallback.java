package app.ui2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * classId picks the action. $fiatSuccess$delegate holds a different type per branch: it is read as
 * a Number in case 0 and the default branch, a Boolean is written in case 1, and it is read as a
 * String in case 2.
 */
// The rest of this class (cases 0 and 3) is under src/pending/java/app/ui2/FpsPolicyCallback.java.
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
            case 1:
                // Set to FALSE before the upload starts.
                state.setValue(Boolean.FALSE);
                WalletScreens.startUpload(this.$scope, this.$attachedUri$delegate, this.$isUploadingImage$delegate, this.$attachedUri$delegate2, "state", new Pair[0]);
                break;
            case 2:
                // The text is read into the pair before the holder is cleared, so "abc" is sent as
                // who and the holder then becomes "".
                Pair[] pairArr = {new Pair("who", (String) state.getValue())};
                WalletScreens.startUpload(this.$scope, this.$attachedUri$delegate, this.$isUploadingImage$delegate, this.$attachedUri$delegate2, "appoint", pairArr);
                state.setValue("");
                break;
            // Cases 0 and 3 stay under src/pending (same path): they launch ActionContinuation in a 4-state
            // form (kind 4) and a RedeemCoroutine class, declared nowhere. Cases 1, 2 and the default are built.
            case 0:
            case 3:
                throw new IllegalArgumentException("FpsPolicyCallback classId " + this.classId);
            default:
                // A value of 1 moves to 2 without launching. Any other value, e.g. 2, resets to 0
                // and launches DataLoadJob.
                if (((Number) state.getValue()).intValue() == 1) {
                    state.setValue(2);
                } else {
                    state.setValue(0);
                    kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(this.$attachedUri$delegate, this.$isUploadingImage$delegate, this.$attachedUri$delegate2, null, 15));
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public FpsPolicyCallback(MutableState $fiatSuccess$delegate, CoroutineScope $scope, MutableState $attachedUri$delegate, MutableState $isUploadingImage$delegate, MutableState $this_apply$delegate, int index) {
        this.classId = index;
        this.$fiatSuccess$delegate = $fiatSuccess$delegate;
        this.$scope = $scope;
        this.$attachedUri$delegate = $attachedUri$delegate;
        this.$isUploadingImage$delegate = $isUploadingImage$delegate;
        this.$attachedUri$delegate2 = $this_apply$delegate;
    }
}
