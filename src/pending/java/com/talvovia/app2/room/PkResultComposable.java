package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The rest of PkResultComposable: classId 0 (the PK result banner's restart) and 1 (the room's
// tap-hearts layer) are in the build (src/main/java, same path); classId 2 below waits on
// WalletScreens.showSelectableItem(int, String, Function0), declared nowhere, whose only caller is
// this restart (nothing tells what it draws).
/**
 * classId 0 renders the PK result banner, 1 runs tapHearts, and any other value runs
 * showSelectableItem. first and second must match the casts in the chosen case.
 */
public final class PkResultComposable implements Function2 {
    public final int classId;
    public final int number;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Always sets classId 2, so first must be a String and second an Function0 for showSelectableItem.
     */
    public PkResultComposable(int number, String first, Function0 second, int changed, int flags) {
        this.classId = 2;
        this.number = number;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return PkKt.renderPkResultBanner((PkResult) this.first, (Function0) this.second, this.number, this.flags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return RoomToolsKt.tapHearts((RoomViewModel) this.first, (Modifier) this.second, this.number, this.flags, composer2, intValue2);
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                WalletScreens.showSelectableItem(this.number, (String) this.first, (Function0) this.second, composer3, RecomposeScopeImplKt.updateChangedFlags(391), this.flags);
                return Unit.INSTANCE;
        }
    }

    public PkResultComposable(Object first, Object second, int number, int flags, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.number = number;
        this.flags = flags;
    }
}
