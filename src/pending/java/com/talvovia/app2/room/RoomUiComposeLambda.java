/*
 * A composable lambda with two shapes that share the same fields. Kind 0 draws
 * RoomToolsKt.roomOptionBars from a RoomUiState, the view model, RoomMe, RoomUi, two booleans and
 * a Function3. Kind 1 draws CommentViewKt.CommentItem from a Comment, two booleans and four
 * Function1 callbacks. The fields are typed Object or kotlin.Function so both constructors can
 * fill them, and invoke casts them back according to kind.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Comment;
import com.talvovia.app2.data.RoomMe;

import app.ui2.CommentViewKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas for the room option bars and a comment item.
 */
public final class RoomUiComposeLambda implements Function2 {
    public final int kind;
    public final Object first; // RoomUiState or Comment
    /**
     * Holds the view model for kind 0 and onBadge for kind 1.
     */
    public final Object callbackA;
    /**
     * Holds RoomMe for kind 0 and onClickFan for kind 1.
     */
    public final Object callbackB;
    /**
     * Holds RoomUi for kind 0 and onLongPress for kind 1.
     */
    public final Object callbackC;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Typed kotlin.Function, the common supertype of kind 0's Function3 onAction and kind 1's
     * Function1 onProfile.
     */
    public final kotlin.Function callbackD;
    /**
     * Passed as is to roomOptionBars; for CommentItem it becomes the changed mask after bit 0 is
     * set.
     */
    public final int flagsA;
    /**
     * Passed through as is to both callees.
     */
    public final int flagsB;

    // kind = 0 : roomOptionBars
    public RoomUiComposeLambda(RoomUiState state, RoomViewModel viewModel, RoomMe me, RoomUi ui,
                        boolean a, boolean b, Function3 onAction, int flags0, int flags1) {
        // Fixed at 0 so that invoke reads the fields back as the option-bar types.
        this.kind = 0;
        this.first = state;
        this.callbackA = viewModel;
        this.callbackB = me;
        this.callbackC = ui;
        this.flagA = a;
        this.flagB = b;
        this.callbackD = onAction;
        this.flagsA = flags0;
        this.flagsB = flags1;
    }

    // kind = 1 : CommentItem
    public RoomUiComposeLambda(Comment comment, boolean verified, boolean isTopFan,
                        Function1 onBadge, Function1 onClickFan, Function1 onLongPress,
                        Function1 onProfile, int flags, int changedBits) {
        // Fixed at 1. The callbacks are stored in the order badge, fan, long press, profile, and
        // invoke reads them back in that same order.
        this.kind = 1;
        this.first = comment;
        this.flagA = verified;
        this.flagB = isTopFan;
        this.callbackA = onBadge;
        this.callbackB = onClickFan;
        this.callbackC = onLongPress;
        this.callbackD = onProfile;
        this.flagsA = flags;
        this.flagsB = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                RoomUiState state = (RoomUiState) first;
                RoomViewModel viewModel = (RoomViewModel) callbackA;
                RoomMe me = (RoomMe) callbackB;
                RoomUi ui = (RoomUi) callbackC;
                Function3 onAction = (Function3) callbackD;
                Composer c = (Composer) o;
                int f = ((Integer) o1).intValue();
                // Kind 0 returns whatever roomOptionBars returns, while kind 1 always returns
                // Unit.INSTANCE.
                return RoomToolsKt.roomOptionBars(state, viewModel, me, ui,
                        flagA, flagB, onAction, flagsA, flagsB, c, f);
            }
            // Reached by kind 1 and by any kind other than 0, although the constructors only ever
            // set 0 or 1.
            default: {
                Comment comment = (Comment) first;
                Function1 onBadge = (Function1) callbackA;
                Function1 onClickFan = (Function1) callbackB;
                Function1 onLongPress = (Function1) callbackC;
                Function1 onProfile = (Function1) callbackD;
                // The caller's changed mask is not read in this branch.
                Composer c = (Composer) o;
                // CommentItem receives flagsA with bit 0 set, passed through updateChangedFlags, while
                // flagsB goes through as is. For example, flagsA 6 becomes 7 before the call.
                CommentViewKt.CommentItem(comment, flagA, flagB,
                        onBadge, onClickFan, onLongPress, onProfile,
                        c, RecomposeScopeImplKt.updateChangedFlags(flagsA | 1),
                        flagsB);
                return Unit.INSTANCE;
            }
        }
    }
}
