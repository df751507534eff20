package com.talvovia.app2.room;

import com.talvovia.app2.data.PollMsg;

import kotlin.jvm.functions.Function2;

// Two-argument callback taking a poll message and a text; kind selects the target.
public final class BadgeItem implements Function2 {

  public final int kind;

  public BadgeItem(int kind) {
    this.kind = kind;
  }

  /**
   * Both kinds cast the arguments the same way. Kind 0 builds a chat message row and any other
   * kind a chat list item.
   */
  @Override
  public final Object invoke(Object msg, Object text) {

    switch (kind) {
        case 0: {
          return RoomScreenKt.chatMessageRow((PollMsg) msg, (String) text);
        }
      default: {
          return RoomScreenKt.chatListItem((PollMsg) msg, (String) text);
        }
    }

  }
}
