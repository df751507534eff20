/*
 * Packs one MutableState write, or a call to a screen helper that takes the state, into a
 * no-argument callback keyed by mode. Modes 0 to 5 delegate to VideoLiveV2ScreenKt and
 * QualityLabScreenKt helpers and return their results. Modes 6 to 28 and any other value write a
 * constant into the state and return Unit. The state object is shared with whoever built the
 * callback, so any composable reading it sees the write.
 */
package com.talvovia.app2.room.v2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.room.v2.qualitylab.QualityLabScreenKt;

import app.ui.BannerComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui2.AdminScreens;
import app.ui2.StagePrivacyScreens;

public final class StateSetterAction implements Function0 {
    public final int mode;
    public final MutableState state;

    public StateSetterAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (mode) {
            // Modes 0 and 1 go to the live screen helpers and modes 2 to 5 to the quality lab
            // helpers, each receiving the captured state.
            case 0:
                return VideoLiveV2ScreenKt.clearFocus(mutableState);
            case 1:
                return VideoLiveV2ScreenKt.toggleDebug(mutableState);
            case 2:
                return QualityLabScreenKt.toggleHost(mutableState);
            case 3:
                return QualityLabScreenKt.toggleAudioNr(mutableState);
            case 4:
                return QualityLabScreenKt.clearVideoBusy(mutableState);
            case 5:
                return QualityLabScreenKt.clearAudioBusy(mutableState);
            // From here on the state is written directly. Modes 6, 8, 9, 10, 14, 16, 18, 24, 26,
            // 27 and the default set FALSE, while 7, 11, 12, 13, 15, 17, 19, 25 and 28 set TRUE.
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                List list = BannerComposables.badges;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                List list2 = BannerComposables.badges;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                List list3 = BannerComposables.badges;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                List list4 = BannerComposables.badges;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                List list5 = BannerComposables.badges;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            // Modes 20 and 21 store the strings "frames" and "entrance", so states built for them
            // hold String values, not Booleans.
            case 20:
                mutableState.setValue("frames");
                return unit;
            case 21:
                mutableState.setValue("entrance");
                return unit;
            // Modes 22 and 23 clear the state to null, so whatever reads it must handle an absent
            // value.
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                List list6 = StagePrivacyScreens.privacyOptions;
                mutableState.setValue(null);
                return unit;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                List list7 = AdminScreens.reportReasons;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                List list8 = AdminScreens.reportReasons;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            // Any mode above 28 or below 0 ends here and sets FALSE, the same as mode 6.
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
