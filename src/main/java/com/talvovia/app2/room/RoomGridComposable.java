/*
 * Holds the captured arguments of one of three composables and runs that composable when Compose
 * calls invoke with a Composer and an Integer of changed flags. Kinds 0 and 1 render the full and
 * compact YtState panels with a RoomViewModel. Kind 2 is set only by the second constructor and
 * renders RoomToolsKt.roomSwipe from three callbacks. The fields subject and owner change type
 * with kind, so the constructor must agree with kind for the casts in invoke to succeed.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class RoomGridComposable implements Function2 {

    // Selects which wrapped composable body invoke runs.
    public final int kind;

    public final Object subject;

    public final boolean checked;

    public final Function0 action;

    public final Modifier modifier;

    public final boolean enabled;

    public final Object owner;

    public final int changed;

    public final int defaults;

    /**
     * Callers must pass 0 or 1 as kind. With any other value, the YtState and RoomViewModel go
     * into the roomSwipe branch, and the Function0 cast there throws.
     */
    public RoomGridComposable(YtState ytState, boolean checked, Function0 actionCallback, Modifier modifier, boolean enabled, RoomViewModel roomViewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        this.subject = ytState;
        this.checked = checked;
        this.action = actionCallback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.owner = roomViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                YtState state = (YtState) this.subject;
                RoomViewModel roomViewModel = (RoomViewModel) this.owner;
                return RoomToolsGridKt.ytPanel(state, this.checked, this.action, this.modifier, this.enabled, roomViewModel, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                YtState state2 = (YtState) this.subject;
                RoomViewModel roomViewModel2 = (RoomViewModel) this.owner;
                return RoomToolsGridKt.ytPanelCompact(state2, this.checked, this.action, this.modifier, this.enabled, roomViewModel2, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                Function0 onDown = (Function0) this.subject;
                Function1 onClean = (Function1) this.owner;
                // The field names do not match the roles here: action is the up callback, subject
                // the down callback and owner the clean callback.
                return RoomToolsKt.roomSwipe(this.action, onDown, onClean, this.checked, this.enabled, this.modifier, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public RoomGridComposable(Function0 onUp, Function0 onDown, Function1 onClean, boolean checked, boolean enabled, Modifier modifier, int changed, int defaults) {
        this.kind = 2;
        this.action = onUp;
        this.subject = onDown;
        this.owner = onClean;
        this.checked = checked;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
