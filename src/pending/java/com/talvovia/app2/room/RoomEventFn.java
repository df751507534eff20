/*
 * Groups ten one-argument room callbacks by kind, each reading two captured values from first and
 * second plus the argument supplied at call time. That argument may be a grid scope, a tapped
 * seat, a Float, a Boolean, an Integer, layout coordinates, an effect scope or a Density. The
 * general constructor takes kind first, and the two-state constructor fixes kind 6.
 */
package com.talvovia.app2.room;

import android.app.Application;

import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.RoomMe;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

public final class RoomEventFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final Object second;

    public RoomEventFn(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 6 swaps its states: the first parameter goes to second and the second to first. Case 6
     * then passes second before first, so layoutPosition gets them in the constructor's order.
     */
    public RoomEventFn(MutableState mutableState, MutableState mutableState2) {
        this.switching_field = 6;
        this.second = mutableState;
        this.first = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The argument must be a LazyGridScope, not a list scope.
                return RoomScreenKt$GiftSheet$1.populateGiftGrid((List) this.first, (MutableState) this.second, (androidx.compose.foundation.lazy.grid.LazyGridScope) obj);
            case 1:
                return RoomScreenKt$RoomScreen$26.onShowSeatMenu((RoomMe) this.first, (RoomUi) this.second, (PollSeat) obj);
            case 2:
                // Kinds 2 and 4 each receive a boxed Float, the gain for setMusicGain and the
                // value passed to seekToFraction, and kind 3 receives a boxed Boolean.
                return RoomToolsGridKt$MixerSheet$2.setMusicGain((MusicEngine) this.first, (androidx.compose.runtime.MutableFloatState) this.second, (Float) obj);
            case 3:
                return RoomToolsGridKt$MixerSheet$2.setMonitor((MusicEngine) this.first, (MutableState) this.second, (Boolean) obj);
            case 4:
                return RoomToolsGridKt$MusicSheet$1.seekToFraction((MusicEngine) this.first, (MusicEngine.Track) this.second, (Float) obj);
            case 5:
                // Kind 5 captures an Application and the view model and receives a boxed Integer.
                return RoomViewModel$attachCameraLayer$1.probeCamera((Application) this.first, (RoomViewModel) this.second, (Integer) obj);
            case 6:
                return GiftFxKt.layoutPosition((MutableState) this.second, (MutableState) this.first, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 7:
                // Case 7 casts the captured second value to Integer; the argument itself is the
                // androidx.compose.ui.layout.LayoutCoordinates.
                return GiftFxKt.reportSeatAt((androidx.compose.runtime.snapshots.SnapshotStateMap) this.first, (Integer) this.second, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 8:
                // Kind 8 casts first to a LifecycleOwner and the argument to a
                // DisposableEffectScope.
                return RoomScreenKt.roomEffect((androidx.lifecycle.LifecycleOwner) this.first, (RoomViewModel) this.second, (DisposableEffectScope) obj);
            default:
                // Default covers kind 9 and any other value, and its argument is a Density.
                return RoomToolsKt.healthBanner((State) this.first, (MutableState) this.second, (Density) obj);
        }
    }
}
