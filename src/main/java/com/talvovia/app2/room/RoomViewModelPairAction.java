/*
 * Two-argument callback that unboxes an Integer and casts a String. It passes both, with a
 * captured view model and state holder, to a RoomScreen lambda for kind 0 or a VideoRoomBody
 * lambda otherwise.
 */
package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

// Two-argument callback (int, String) bound to a RoomViewModel and a state holder.
public final class RoomViewModelPairAction implements Function2 {

  public final RoomViewModel viewModel;

  public final MutableState state;

  public final int kind;

  public RoomViewModelPairAction(RoomViewModel viewModel, int kind, MutableState state) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.state = state;
  }

  @Override
  public final Object invoke(Object pkStreamIdInt, Object pkMsgString) {
    // Unboxing happens before the switch, so a null first argument throws NullPointerException for
    // every kind.
    int pkStreamId = (Integer) pkStreamIdInt;
    String pkMsg = (String) pkMsgString;

    switch (kind) {
        case 0: {
          return RoomScreenKt.RoomScreen$lambda$31(viewModel, state, pkStreamId, pkMsg);
        }
      default: {
          return VideoRoomKt.VideoRoomBody$lambda$9(viewModel, state, pkStreamId, pkMsg);
        }
    }

  }
}
