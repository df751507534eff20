package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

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
        case 2: {
          String chat = (String) value;

          return ChatComposerSheetKt.setDraftText(chat, state);
        }
        case 6: {
          String v = (String) value;

          return ManageSheetContentKt.setWelcomeText(v, state);
        }
        case 7: {
          String v = (String) value;

          return ManageSheetContentKt.setThanksText(v, state);
        }
        case 12: {
          String t = (String) value;

          return TopicSheetContentKt.setTopicText(t, state);
        }
        case 13: {
          String w = (String) value;

          return WorldMessageSheetContentKt.setWorldText(w, state);
        }
        case 14: {
          String id = (String) value;

          return YouTubeSheetContentKt.setVideoLink(id, state);
        }
        case 15: {
          String v = (String) value;

          InviteFriendsSheetContentKt.setSearchQuery(v, state);
          return Unit.INSTANCE;
        }
      // Kinds 0, 1, 3 to 5, 8 to 11 and 16 to 19 and the former default go into bodies of the
      // first commit's PkSheet, RoomScreen, CommentSheet, RoomSettingsSheet, paged ToolsSheet,
      // VideoRoomBody and LiveBubble layer that the tree doesn't hold as such; they stay under
      // src/pending (same path), word for word.
      default:
          throw new IllegalArgumentException("RoomCallbackFunction kind " + kind);
    }

  }
}
