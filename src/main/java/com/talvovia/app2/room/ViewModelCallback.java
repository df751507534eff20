/*
 * A one-argument callback bound to the view model and a state. Kinds 0 and 1 cast the argument to
 * Boolean and call toggleManage or saveTopicPref. Any other kind casts it to Integer and calls
 * VideoRoomKt.setLayoutAndHide. The callee's result is returned.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * Single-argument lambdas that capture the view model and a state.
 */
public final class ViewModelCallback implements Function1 {
    public final int kind;
    public final RoomViewModel viewModel;
    public final MutableState state;

    public ViewModelCallback(RoomViewModel viewModel, int kind, MutableState state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return RoomToolsGridKt.toggleManage(viewModel, state, (Boolean) o);
            case 1:
                return RoomToolsGridKt.saveTopicPref(viewModel, state, (Boolean) o);
            default:
                // Here the value comes before the state, unlike kinds 0 and 1. A Boolean argument
                // reaching this branch throws ClassCastException.
                return VideoRoomKt.setLayoutAndHide(viewModel, (Integer) o, state);
        }
    }
}
