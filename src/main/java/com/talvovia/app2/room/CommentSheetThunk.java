/*
 * Adapts a no-argument call into one of two RoomToolsGridKt functions. Both receive the same view
 * model and three state holders, so the action can be passed wherever a Function0 is expected.
 */
package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Parameterless action of the comment sheet, bound to a RoomViewModel and three state holders.
public final class CommentSheetThunk implements Function0 {

  public final RoomViewModel viewModel;

  public final MutableState state1;

  public final MutableState state2;

  public final MutableState state3;

  public final int kind;

  public CommentSheetThunk(RoomViewModel viewModel, MutableState state1, MutableState state2,
      MutableState state3, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.state1 = state1;
    this.state2 = state2;
    this.state3 = state3;
  }

  @Override
  public final Object invoke() {

    // Kind 0 calls saveBlockedWords. Every other kind, negative values included, falls to
    // blockedWordsSaved, and the target's result is returned unchanged.
    switch (kind) {
        case 0: {
          return RoomToolsGridKt.saveBlockedWords(viewModel, state1, state2, state3);
        }
      default: {
          return RoomToolsGridKt.blockedWordsSaved(viewModel, state1, state2, state3);
        }
    }

  }
}
