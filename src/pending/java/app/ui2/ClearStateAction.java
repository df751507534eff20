package app.ui2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import yb.e0_2;
import z0.s0_2;
import z0.v0_2;

/**
 * Resets paging and starts a fresh load in $viewModelScope when invoked. The same state holders
 * are handed on to the launched AuthFlow, so it reads and writes the values reset here.
 */
public final class ClearStateAction implements Function0 {
    public final v0_2 $allLoaded$delegate;
    public final v0_2 $bottomError$delegate;
    public final v0_2 $cursor$delegate;
    public final Function0 $loadMore;
    public final s0_2 $lowThreshold;
    public final v0_2 $page$delegate;
    public final v0_2 $type$delegate;
    public final v0_2 $userId$delegate;
    public final v0_2 $username$delegate;
    public final c_2 $viewModelScope;
    public final v0_2 $list$delegate;

    /**
     * Argument order differs from field names. The second argument is stored as $loadMore and the
     * third as $lowThreshold, so callers must pass them in that position.
     */
    public ClearStateAction(c_2 $receiver, Function0 $bottomError, s0_2 $loadingMore, v0_2 $page$delegate, v0_2 $cursor$delegate, v0_2 $allLoaded$delegate, v0_2 $username$delegate, v0_2 $userId$delegate, v0_2 $type$delegate, v0_2 $bottomError$delegate, v0_2 $list$delegate) {
        this.$viewModelScope = $receiver;
        this.$loadMore = $bottomError;
        this.$lowThreshold = $loadingMore;
        this.$page$delegate = $page$delegate;
        this.$cursor$delegate = $cursor$delegate;
        this.$allLoaded$delegate = $allLoaded$delegate;
        this.$username$delegate = $username$delegate;
        this.$userId$delegate = $userId$delegate;
        this.$type$delegate = $type$delegate;
        this.$bottomError$delegate = $bottomError$delegate;
        this.$list$delegate = $list$delegate;
    }

    @Override
    public final Object invoke() {
        StateUtils.setBoolState(this.$page$delegate, true);
        // The cursor is cleared before the launch below, so AuthFlow is created after the cursor
        // already holds null.
        this.$cursor$delegate.setValue(null);
        e0_2.w(this.$viewModelScope, null, new AuthFlow(this.$allLoaded$delegate, this.$username$delegate, this.$page$delegate, this.$cursor$delegate, this.$userId$delegate, this.$type$delegate, this.$viewModelScope, this.$bottomError$delegate, this.$loadMore, this.$list$delegate, this.$lowThreshold, null), 3);
        return Unit.INSTANCE;
    }
}
