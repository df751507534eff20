/*
 * Builds click callbacks for two kinds chosen by the constructor: kind 1 forwards the scope, index
 * and two MutableStates to WalletScreens.launchAction, and kind 2 sets a state to FALSE and then
 * launches an ActionLambda with the index and a Context in the given scope. Any other kind value
 * does nothing and returns Unit. Because invoke casts the Object fields by kind, each
 * constructor's arguments must match the kind it sets.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.actions.ActionLambda;
import kotlinx.coroutines.CoroutineScope;
import app.ui2.WalletScreens;

import com.talvovia.app2.data.StoryGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavHostController;

// The rest of app.ui.ActionCallback: kinds 0 (the incoming call's Accept) and 3 (a story group's
// tap) are in the build (src/main/java/app/ui/ActionCallback.java); kind 1 calls
// WalletScreens.launchAction and kind 2 launches app.actions.ActionLambda kind 4 (over an index and a
// Context: the "Edit page" button of PanelContent kind 1), both declared nowhere.
public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object state;
    public final int index;
    public final Object extra;

    public ActionCallback(int index, Context context, CoroutineScope scope, MutableState state) {
        this.kind = 2;
        this.target = scope;
        this.state = state;
        this.index = index;
        this.extra = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object extra = this.extra;
        Object state = this.state;
        Object target = this.target;
        switch (kind) {
            case 1:
                WalletScreens.launchAction((CoroutineScope) target, index, (MutableState) state, (MutableState) extra);
                return unit;
            case 2: {
                CoroutineScope scope = (CoroutineScope) target;
                MutableState mutableState = (MutableState) state;
                Context context = (Context) extra;
                // The flag is lowered before the launch, so it already reads FALSE when the
                // launched work starts; EmptyCoroutineContext keeps the scope's own dispatcher and
                // job.
                mutableState.setValue(Boolean.FALSE);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionLambda(index, context, null, 4));
                return unit;
            }
        }
        return unit;
    }

    /**
     * The argument order differs from the kind 2 constructor: the scope comes first, and the
     * second MutableState is kept in extra.
     */
    public ActionCallback(CoroutineScope scope, int index, MutableState state, MutableState second) {
        this.kind = 1;
        this.target = scope;
        this.index = index;
        this.state = state;
        this.extra = second;
    }
}
