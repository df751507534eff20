package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

// The rest of RoomCallbackFunction: kinds 2 (the chat composer's draft), 6 and 7 (the Manage sheet's
// entry reminder and thank-you message), 12 (the topic sheet's own topic), 13 (the world message),
// 14 (the YouTube link) and 15 (the invite-friends search) are in the build
// (src/main/java, same path). Kinds 0 and 1 (two text fields of the first commit's PkSheet; the
// tree's PK sheet has one), 3, 4, 18 and 19 (UserCard bodies of RoomScreen / VideoRoomBody with
// names that don't tell them apart), 5 (CommentSheet's field; nothing opens that sheet), 8 to 11
// (the first commit's RoomSettingsSheet, not in the tree), 16 and 17 (the paged ToolsSheet) and
// the default (the live bubble layer's offset body) stay here.
// One-argument callback bound to a state holder; kind selects the sheet lambda.
public final class RoomCallbackFunction implements Function1 {

  public final int kind;

  public final MutableState state;

  /**
   * All kinds share this one state holder. The kind alone decides which sheet's handler receives
   * it.
   */
  public RoomCallbackFunction(int kind, MutableState state) {
    this.kind = kind;
    this.state = state;
  }

  /**
   * Each kind fixes the argument type. It is a UserCard for kinds 3, 4, 18 and 19, a Boolean for
   * 10, a String for the other numbered kinds, and a Density for any kind above 19 or below 0.
   */
  @Override
  public final Object invoke(Object value) {

    switch (kind) {
        case 0: {
          String pkText = (String) value;

          return PkKt$PkSheet$1.PkSheet$lambda$3(pkText, state);
        }
        case 1: {
          String pkMsg = (String) value;

          return PkKt$PkSheet$1.PkSheet$lambda$7(pkMsg, state);
        }
        // Kinds 3 and 4 both take a UserCard for the same RoomScreen state but run different
        // handlers. The state goes first here, unlike the String kinds.
        case 3: {
          UserCard it = (UserCard) value;

          return RoomScreenKt$RoomScreen$26.RoomScreen$lambda$28$lambda$18(state, it);
        }
        case 4: {
          UserCard it = (UserCard) value;

          return RoomScreenKt$RoomScreen$26.RoomScreen$lambda$23$lambda$22(state, it);
        }
        case 5: {
          String comment = (String) value;

          return RoomToolsGridKt$CommentSheet$2.CommentSheet$lambda$17(comment, state);
        }
        case 8: {
          String v = (String) value;

          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$32(v, state);
        }
        case 9: {
          String v = (String) value;

          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$30(v, state);
        }
        // The Boolean is unboxed to a primitive, so a null argument throws NullPointerException
        // here before reaching the lambda.
        case 10: {
          boolean v = (Boolean) value;

          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$22(state, v);
        }
        case 11: {
          String v = (String) value;

          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$17$lambda$16(v, state);
        }
        case 16: {
          String t = (String) value;

          return RoomToolsKt$ToolsSheet$2.ToolsSheet$lambda$13(t, state);
        }
        case 17: {
          String title = (String) value;

          return RoomToolsKt$ToolsSheet$2.ToolsSheet$lambda$38(title, state);
        }
        case 18: {
          UserCard it = (UserCard) value;

          return VideoRoomKt$VideoRoomBody$9.VideoRoomBody$lambda$8(state, it);
        }
        case 19: {
          UserCard it = (UserCard) value;

          return VideoRoomKt$VideoRoomBody$9.VideoRoomBody$lambda$13(state, it);
        }
      // This case catches every kind above 19 and every negative kind. A new kind needs its own
      // case before this one, or it would be cast to Density.
      default: {
          Density scope = (Density) value;

          return LiveBubbleKt.LiveBubbleLayer$lambda$19$body$lambda$1$lambda$0(state, scope);
        }
    }

  }
}
