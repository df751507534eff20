/*
 * Parameterless action that passes its captured RoomViewModel to one of six lambda bodies and
 * returns that body's result. Three of them are in RoomViewModel and three in VideoRoomKt.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// Parameterless action bound to a RoomViewModel; kind selects the target.
public final class RoomViewModelThunk implements Function0 {

  public final RoomViewModel viewModel;

  public final int kind;

  public RoomViewModelThunk(RoomViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return RoomViewModel.applyLowerHand$lambda$0(viewModel);
        }
        case 1: {
          return RoomViewModel.declineSeatInvite$lambda$0(viewModel);
        }
        case 2: {
          return RoomViewModel.musicEngine$lambda$0(viewModel);
        }
        case 3: {
          return VideoRoomKt.VideoRoomBody$lambda$2(viewModel);
        }
        case 4: {
          return VideoRoomKt.VideoRoomBody$lambda$3(viewModel);
        }
      // Any kind other than 0 to 4, negative ones included, lands here and calls
      // VideoRoomBody$lambda$4.
      default: {
          return VideoRoomKt.VideoRoomBody$lambda$4(viewModel);
        }
    }

  }
}
