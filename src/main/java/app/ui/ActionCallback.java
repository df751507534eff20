/*
 * Builds a click callback whose behavior is fixed by the constructor: kind 0 clears a MutableState
 * and then launches an ActionLambda with a NavHostController in a CoroutineScope, while kind 3
 * calls one of two caller-supplied functions depending on whether a StoryGroup is present. The
 * three Object fields hold differently typed values per kind and invoke casts them back, so each
 * kind must be built only through its own constructor.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.actions.ActionLambda;
import kotlinx.coroutines.CoroutineScope;

import com.talvovia.app2.data.StoryGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavHostController;

public final class ActionCallback implements Function0 {
    /**
     * Set only by the constructors, to 0 or 3; invoke throws for 1 and 2 and sends every other
     * value down the same branch as 3.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final int index;
    public final Object extra;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object extra = this.extra;
        Object state = this.state;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CoroutineScope session = (CoroutineScope) target;
                MutableState mutableState = (MutableState) state;
                NavHostController navController = (NavHostController) extra;
                List items = UiLogger.items;
                // The state is cleared before the ActionLambda is handed to BuildersKt.launch, so it is
                // already null when that work begins.
                mutableState.setValue(null);
                // EmptyCoroutineContext adds nothing, so the work runs in the session scope's own
                // context and is cancelled along with that scope; CoroutineStart.DEFAULT schedules
                // it rather than running it inline.
                kotlinx.coroutines.BuildersKt.launch(session, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionLambda(index, navController, null, 2));
                return unit;
            }
            // Kinds 1 (WalletScreens.launchAction) and 2 (ActionLambda kind 4), with their
            // constructors, wait in src/pending/java/app/ui/ActionCallback.java.
            case 1:
            case 2:
                throw new IllegalArgumentException("ActionCallback kind " + kind);
            default: {
                StoryGroup storyGroup = (StoryGroup) target;
                Function0 onEmpty = (Function0) state;
                Function1 onSelect = (Function1) extra;
                if (storyGroup == null) {
                    onEmpty.invoke();
                } else {
                    // The int index is boxed to an Integer for Function1; a null group takes the
                    // other branch, so onSelect is never called without a group.
                    onSelect.invoke(index);
                }
                return unit;
            }
        }
    }

    public ActionCallback(int index, NavHostController navController, CoroutineScope session, MutableState state) {
        this.kind = 0;
        this.index = index;
        this.target = session;
        this.state = state;
        this.extra = navController;
    }

    public ActionCallback(StoryGroup storyGroup, Function0 onEmpty, Function1 onSelect, int index) {
        this.kind = 3;
        this.target = storyGroup;
        this.state = onEmpty;
        this.extra = onSelect;
        this.index = index;
    }
}
