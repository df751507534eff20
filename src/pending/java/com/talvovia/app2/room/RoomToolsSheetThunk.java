package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// Parameterless action combining two actions; kind selects the sheet lambda.
public final class RoomToolsSheetThunk implements a_2 {

  public final a_2 action;

  public final a_2 action2;

  public final int kind;

  public RoomToolsSheetThunk(a_2 action, a_2 action2, int kind) {
    this.kind = kind;
    this.action = action;
    this.action2 = action2;
  }

  /**
   * Thirteen targets share one pair of actions. Kinds 8 to 12 all reach UserCardSheet lambdas, and
   * kind 11 maps to lambda$76, out of numeric order.
   */
  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return RoomToolsGridKt$CommentSheet$2.CommentSheet$lambda$19(action, action2);
        }
        case 1: {
          return RoomToolsKt$MoreSheet$3.MoreSheet$lambda$64$lambda$59$lambda$51(action, action2);
        }
        case 2: {
          return RoomToolsKt$MoreSheet$3.MoreSheet$lambda$64$lambda$59$lambda$53(action, action2);
        }
        case 3: {
          return RoomToolsKt$MoreSheet$3.MoreSheet$lambda$64$lambda$59$lambda$56(action, action2);
        }
        case 4: {
          return RoomToolsKt$MoreSheet$3.MoreSheet$lambda$64$lambda$59$lambda$57(action, action2);
        }
        case 5: {
          return RoomToolsKt$SeatMenuSheet$2.SeatMenuSheet$lambda$44$lambda$42$lambda$37(action, action2);
        }
        case 6: {
          return RoomToolsKt$ToolsSheet$2.ToolsSheet$lambda$14(action, action2);
        }
        case 7: {
          return RoomToolsKt$ToolsSheet$2.ToolsSheet$lambda$20(action, action2);
        }
        case 8: {
          return RoomToolsKt$UserCardSheet$3.UserCardSheet$lambda$78(action, action2);
        }
        case 9: {
          return RoomToolsKt$UserCardSheet$3.UserCardSheet$lambda$80(action, action2);
        }
        case 10: {
          return RoomToolsKt$UserCardSheet$3.UserCardSheet$lambda$82(action, action2);
        }
        case 11: {
          return RoomToolsKt$UserCardSheet$3.UserCardSheet$lambda$76(action, action2);
        }
      // Kind 12 reaches this branch only through the default, as does every kind above 12 or below
      // 0. A new kind needs an explicit case before this one.
      default: {
          return RoomToolsKt$UserCardSheet$3.UserCardSheet$lambda$84(action, action2);
        }
    }

  }
}
