package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.DmMsg;


import app.ui2.ReplyViewsKt;
import app.ui2.ChipsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; kind picks which composable is re-run.
public final class MultiComposeBlock implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * payload and content change type with kind. 1 holds an InviteRow and an action. 3 holds a
     * String and an action. 4 holds a DmMsg and an action. (0, 2 and 5 are in src/pending.)
     */
    public final Object payload;
    public final Object content;
    public final boolean flag;

    // The trailing int is not stored.
    public MultiComposeBlock(DmMsg dmMsg, boolean flag, int changed, Function0 content, int ignored) {
        // Kind is fixed to 4. changed is stored and later passed as a plain argument, not as
        // flags.
        this.kind = 4;
        this.payload = dmMsg;
        this.flag = flag;
        this.changed = changed;
        this.content = content;
    }

    /**
     * The caller must pass kind 1 or 3 with a matching payload and content (kinds 0, 2 and 5 are in
     * src/pending); any other kind throws.
     */
    public MultiComposeBlock(Object payload, boolean flag, Object content, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1: {
                InviteRow inviteRow = (InviteRow)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                RoomToolsKt.InviteLine(inviteRow, this.flag, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // changed with bit 0 set, so 8 becomes 9.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChipsKt.ActionButton(text, this.flag, action, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                DmMsg dmMsg = (DmMsg)this.payload;
                Function0 action = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Unlike cases 3 and 5, the flags come from the constant 1. changed goes to
                // ReplyPreview as an ordinary argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ReplyViewsKt.ReplyPreview(dmMsg, this.flag, this.changed, action, composer, flags);
                return Unit.INSTANCE;
            }
        }
        // Kinds 0 (gridActionRow), 2 (stageVideoGrid) and 5 (PhotoPickerDialog, with its constructor)
        // stay under src/pending (same path): those composables are declared nowhere.
        throw new IllegalArgumentException("MultiComposeBlock kind " + this.kind);
    }
}
