package app.ui2;

import resumable.Continuation2;

import androidx.compose.runtime.MutableState;

/**
 * Continuation state for loadPosts, holding the states and page kept across suspension.
 */
public final class ResumableJob extends Continuation2 {
    public MutableState postsState;
    public MutableState loadingState;
    public MutableState errorState;
    public Object result;
    public Integer page;
    public int label;

    public ResumableJob(suspending.Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the low bits, then re-enters loadPosts with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return AppComponentsKt.loadPosts(0, null, null, null, null, this);
    }
}
