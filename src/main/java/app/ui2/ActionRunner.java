/*
 * Packages one of three click actions as a Function0. Each constructor fixes kind and the type of
 * target (0 DmThread, 1 BattleCard, 2 Comment), and invoke casts target and context back by that
 * kind, updates loading, then launches one coroutine in scope. Kinds 0 and 1 clear loading to
 * null, while kind 2 treats loading as a Set of ids and adds the comment's id. The other states go
 * unchanged to the launched coroutine object, so their meaning is set there.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.BattleCard;
import com.talvovia.app2.data.Comment;
import com.talvovia.app2.data.DmThread;

import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ActionRunner implements Function0 {
    /**
     * Set only by the constructor used; invoke treats any value other than 0 and 1 as kind 2.
     */
    public final int kind;
    /**
     * Holds a DmThread, BattleCard or Comment depending on kind; a mismatch with kind would fail
     * the cast in invoke.
     */
    public final Object target;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final MutableState enabled;
    public final int id;
    /**
     * Holds an android Context for kinds 0 and 1 and a SnapshotStateList for kind 2; invoke casts it back by
     * kind.
     */
    public final Object context;
    public final MutableState pending;
    public final MutableState error;

    /**
     * Kind 1. The scope must be a kotlinx.coroutines.CoroutineScope, because invoke casts it back for this kind.
     */
    public ActionRunner(BattleCard cardIn, kotlinx.coroutines.CoroutineScope scopeIn, MutableState loadingIn, MutableState enabledIn, int IdIn, Context contextIn, MutableState pendingIn, MutableState errorIn) {
        this.kind = 1;
        this.target = cardIn;
        this.scope = scopeIn;
        this.loading = loadingIn;
        this.enabled = enabledIn;
        this.id = IdIn;
        this.context = contextIn;
        this.pending = pendingIn;
        this.error = errorIn;
    }

    /**
     * Kind 2. Takes the SnapshotStateList stored in context, and loading must hold a Set before
     * invoke runs.
     */
    public ActionRunner(Comment threadIn, CoroutineScope scopeIn, MutableState loadingIn, int IdIn, SnapshotStateList contextIn, MutableState enabledIn, MutableState pendingIn, MutableState errorIn) {
        this.kind = 2;
        this.target = threadIn;
        this.scope = scopeIn;
        this.loading = loadingIn;
        this.id = IdIn;
        this.context = contextIn;
        this.enabled = enabledIn;
        this.pending = pendingIn;
        this.error = errorIn;
    }

    /**
     * Kind 0. The int argument becomes id, which invoke hands to ThreadActionCoroutine next to the
     * fixed action string "mute".
     */
    public ActionRunner(DmThread cardIn, int threadIn, MutableState loadingIn, kotlinx.coroutines.CoroutineScope scopeIn, Context contextIn, MutableState enabledIn, MutableState pendingIn, MutableState errorIn) {
        this.kind = 0;
        this.target = cardIn;
        this.id = threadIn;
        this.loading = loadingIn;
        this.scope = scopeIn;
        this.context = contextIn;
        this.enabled = enabledIn;
        this.pending = pendingIn;
        this.error = errorIn;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
            DmThread thread = (DmThread) this.target;
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
            Context context = (Context) this.context;
            // Cleared before launch is called, so the change is made on the calling thread before
            // the coroutine is started.
            loading.setValue(null);
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThreadActionCoroutine(thread, "mute", id, context, scope, enabled, pending, error, null));
        }
            return Unit.INSTANCE;
        case 1: {
        BattleCard card = (BattleCard) this.target;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Context context = (Context) this.context;
        loading.setValue(null);
        // Passes enabled with true to WalletScreens.setFlag before the launch, so that update also
        // comes before the coroutine starts.
        WalletScreens.setFlag(enabled, true);
        // ActionCoroutine is built here with the card and a trailing 1; kind 2 builds it with the
        // comment and a different argument order.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(card, id, enabled, context, scope, pending, error, null, 1));
    }
        return Unit.INSTANCE;

        default: {
        Comment comment = (Comment) this.target;
        SnapshotStateList context = (SnapshotStateList) this.context;
        // Reads loading as a Set, so for this kind it must hold one. The new value adds
        // the comment's id to it.
        loading.setValue(kotlin.collections.SetsKt.plus((Set) loading.getValue(), comment.getId()));
        // Loading now holds a new Set: from {4} with comment id 9 it becomes {4, 9}, and an id
        // already present leaves the elements unchanged.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(comment, scope, id, context, enabled, pending, error, null));
    }
        return Unit.INSTANCE;
    }
}

}
