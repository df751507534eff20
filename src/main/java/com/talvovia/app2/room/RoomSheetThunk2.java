/*
 * Parameterless action that hands a wrapped action and a state holder to
 * RoomToolsKt.confirmAndRun.
 */
package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Parameterless action wrapping another action and a state holder; kind selects the target.
public final class RoomSheetThunk2 implements Function0 {

  public final Function0 action;

  public final MutableState state;

  public final int kind;

  public RoomSheetThunk2(Function0 action, MutableState state, int kind) {
    this.kind = kind;
    this.action = action;
    this.state = state;
  }

  @Override
  public final Object invoke() {

    // All three branches call confirmAndRun with the same arguments, so kind does not change the
    // result. A kind that needs a different target needs its own case here.
    switch (kind) {
        case 0: {
          return RoomToolsKt.confirmAndRun(action, state);
        }
        case 1: {
          return RoomToolsKt.confirmAndRun(action, state);
        }
      default: {
          return RoomToolsKt.confirmAndRun(action, state);
        }
    }

  }
}
