/*
 * Packages the arguments of one of two composable calls into a Function2, to be invoked later with
 * a Composer and a changed-flags Integer; the constructor used fixes which call runs.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.LuckyBox;


import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBlock implements Function2 {
    public final int kind;
    /**
     * Holds a LuckyBox when kind is 0 and an ImageVector when kind is 1, matching the constructor
     * that set it.
     */
    public final Object payload;
    public final long seed;
    public final String title;
    public final Function0 callback;
    public final int flags;

    public ComposeBlock(LuckyBox luckyBox, long seed, String title, Function0 callback, int flags) {
        this.kind = 0;
        this.payload = luckyBox;
        this.seed = seed;
        this.title = title;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Takes title before seed, the reverse of the LuckyBox constructor; both store into the same
     * fields.
     */
    public ComposeBlock(ImageVector icon, String title, long seed, Function0 callback, int flags) {
        this.kind = 1;
        this.payload = icon;
        this.title = title;
        this.seed = seed;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg an Integer; payload is cast back to the type its
        // constructor stored.
        switch (this.kind) {
            case 0:
                // Returns whatever boxFaceContent returns; the stored flags are passed alongside
                // the changed value unboxed from changedArg.
                return RoomRailKt.boxFaceContent((LuckyBox) this.payload, this.seed, this.title, this.callback, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return RoomToolsKt.toolTile((ImageVector) this.payload, this.title, this.seed, this.callback, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
