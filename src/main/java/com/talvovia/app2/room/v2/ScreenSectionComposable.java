/*
 * Replays one of four composable calls, picked by mode, with arguments captured at construction,
 * and renders it when invoked with a Composer and a change mask. Every mode reuses the three
 * Object fields items, onSelect and action with different types, so their meaning depends on mode
 * and each branch casts them back. Mode 0 calls topBar, 1 LabelsSection, 2 HintActions, and 3 or
 * any other value SelectionSheet.
 */
package com.talvovia.app2.room.v2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.room.v2.stage.StageState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenSectionComposable implements Function2 {
    public final int mode;
    public final int flags;
    public final int flags2;
    public final Object items;
    public final Object onSelect;
    public final Object action;

    /**
     * Fixes mode 3: flags and flags2 become the first two SelectionSheet arguments, followed by
     * the list, the selection callback and the cancel action.
     */
    public ScreenSectionComposable(int flags, int flags2, List items, Function1 onSelect, Function0 action, int changed) {
        this.mode = 3;
        this.flags = flags;
        this.flags2 = flags2;
        this.items = items;
        this.onSelect = onSelect;
        this.action = action;
    }

    /**
     * Fixes mode 2. The parameter order differs from the HintActions call: action becomes its
     * first callback, items its second and onSelect its third.
     */
    public ScreenSectionComposable(int flags, int flags2, Function0 action, Function0 items, Function0 onSelect) {
        this.mode = 2;
        this.flags = flags;
        this.action = action;
        this.items = items;
        this.onSelect = onSelect;
        this.flags2 = flags2;
    }

    /**
     * General constructor for modes 0 and 1. The caller must pass objects of the types the chosen
     * branch casts to, or invoke throws ClassCastException.
     */
    public ScreenSectionComposable(Object items, Object onSelect, int flags, Object action, int flags2, int mode) {
        this.mode = mode;
        this.items = items;
        this.onSelect = onSelect;
        this.flags = flags;
        this.action = action;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                VideoLiveV2ViewModel.V2UiState state = (VideoLiveV2ViewModel.V2UiState) this.items;
                StageState curStage = (StageState) this.onSelect;
                Function0 onAction = (Function0) this.action;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Mode 0 forwards both stored flags and the incoming change mask unchanged.
                return VideoLiveV2ScreenKt.topBar(state, curStage, this.flags, onAction, this.flags2, composer, changed);
            case 1:
                List currentLabels = (List) this.items;
                List allLabels = (List) this.onSelect;
                String title = (String) this.action;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Modes 1 and 2 OR bit 0 into flags2 before updateChangedFlags, while flags goes
                // through as an ordinary argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
                WalletScreens.LabelsSection(currentLabels, allLabels, this.flags, title, composer2, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                Function0 onHint = (Function0) this.action;
                Function0 onCursed = (Function0) this.items;
                Function0 onDone = (Function0) this.onSelect;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
                WalletScreens.HintActions(onHint, onCursed, onDone, this.flags, composer3, updatedFlags2);
                return Unit.INSTANCE;
            default:
                List options = (List) this.items;
                Function1 onSelect = (Function1) this.onSelect;
                Function0 onCancel = (Function0) this.action;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The sheet always receives updateChangedFlags(385), whatever the values of flags,
                // flags2 and the incoming mask.
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(385);
                WalletScreens.SelectionSheet(this.flags, this.flags2, options, onSelect, onCancel, composer4, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
