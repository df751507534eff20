/*
 * A no-argument action that holds everything AppComponentsKt.sendDmMessage needs and forwards it
 * unchanged on each call, returning Unit. It stores a coroutine scope, four MutableState objects,
 * two ints, a SnapshotStateList and a Context.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RefreshAction implements Function0 {
    public final Context context;
    public final CoroutineScope dataSource;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final int count;
    public final SnapshotStateList settings;
    public final int limit;

    /**
     * Field names don't follow parameter names: coroutineScope goes to dataSource, option to
     * count, messageList to settings and tab to limit; invoke passes the fields in this same
     * order, so reordering here changes the call.
     */
    public RefreshAction(CoroutineScope coroutineScope, MutableState state1, MutableState state2, MutableState state3, MutableState state4, int option, SnapshotStateList messageList, int tab, Context ctx2) {
        this.dataSource = coroutineScope;
        this.stateA = state1;
        this.stateB = state2;
        this.stateC = state3;
        this.stateD = state4;
        this.count = option;
        this.settings = messageList;
        this.limit = tab;
        this.context = ctx2;
    }

    public Object invoke() {
        AppComponentsKt.sendDmMessage(this.dataSource, this.stateA, this.stateB, this.stateC, this.stateD, this.count, this.settings, this.limit, this.context);
        return Unit.INSTANCE;
    }
}
