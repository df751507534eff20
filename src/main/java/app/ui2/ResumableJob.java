package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

/**
 * Continuation state for loadPosts, holding the states and page kept across suspension.
 */
public final class ResumableJob extends ContinuationImpl {
    public MutableState postsState;
    public MutableState loadingState;
    public MutableState errorState;
    public Object result;
    public Integer page;
    public int label;

    public ResumableJob(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the low bits, then re-enters loadPosts (loadMoreItems) with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return SubscribePiecesKt.loadMoreItems(0, null, null, null, null, this);
    }
}
