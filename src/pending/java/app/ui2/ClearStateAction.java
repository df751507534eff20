/*
 * Reload action for a list. invoke sets $page$delegate to true and clears the cursor. It then
 * launches an AuthFlow coroutine on $viewModelScope and passes it every captured state, the
 * Function0 and the scope itself.
 */
package app.ui2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ClearStateAction implements Function0 {
    public final MutableState $allLoaded$delegate;
    public final MutableState $bottomError$delegate;
    public final MutableState $cursor$delegate;
    public final Function0 $loadMore;
    public final MutableState $lowThreshold;
    public final MutableState $page$delegate;
    public final MutableState $type$delegate;
    public final MutableState $userId$delegate;
    public final MutableState $username$delegate;
    public final CoroutineScope $viewModelScope;
    public final MutableState $list$delegate;

    /**
     * Three parameters are renamed when stored: $receiver becomes $viewModelScope, the Function0
     * $bottomError becomes $loadMore, and $loadingMore becomes $lowThreshold.
     */
    public ClearStateAction(CoroutineScope $receiver, Function0 $bottomError, MutableState $loadingMore, MutableState $page$delegate, MutableState $cursor$delegate, MutableState $allLoaded$delegate, MutableState $username$delegate, MutableState $userId$delegate, MutableState $type$delegate, MutableState $bottomError$delegate, MutableState $list$delegate) {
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
        // $page$delegate is used as a Boolean flag here and is also handed to AuthFlow.
        StateUtils.setBoolState(this.$page$delegate, true);
        // The cursor is nulled before the launch, so the coroutine starts with no cursor rather
        // than whatever value was there before.
        this.$cursor$delegate.setValue(null);
        kotlinx.coroutines.BuildersKt.launch(this.$viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AuthFlow(this.$allLoaded$delegate, this.$username$delegate, this.$page$delegate, this.$cursor$delegate, this.$userId$delegate, this.$type$delegate, this.$viewModelScope, this.$bottomError$delegate, this.$loadMore, this.$list$delegate, this.$lowThreshold, null));
        return Unit.INSTANCE;
    }
}
