package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * classId 0 renders the PK result banner, 1 runs tapHearts (classId 2, showSelectableItem, is in
 * src/pending). first and second must match the casts in the chosen case.
 */
public final class PkResultComposable implements Function2 {
    public final int classId;
    public final int number;
    public final Object first;
    public final Object second;
    public final int flags;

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
            // classId 2 (showSelectableItem, and its constructor) stays under src/pending (same path):
            // WalletScreens.showSelectableItem is declared nowhere and nothing tells what it draws.
            default:
                throw new IllegalArgumentException("PkResultComposable classId " + this.classId);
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
