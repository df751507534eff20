/*
 * Either starts a load or saves a privacy choice, depending on kind. Kinds 0 and 1 set loading to
 * true, clear error and launch an ActionCoroutine4 with the states; kind 0 also hands it a
 * SnapshotStateMap, and kind 1 hands it a Function1 with offset and limit as int states. Kind 2
 * stores the picked value in one state, calls PrivacySettingsKt.launchPrivacySave with every state
 * and a key-value Pair, then clears pending. Three constructors fill overlapping Object fields
 * with different types, so each field is only read through the casts its kind expects.
 */
package app.ui2;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

/**
 * Shared callback class: {@code kind} picks which of the three captured actions runs.
 */
public final class SendMessageAction implements Function0 {

    /**
     * Set only by the constructor used: 0 for the SnapshotStateMap one, 1 for the Function1 one, 2 for
     * the Context and CoroutineScope one. invoke casts the shared Object fields by this value, so a
     * new constructor must pick a kind whose casts match what it stores.
     */
    public final int kind;

    /**
     * In kind 2, exactly "msg" selects the msg_from setting and any other key selects call_from; a
     * null key throws when compared.
     */
    public final String key;

    /**
     * Holds the CoroutineScope in kinds 0 and 1 and the chosen String value in kind 2.
     */
    public final Object scopeOrValue;

    /**
     * Kinds 0 and 1 set this to true just before launching.
     */
    public final MutableState loading;

    /**
     * A MutableState in kinds 0 and 1, the CoroutineScope in kind 2.
     */
    public final Object stateOrScope;

    /**
     * Kinds 0 and 1 clear this to null before launching, so an earlier error does not stay on
     * screen during the new load. Kind 2 passes it on unchanged.
     */
    public final MutableState error;

    public final MutableState items;

    public final MutableState selected;

    /**
     * In kind 2 this receives the value when key is not "msg".
     */
    public final MutableState callFrom;

    /**
     * A MutableIntState in kinds 1 and 2, where invoke casts it; kind 0 hands it to
     * ActionCoroutine4 as a plain MutableState.
     */
    public final MutableState offset;

    public final MutableState progress;

    /**
     * Same as offset: cast to MutableIntState only in kinds 1 and 2.
     */
    public final MutableState limit;

    public final MutableState status;

    /**
     * A SnapshotStateMap in kind 0, a Function1 in kind 1, a Context in kind 2.
     */
    public final Object docsOrContext;

    public final MutableState pending;

    /**
     * Kind 2 constructor: the Context is stored in docsOrContext and the scope in stateOrScope,
     * while kinds 0 and 1 keep their scope in scopeOrValue. Offset and limit arrive as
     * MutableIntState.
     */
    public SendMessageAction(Context docsOrContext, CoroutineScope stateOrScope, String key, String scopeOrValue, MutableIntState offset, MutableIntState limit, MutableState loading, MutableState error, MutableState items, MutableState selected, MutableState callFrom, MutableState progress, MutableState status, MutableState pending) {
        this.kind = 2;
        this.key = key;
        this.scopeOrValue = scopeOrValue;
        this.loading = loading;
        this.stateOrScope = stateOrScope;
        this.error = error;
        this.items = items;
        this.selected = selected;
        this.callFrom = callFrom;
        this.offset = offset;
        this.progress = progress;
        this.limit = limit;
        this.status = status;
        this.docsOrContext = docsOrContext;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState limit = this.limit;
        MutableState offset = this.offset;
        Unit unit = Unit.INSTANCE;
        Object docsOrContext = this.docsOrContext;
        Object stateOrScope = this.stateOrScope;
        Object scopeOrValue = this.scopeOrValue;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) scopeOrValue;
                SnapshotStateMap documents = (SnapshotStateMap) docsOrContext;
                // Order matters here: loading and error change before the launch, so the screen
                // shows the new load even before the coroutine starts.
                MutableState state = (MutableState) stateOrScope;
                Boolean bool = Boolean.TRUE;
                loading.setValue(bool);
                error.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine4(key, documents, items, selected, callFrom, progress, status, pending, state, offset, loading, limit, error, null));
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) scopeOrValue;
                MutableIntState offsetState = (MutableIntState) offset;
                MutableIntState limitState = (MutableIntState) limit;
                MutableState state = (MutableState) stateOrScope;
                Function1 function1 = (Function1) docsOrContext;
                Boolean bool = Boolean.TRUE;
                loading.setValue(bool);
                error.setValue(null);
                // This ActionCoroutine4 overload takes the int states and the Function1 instead of
                // the document map.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine4(key, items, selected, callFrom, progress, offsetState, status, limitState, pending, state, function1, loading, error, null));
                return unit;
            }
            default: {
                String value = (String) scopeOrValue;
                CoroutineScope session = (CoroutineScope) stateOrScope;
                MutableIntState offsetState = (MutableIntState) offset;
                MutableIntState limitState = (MutableIntState) limit;
                Context context = (Context) docsOrContext;
                // The match is exact and case-sensitive. For key "call" the else branch runs,
                // callFrom becomes the value, and the saved pair is ("call_from", value).
                boolean equals = key.equals("msg");
                if (equals) {
                    List list = PrivacySettingsKt.getAudienceOptions();
                    // In this kind the loading state holds the message audience. It is set before
                    // launchPrivacySave, so the states passed in already carry the new choice.
                    loading.setValue(value);
                    PrivacySettingsKt.launchPrivacySave(session, error, items, selected, loading, callFrom, offsetState, progress, limitState, status, context, new Pair("msg_from", value));
                } else {
                    List list2 = PrivacySettingsKt.getAudienceOptions();
                    callFrom.setValue(value);
                    PrivacySettingsKt.launchPrivacySave(session, error, items, selected, loading, callFrom, offsetState, progress, limitState, status, context, new Pair("call_from", value));
                }
                // Runs in both branches, once launchPrivacySave has returned.
                pending.setValue(null);
                return unit;
            }
        }
    }

    /**
     * Kind 0 constructor: it takes the document map, with offset and limit as plain MutableState.
     */
    public SendMessageAction(CoroutineScope scopeOrValue, MutableState loading, MutableState error, String key, SnapshotStateMap docsOrContext, MutableState items, MutableState selected, MutableState callFrom, MutableState progress, MutableState status, MutableState pending, MutableState stateOrScope, MutableState offset, MutableState limit) {
        this.kind = 0;
        this.scopeOrValue = scopeOrValue;
        this.loading = loading;
        this.error = error;
        this.key = key;
        this.docsOrContext = docsOrContext;
        this.items = items;
        this.selected = selected;
        this.callFrom = callFrom;
        this.progress = progress;
        this.status = status;
        this.pending = pending;
        this.stateOrScope = stateOrScope;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Kind 1 constructor: offset and limit must be MutableIntState because invoke casts them, and
     * the Function1 is stored in docsOrContext.
     */
    public SendMessageAction(CoroutineScope scopeOrValue, MutableState loading, MutableState error, String key, MutableState items, MutableState selected, MutableState callFrom, MutableState progress, MutableIntState offset, MutableState status, MutableIntState limit, MutableState pending, MutableState stateOrScope, Function1 docsOrContext) {
        this.kind = 1;
        this.scopeOrValue = scopeOrValue;
        this.loading = loading;
        this.error = error;
        this.key = key;
        this.items = items;
        this.selected = selected;
        this.callFrom = callFrom;
        this.progress = progress;
        this.offset = offset;
        this.status = status;
        this.limit = limit;
        this.pending = pending;
        this.stateOrScope = stateOrScope;
        this.docsOrContext = docsOrContext;
    }
}
