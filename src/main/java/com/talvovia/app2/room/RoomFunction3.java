/*
 * Three-argument callback that passes a captured RoomViewModel and a captured user object to one
 * of three targets. The second argument is always cast to Integer; the first and third change type
 * with kind.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.Gift;
import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.MutableState;

// Three-argument callback bound to a RoomViewModel; kinds 0 and 1 take a PK target, the rest a gift.
public final class RoomFunction3 implements Function3 {

  public final RoomViewModel viewModel;

  /**
   * Cast to MutableState for kinds 0 and 1, and to UserCard for every other kind.
   */
  public final Object user;

  public final int kind;

  public RoomFunction3(RoomViewModel viewModel, Object user, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.user = user;
  }

  @Override
  public final Object invoke(Object a, Object b, Object text) {

    switch (kind) {
        case 0: {
          PkTarget target = (PkTarget) a;

          return RoomScreenKt.invitePk(viewModel, (MutableState) user, target, (Integer) b, (String) text);
        }
        case 1: {
          PkTarget target = (PkTarget) a;

          return VideoRoomKt.invitePk(viewModel, (MutableState) user, target, (Integer) b, (String) text);
        }
      // Any kind other than 0 and 1 lands here. In this branch the third argument must be a
      // Boolean rather than a String.
      default: {
          Gift gift = (Gift) a;

          return CallScreenKt.CallBody$lambda$25(viewModel, (UserCard) user, gift, (Integer) b, (Boolean) text);
        }
    }

  }
}
