package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// Parameterless action combining two actions; kind selects the sheet lambda.
public final class RoomToolsSheetThunk implements Function0 {

  public final Function0 action;

  public final Function0 action2;

  public final int kind;

  public RoomToolsSheetThunk(Function0 action, Function0 action2, int kind) {
    this.kind = kind;
    this.action = action;
    this.action2 = action2;
  }

  /**
   * Thirteen targets share one pair of actions. Kinds 8 to 12 all reach UserCardSheet lambdas, and
   * kind 11 maps to lambda$76, out of numeric order.
   * Every one closes the sheet (action) and then runs the row's action (action2): dismissThen.
   */
  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 1: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 2: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 3: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 4: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 5: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 6: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 7: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 8: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 9: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 10: {
          return RoomToolsKt.dismissThen(action, action2);
        }
        case 11: {
          return RoomToolsKt.dismissThen(action, action2);
        }
      // Kind 12 reaches this branch only through the default, as does every kind above 12 or below
      // 0. A new kind needs an explicit case before this one.
      default: {
          return RoomToolsKt.dismissThen(action, action2);
        }
    }

  }
}
