package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Parameterless action wrapping another action and a state holder; kind selects the target.
public final class RoomSheetThunk2 implements a_2 {

  public final a_2 action;

  public final v0_2 state;

  public final int kind;

  public RoomSheetThunk2(a_2 action, v0_2 state, int kind) {
    this.kind = kind;
    this.action = action;
    this.state = state;
  }

  /**
   * Kind 0 runs the PK confirmation and kind 1 the exit confirmation. Every other kind, including
   * negative ones, opens the box confirmation.
   */
  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return PkKt$PkSheet$1.confirmAndRun(action, state);
        }
        case 1: {
          return RoomToolsKt$ExitSheet$3.confirmAndEnd(action, state);
        }
      default: {
          return RoomRailKt.confirmAndOpenBox(action, state);
        }
    }

  }
}
