/*
 * Packs captured inputs into one no-argument callback whose invoke runs one of six branches chosen
 * by kind, casting target and holder to the types that branch needs. Kind 0 forwards a callback,
 * list and index to the grid click handler. Kind 2 passes value, a String and an EnumDescriptor to
 * EnumDescriptorElements.e. Kinds 1 and 3 launch a RoomActionCoroutine and clear a state, kind 4
 * removes a list item and clamps a selection, and any other kind writes a rounded wallet balance.
 */
package com.talvovia.app2.room.v2;


import com.talvovia.app2.data.WalletEcon;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import app.ui.UiLogger;
import app.ui.RoomActionCoroutine;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumDescriptorElements;

import kotlin.jvm.functions.Function0;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ScreenTask implements Function0 {

    /**
     * Picks the branch in invoke; any value outside 0 to 4 falls to the wallet branch.
     */
    public final int kind;
    public final int value;
    public final Object target;
    public final Object holder;

    /**
     * Parameter order differs from the MutableState overload, which takes kind last.
     */
    public ScreenTask(Object target, int value, int kind, Object holder) {
        this.kind = kind;
        this.value = value;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int code = this.kind;
        Unit unit = Unit.INSTANCE;
        Object value = this.holder;
        int v = this.value;
        Object target = this.target;
        switch (code) {
            case 0:
                return VideoLiveV2ScreenKt.onGridItemClick((Function1) target, (List) value, v);

            case 1:
                CoroutineScope session = (CoroutineScope) target;
                MutableState state = (MutableState) value;
                List bannerItems = UiLogger.items;
                // Kind 1 clears the state first and then launches with a third argument of 0; kind
                // 3 does the opposite order with 1.
                state.setValue(null);
                BuildersKt.launch(session, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomActionCoroutine(v, null, 0));
                return unit;

            case 2:
                return EnumDescriptorElements.e(this.value, (String) this.target, (EnumDescriptor) this.holder);

            case 3:
                CoroutineScope scope = (CoroutineScope) target;
                MutableState flag = (MutableState) value;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomActionCoroutine(v, null, 1));
                flag.setValue(null);
                return unit;

            case 4:
                SnapshotStateList list = (SnapshotStateList) target;
                MutableIntState index = (MutableIntState) value;
                // v is an int, so this removes by index; an index outside the list throws
                // IndexOutOfBoundsException.
                list.remove(v);
                MutableIntState sel = index;
                int current = sel.getIntValue();
                int last = list.size() - 1;
                // Example: three items, selection 2, remove index 0, so last is 1 and the
                // selection clamps to 1; removing the only item gives last -1, bound 0, selection
                // 0.
                int bound = last < 0 ? 0 : last;
                // keep the selection inside the shortened list
                sel.setIntValue(RangesKt.coerceIn(current, 0, bound));
                return unit;

            default:
                WalletEcon wallet = (WalletEcon) target;
                MutableState amount = (MutableState) value;
                long citrine = wallet.getCitrine();
                // Long division truncates, so a balance of 1234 with step 100 yields "1200"; a
                // step of 0 throws ArithmeticException.
                long step = v;
                // round the balance down to a multiple of the step
                amount.setValue(String.valueOf((citrine / step) * step));
                return unit;
        }
    }

    public ScreenTask(Object target, int value, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.holder = state;
    }

    /**
     * Fixes kind to 0, storing the list as holder and the index as value for the grid click
     * branch.
     */
    public ScreenTask(Function1 target, List value, int v) {
        this.kind = 0;
        this.target = target;
        this.holder = value;
        this.value = v;
    }
}
