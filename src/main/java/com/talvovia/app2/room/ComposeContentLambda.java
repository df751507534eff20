/*
 * Adapts three composables to Kotlin's two-argument function shape, so that Compose can call them
 * with a Composer and an Integer changed mask. The kind field picks the callee: 0 draws
 * RoomScreenKt.SvgaPlayer, 1 draws the live V2 screen, and any other value draws the quality lab
 * screen. The content and target fields are stored as Object and cast back inside invoke, so the
 * constructor used must match the kind.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;
import com.talvovia.app2.room.v2.VideoLiveV2ViewModel;
import com.talvovia.app2.room.v2.qualitylab.QualityLabScreenKt;
import com.talvovia.app2.room.v2.qualitylab.QualityLabViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas for the room screen, the live V2 screen and the
 * quality lab screen.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Picks the branch in invoke. The String constructor always sets it to 0, and the other
     * constructor takes it from its last argument.
     */
    public final int kind;
    public final int flagsA;
    /**
     * Holds a String for kind 0 and a Function0 for the other kinds.
     */
    public final Object content;
    /**
     * Holds a Modifier for kind 0 and the screen's view model for the other kinds.
     */
    public final Object target;
    public final int flagsB;
    public final int flagsC;

    /**
     * Meant for kinds 1 and 2. Passing 0 here makes invoke cast the Function0 to String, which
     * throws ClassCastException.
     */
    public ComposeContentLambda(int flagsA, Function0 content, androidx.lifecycle.ViewModel target, int flagsB, int flagsC,
            int kind) {
        this.kind = kind;
        this.flagsA = flagsA;
        this.content = content;
        this.target = target;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                String name = (String) content;
                Modifier modifier = (Modifier) target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Bit 0 of flagsB is set before updateChangedFlags, so 6 becomes 7 and 0 becomes
                // 1. flagsA and flagsC go through unchanged.
                RoomScreenKt.SvgaPlayer(name, modifier, flagsA, composer, RecomposeScopeImplKt.updateChangedFlags(flagsB | 1), flagsC);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 innerContent = (Function0) content;
                VideoLiveV2ViewModel vm = (VideoLiveV2ViewModel) target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The caller's changed mask goes through unmodified, and the screen's return value
                // is returned as is, whereas kind 0 always returns Unit.INSTANCE.
                return VideoLiveV2ScreenKt.showVideoLiveV2Screen(flagsA, innerContent, vm, flagsB, flagsC, composer, changed);
            }
            // Any kind other than 0 or 1 lands here, so a kind of 5 also draws the quality lab
            // screen.
            default: {
                Function0 innerContent = (Function0) content;
                QualityLabViewModel vm = (QualityLabViewModel) target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return QualityLabScreenKt.showQualityLabScreen(flagsA, innerContent, vm, flagsB, flagsC, composer, changed);
            }
        }
    }

    /**
     * Fixes kind at 0, which matches the String and Modifier casts in the first branch.
     */
    public ComposeContentLambda(String content, Modifier target, int flagsA, int flagsB, int flagsC) {
        this.kind = 0;
        this.content = content;
        this.target = target;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }
}
