/*
 * Re-runs one of six composables with arguments captured at construction, taking the Composer and
 * a changed-flags value as the two invoke arguments. The DmMsg constructor fixes kind 4, the
 * two-action constructor fixes kind 5, and the general constructor takes kind from the caller.
 * payload and content change type per kind: a RoomViewModel and an action for 0, an InviteRow and
 * an action for 1, a RoomViewModel and a Modifier for 2, a String and an action for 3, a DmMsg and
 * an action for 4, and two actions for 5. Kinds 0 and 2 return their callee's result, and the
 * others return Unit.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.DmMsg;


import app.ui2.ReplyViewsKt;
import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The rest of MultiComposeBlock: kinds 1 (InviteLine), 3 (ActionButton, = app.ui2 Chips' filter chip)
// and 4 (the DM bubble's ReplyPreview) are in the build (src/main/java, same path); kinds 0
// (gridActionRow), 2 (stageVideoGrid) and 5 (PhotoPickerDialog) wait on composables declared nowhere.
// Shared composable restart lambda; kind picks which composable is re-run.
public final class MultiComposeBlock implements Function2 {
    public final int kind;
    /**
     * Kinds 0, 2 and 4 pass changed on as its own argument, while kinds 1, 3 and 5 fold it into
     * the flags with bit 0 set.
     */
    public final int changed;
    public final Object payload;
    public final Object content;
    public final boolean flag;

    // The trailing int is not stored.
    public MultiComposeBlock(DmMsg dmMsg, boolean flag, int changed, Function0 content, int ignored) {
        this.kind = 4;
        this.payload = dmMsg;
        this.flag = flag;
        this.changed = changed;
        this.content = content;
    }

    /**
     * The caller must pass kind 0–3 with a matching payload and content. Any other unmatched kind
     * falls to the photo-picker branch and casts payload to Function0.
     */
    public MultiComposeBlock(Object payload, boolean flag, Object content, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The second action is stored in payload and the first in content, and invoke reads them back
     * in that order for PhotoPickerDialog.
     */
    public MultiComposeBlock(boolean flag, Function0 content, Function0 secondAction, int changed) {
        this.kind = 5;
        this.flag = flag;
        this.content = content;
        this.payload = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                RoomViewModel roomViewModel = (RoomViewModel)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return RoomToolsGridKt.gridActionRow(roomViewModel, this.flag, action, this.changed, composer, flags);
            }
            case 1: {
                InviteRow inviteRow = (InviteRow)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                // The flags for InviteLine are rebuilt from changed with bit 0 set rather than
                // taken from changedArg. For example, changed 2 becomes 3.
                RoomToolsKt.InviteLine(inviteRow, this.flag, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                RoomViewModel roomViewModel = (RoomViewModel)this.payload;
                Modifier modifier = (Modifier)this.content;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return VideoStageKt.stageVideoGrid(roomViewModel, this.flag, modifier, this.changed, composer, flags);
            }
            case 3: {
                String text = (String)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WalletScreens.ActionButton(text, this.flag, action, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                DmMsg dmMsg = (DmMsg)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Kind 4 passes changed as a separate argument and sends only the constant 1
                // through updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ReplyViewsKt.ReplyPreview(dmMsg, this.flag, this.changed, action, composer, flags);
                return Unit.INSTANCE;
            }
        }
        Function0 action = (Function0)this.content;
        Function0 secondAction = (Function0)this.payload;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WalletScreens.PhotoPickerDialog(this.flag, action, secondAction, composer, flags);
        return Unit.INSTANCE;
    }
}
