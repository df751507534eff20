package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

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

  @Override
  public final Object invoke() {

    switch (kind) {
        case 3: {
          return ChatComposerSheetKt.appendEmoji(text, state);
        }
        case 4: {
          return GiftSheetContentKt.selectCategory(text, state);
        }
        case 5: {
          PerfSheetContent.Companion.selectTab(text, state);
          return kotlin.Unit.INSTANCE;
        }
      // Kinds 0 to 2 and 6 and above go into bodies of the first commit's PkSheet and
      // RoomSettingsSheet that the tree doesn't hold as such; they stay under src/pending (same
      // path), word for word.
      default: {
          throw new IllegalArgumentException("PkSheetThunk kind " + kind);
        }
    }

  }
}
