/*
 * Turns a call into background work for a stage block, room, post, reseller or form. Each
 * constructor fixes kind and spreads its arguments over the untyped fields, and invoke casts them
 * back by kind, so a field's type depends on which constructor built the object. Kinds 0, 1 and
 * 5-7 launch a coroutine on scope with EmptyCoroutineContext and DEFAULT start and return without
 * waiting; kinds 1, 5 and 6 first set state to TRUE. Kind 8 launches only while state holds no id,
 * and kind 4 submits form pairs as kyc_submit and then calls Session.INSTANCE.refresh.
 */
package app.ui2;

import android.content.Context;

import app.actions.ActionContinuation;
import app.actions.SuspendAction;

import com.talvovia.app2.data.ExtraField;
import com.talvovia.app2.data.Post;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.RrReseller;
import com.talvovia.app2.data.RrResellers;
import com.talvovia.app2.data.Session;
import com.talvovia.app2.data.StageBlock;
import com.talvovia.app2.data.StockOrder;
import com.talvovia.app2.data.SubDistributorResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

// The rest of app.ui2.OrderActionTask: its kinds 2 and 3 (the cancel-order / decline-appointment confirmations,
// whose ConfirmAction(..., 9 / 10) is ActionTask's form of kinds 9 and 10) and their constructor are in the build
// (src/main/java/app/ui2/OrderActionTask.java); the kinds below wait on StageBlockAction, ActionContinuation's
// (MutableIntState, ...) form, SuspendAction kinds 15-18 and snapshots.DocumentMap / collections.* (kind 4).
public final class OrderActionTask implements kotlin.jvm.functions.Function0 {
    /**
     * Holds the Context for kinds 0, 1, 5, 6 and 7, the DocumentMap of form values for kind 4, and
     * the Function1 callback for kind 8.
     */
    public final Object context;
    /**
     * Holds a MutableState for kinds 0, 1, 4, 5 and 8, the second Function0 for kind 6, and the
     * device id String for kind 7.
     */
    public final Object extra;
    /**
     * Holds a MutableState for kinds 0 and 4, a Function0 for kinds 1, 5, 6 and 7, and the
     * RrResellers for kind 8.
     */
    public final Object extraState;
    /**
     * Holds a StageBlock, MutableIntState, SubDistributorResponse, RoomInfo, Post or RrReseller,
     * matching kinds 0, 1, 4, 5-6, 7 and 8.
     */
    public final Object item;
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Every kind passes this on to the launched work or to submitAction, and kind 8 also reads it
     * as its guard.
     */
    public final androidx.compose.runtime.MutableState state;

    public OrderActionTask(kotlinx.coroutines.CoroutineScope scope, StageBlock stageBlock, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState state2, Context context) {
        this.kind = 0;
        this.scope = scope;
        this.item = stageBlock;
        this.state = state;
        this.extra = mutableState;
        this.extraState = state2;
        this.context = context;
    }

    /**
     * For kind 1, the int state is stored in item and the callback in extraState, while state2
     * goes to extra.
     */
    public OrderActionTask(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableIntState mutableIntState, kotlin.jvm.functions.Function0 actionCallback, Context context, androidx.compose.runtime.MutableState state2) {
        this.kind = 1;
        this.scope = scope;
        this.state = state;
        this.item = mutableIntState;
        this.extraState = actionCallback;
        this.context = context;
        this.extra = state2;
    }

    public OrderActionTask(SubDistributorResponse subDistributorResponse, snapshots.DocumentMap documentMap, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState state) {
        this.kind = 4;
        this.item = subDistributorResponse;
        this.context = documentMap;
        this.scope = scope;
        this.state = mutableState;
        this.extra = mutableState2;
        this.extraState = state;
    }

    public OrderActionTask(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState state, RoomInfo roomInfo, androidx.compose.runtime.MutableState mutableState, kotlin.jvm.functions.Function0 actionCallback, Context context) {
        this.kind = 5;
        this.scope = scope;
        this.state = state;
        this.item = roomInfo;
        this.extra = mutableState;
        this.extraState = actionCallback;
        this.context = context;
    }

    public OrderActionTask(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState state, RoomInfo roomInfo, kotlin.jvm.functions.Function0 actionCallback, Context context, kotlin.jvm.functions.Function0 actionCallback2) {
        this.kind = 6;
        this.scope = scope;
        this.state = state;
        this.item = roomInfo;
        this.extra = actionCallback;
        this.context = context;
        this.extraState = actionCallback2;
    }

    /**
     * Kind 7 is the only kind whose state argument comes last and whose extra is a String.
     */
    public OrderActionTask(kotlinx.coroutines.CoroutineScope scope, Post post, String deviceId, kotlin.jvm.functions.Function0 actionCallback, Context context, androidx.compose.runtime.MutableState state) {
        this.kind = 7;
        this.scope = scope;
        this.item = post;
        this.extra = deviceId;
        this.extraState = actionCallback;
        this.context = context;
        this.state = state;
    }

    /**
     * Kind 8 has no case of its own in invoke and runs through the default branch.
     */
    public OrderActionTask(RrReseller rrReseller, RrResellers rrResellers, kotlinx.coroutines.CoroutineScope scope, Function1 function1, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2) {
        this.kind = 8;
        this.item = rrReseller;
        this.scope = scope;
        this.state = state;
        this.extraState = rrResellers;
        this.context = function1;
        this.extra = state2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StageBlock stageBlock = (StageBlock) this.item;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extraState;
                Context context = (Context) this.context;
                // StageBlockAction gets the stage block, all three states and the Context, with
                // null in its last slot; kind 0 leaves state unchanged before launching.
                StageBlockAction action = new StageBlockAction(stageBlock, this.state, extra, extraState, context, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            case 1: {
                androidx.compose.runtime.MutableIntState intState = (androidx.compose.runtime.MutableIntState) this.item;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.extraState;
                Context context = (Context) this.context;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                // state turns TRUE before launch, so readers see the busy flag even if the
                // coroutine has not started yet.
                this.state.setValue(Boolean.TRUE);
                // ActionContinuation also receives the scope itself, plus the literal 7 as its
                // last argument.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation(intState, callback, this.state, context, this.scope, extra, null, 7));
                break;
            }
            // Kinds 2 and 3 (the cancel / decline confirmations, into ActionTask kinds 9 / 10) are in the build.
            case 4: {
                SubDistributorResponse response = (SubDistributorResponse) this.item;
                snapshots.DocumentMap values = (snapshots.DocumentMap) this.context;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extraState;
                // Six fixed form keys, combined with the keys of the response's own extra fields.
                List fixedKeys = collections.ArrayUtils.listOf(new String[]{"legal_name", "country", "tax_id", "territory", "address",
                        "contact_email"});
                Iterable extraFields = response.getExtra_fields();
                // Presized to the size of extra_fields when it is a Collection, else 10; only the
                // capacity depends on this.
                ArrayList extraKeys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(extraFields, 10));
                for (ExtraField field : (Iterable<ExtraField>) extraFields) {
                    extraKeys.add(field.getKey());
                }
                ArrayList keys = collections.ListOps.plus(extraKeys, fixedKeys);
                ArrayList pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10));
                int size = keys.size();
                int index = 0;
                while (index < size) {
                    Object element = keys.get(index);
                    index++;
                    String key = (String) element;
                    // Missing values are submitted as empty strings.
                    String value = (String) values.get(key);
                    if (value == null) {
                        value = "";
                    }
                    // If values holds nothing for tax_id, the pair is (tax_id, empty string); a
                    // present value is copied as is.
                    pairs.add(new kotlin.Pair(key, value));
                }
                kotlin.Pair[] pairArray = (kotlin.Pair[]) pairs.toArray(new kotlin.Pair[0]);
                // submitAction gets a fresh copy of the array, with the same length and the same
                // Pair objects.
                kotlin.Pair[] pairCopy = Arrays.copyOf(pairArray, pairArray.length);
                // The pairs go out under the action name kyc_submit, together with scope and all
                // three states.
                WalletScreens.submitAction(this.scope, this.state, extra, extraState, "kyc_submit", pairCopy);
                // Runs as soon as submitAction returns.
                Session.INSTANCE.refresh();
                break;
            }
            case 5: {
                RoomInfo roomInfo = (RoomInfo) this.item;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.extraState;
                Context context = (Context) this.context;
                this.state.setValue(Boolean.TRUE);
                // SuspendAction kind 16 takes roomInfo, the MutableState, the callback, the
                // Context and state, in that order; kind 15 below puts the Context third.
                SuspendAction action = new SuspendAction(roomInfo, extra, callback, context, this.state, null, 16);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            case 6: {
                RoomInfo roomInfo = (RoomInfo) this.item;
                kotlin.jvm.functions.Function0 extraCallback = (kotlin.jvm.functions.Function0) this.extra;
                Context context = (Context) this.context;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.extraState;
                this.state.setValue(Boolean.TRUE);
                // Here the Function0 from extra goes second and the one from extraState goes
                // fourth.
                SuspendAction action = new SuspendAction(roomInfo, extraCallback, context, callback, this.state, null, 15);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            case 7: {
                Post post = (Post) this.item;
                String deviceId = (String) this.extra;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.extraState;
                Context context = (Context) this.context;
                // Unlike kinds 1, 5 and 6, kind 7 does not touch state before launching and only
                // passes it on.
                SuspendAction action = new SuspendAction(post, deviceId, callback, context, this.state, null, 17);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            default: {
                RrReseller reseller = (RrReseller) this.item;
                RrResellers resellers = (RrResellers) this.extraState;
                Function1 callback = (Function1) this.context;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                // Starts only while no reseller id is held in the state.
                if ((Integer) this.state.getValue() == null) {
                    // The id is stored before launch, so the guard closes at once.
                    this.state.setValue(reseller.getId());
                    SuspendAction action = new SuspendAction(resellers, reseller, callback, this.state, extra, null, 18);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
