/*
 * Re-runs one of four composables with arguments captured at construction, taking the Composer and
 * a changed-flags value as the two invoke arguments. kind routes the call: 0 goes to
 * gridToggleItem, 1 to sheetToggleItem, 2 to selectableChip, and every other value to saveButton.
 * payload holds a String for kinds 0 to 2 and a Modifier for the saveButton branch, so the
 * constructor used must match the kind.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; kind picks which composable is re-run.
public final class ComposeBlockDispatch implements Function2 {
    /**
     * The five-argument constructor always sets 3, and the six-argument one stores whatever the
     * caller passes.
     */
    public final int kind;
    public final int changed;
    public final boolean flag;
    public final Object payload;
    public final Function0 content;
    public final int mask;

    /**
     * kind must be 0, 1 or 2 here, because any other value reaches the saveButton branch, which
     * casts payload to Modifier.
     */
    public ComposeBlockDispatch(String text, boolean flag, Function0 content, int changed, int mask, int kind) {
        this.kind = kind;
        this.payload = text;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.mask = mask;
    }

    public ComposeBlockDispatch(boolean flag, Modifier modifier, Function0 content, int changed, int mask) {
        this.kind = 3;
        this.flag = flag;
        this.payload = modifier;
        this.content = content;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String text = (String)this.payload;
                Composer composer = (Composer)composerArg;
                // Kinds 0 and 1 unbox changedArg and hand it on together with changed and mask,
                // returning whatever the target returns.
                int flags = (Integer)changedArg;
                return RoomToolsGridKt.gridToggleItem(text, this.flag, this.content, this.changed, this.mask, composer, flags);
            }
            case 1: {
                String text = (String)this.payload;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return RoomToolsKt.sheetToggleItem(text, this.flag, this.content, this.changed, this.mask, composer, flags);
            }
            case 2: {
                String text = (String)this.payload;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Kinds 2 and 3 read changedArg only as a Number and instead derive the flags from
                // changed with bit 0 set before updateChangedFlags. For example, changed 4 becomes
                // 5 first. Both kinds return Unit.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WalletScreens.selectableChip(text, this.flag, this.content, composer, flags, this.mask);
                return Unit.INSTANCE;
            }
        }
        // Reached by kind 3 and by any kind below 0 or above 2.
        Modifier modifier = (Modifier)this.payload;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WalletScreens.saveButton(this.flag, modifier, this.content, composer, flags, this.mask);
        return Unit.INSTANCE;
    }
}
