package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function0;

// Parameterless action over a room UI and a user card; kind selects the target.
public final class RoomToolsThunk2 implements Function0 {

  public final RoomUi roomUi;

  public final UserCard userCard;

  public final int kind;

  public RoomToolsThunk2(RoomUi roomUi, UserCard userCard, int kind) {
    this.kind = kind;
    this.roomUi = roomUi;
    this.userCard = userCard;
  }

  /**
   * Every kind except 0 ran userCardRemoveAlt, the same removal under another name: both go to
   * userCardRemove. Both targets receive the same room UI and card.
   */
  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return RoomToolsKt.userCardRemove(roomUi, userCard);
        }
      default: {
          return RoomToolsKt.userCardRemove(roomUi, userCard);
        }
    }

  }
}
