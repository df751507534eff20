/*
 * Re-runs an icon-and-label composable with the captured f_2 source, label and content, taking the
 * Composer and changed flags from invoke. The constructor with index directly after the source
 * fixes kind 1, and the constructor with index before kind takes kind from the caller. Kind 0
 * calls iconLabelItem and returns its result. Kind 1 calls showBanner, and any other kind calls
 * IconLabelButton; both of these return Unit.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;


import app.ui.BannerComposables;

import app.ui2.WalletScreens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda for icon-and-label items; kind picks which.
public final class RoomSectionComposeBlock implements Function2 {
    public final int kind;
    public final int index;
    public final f_2 source;
    public final Function0 content;
    public final String label;

    // The trailing int is not stored.
    public RoomSectionComposeBlock(f_2 imageVector, int index, String label, Function0 content, int ignored) {
        this.kind = 1;
        this.source = imageVector;
        this.index = index;
        this.label = label;
        this.content = content;
    }

    public RoomSectionComposeBlock(f_2 imageVector, String label, Function0 content, int index, int kind) {
        this.kind = kind;
        this.source = imageVector;
        this.label = label;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // The other kinds build the flags from index with bit 0 set and read changedArg
                // only as a Number. For example, index 6 becomes 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                WalletScreens.IconLabelButton(this.source, this.label, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return RoomScreenKt.iconLabelItem(this.source, this.label, this.content, this.index, composer, flags);
            }
            // Case 1 is empty, so it leaves the switch and reaches showBanner below.
            case 1: 
        }
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Kind 1 always sends the constant 385 through updateChangedFlags and passes index to
        // showBanner as a separate argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(385);
        BannerComposables.showBanner(this.source, this.label, this.content, this.index, composer, flags);
        return Unit.INSTANCE;
    }
}
