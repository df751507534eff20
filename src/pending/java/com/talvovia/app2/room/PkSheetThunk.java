package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// The rest of PkSheetThunk: kinds 3 (the chat composer's emoji, ChatComposerSheetKt.appendEmoji),
// 4 (the gift sheet's category tab, GiftSheetContentKt.selectCategory) and 5 (the perf sheet's metric
// tab, PerfSheetContent.selectTab) are in the build (src/main/java, same path). Kinds 0 to 2 are
// (text, state) bodies of the first commit's PkSheet (the tree's PK sheet has no text chip), 6 and the
// default of the first commit's RoomSettingsSheet (not in the tree).
// Parameterless action capturing a text and a state holder; kind selects the sheet lambda.
public final class PkSheetThunk implements Function0 {

  public final String text;

  public final MutableState state;

  public final int kind;

  /**
   * The same text and state pair serve eight lambdas across the PK, chat, gift, perf and settings
   * sheets.
   */
  public PkSheetThunk(String text, MutableState state, int kind) {
    this.kind = kind;
    this.text = text;
    this.state = state;
  }

  /**
   * Kinds outside 0 to 6, including negative ones, run RoomSettingsSheet$lambda$3, so a wrong kind
   * runs that action instead of failing.
   */
  @Override
  public final Object invoke() {

    switch (kind) {
        case 0: {
          return PkKt$PkSheet$1.PkSheet$lambda$1(text, state);
        }
        case 1: {
          return PkKt$PkSheet$1.PkSheet$lambda$5(text, state);
        }
        case 2: {
          return PkKt$PkSheet$1.PkSheet$lambda$8(text, state);
        }
        case 6: {
          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$1(text, state);
        }
      default: {
          return RoomToolsGridKt$RoomSettingsSheet$1.RoomSettingsSheet$lambda$3(text, state);
        }
    }

  }
}
