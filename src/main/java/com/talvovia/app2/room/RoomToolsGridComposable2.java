/*
 * Draws the room settings sheet for kind 0, or the manage sheet for any other kind. It passes the
 * stored view model, action and index, followed by the composer and changed flags that Compose
 * supplies.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda rendering one of the grid sheets for a RoomViewModel.
public final class RoomToolsGridComposable2 implements Function2 {

  public final RoomViewModel viewModel;

  public final Function0 action;

  /**
   * Passed as the third argument of both targets, ahead of the composer.
   */
  public final int index;

  public final int kind;

  public RoomToolsGridComposable2(RoomViewModel viewModel, Function0 action, int index,
      int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.action = action;
    this.index = index;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return RoomToolsGridKt.roomSettingsSheet(viewModel, action, index, (Composer) composer, (Integer) flags);
        }
      default: {
          return RoomToolsGridKt.manageSheet(viewModel, action, index, (Composer) composer, (Integer) flags);
        }
    }

  }
}
