/*
 * Holds the arguments for either exitSheetState or WalletScreens.PickerRow and draws the one its
 * constructor chose when Compose calls it. Kind is set only by the two constructors, so it is
 * always 0 or 1. The shared Object fields are cast back to the types that constructor stored.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda; kind 0 renders the exit sheet state, kind 1 a picker row.
public final class RoomUiComposable implements Function2 {

  public final Object state;

  public final Object text1;

  public final boolean flagA;

  public final Object text2;

  public final Object modifier;

  public final Function0 action;

  public final int flags;

  public final int kind;

  /**
   * Kind 0 stores actions in the fields named text1, text2 and modifier, and exitSheetState casts
   * them back to Function0.
   */
  public RoomUiComposable(RoomUiState state, boolean flagA, Function0 action,
      Function0 text1, Function0 text2, Function0 modifier, int flags) {
    kind = 0;
    this.state = state;
    this.flagA = flagA;
    this.action = action;
    this.text1 = text1;
    this.text2 = text2;
    this.modifier = modifier;
    this.flags = flags;
  }

  /**
   * Kind 1 constructor. Every Object field holds a String except modifier, which holds a Modifier.
   */
  public RoomUiComposable(String state, String text1, boolean flagA, String text2, Modifier modifier,
      Function0 action, int flags) {
    kind = 1;
    this.state = state;
    this.text1 = text1;
    this.flagA = flagA;
    this.text2 = text2;
    this.modifier = modifier;
    this.action = action;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return RoomToolsKt.exitSheetState((RoomUiState) state, flagA, action, (Function0) text1, (Function0) text2, (Function0) modifier, this.flags, (Composer) composer, (Integer) flags);
        }
      // PickerRow takes the composer before the flags and receives updateChangedFlags(this.flags |
      // 1). The Integer from Compose is not used in this branch.
      default: {
          WalletScreens.PickerRow((String) state, (String) text1, flagA, (String) text2, (Modifier) modifier, action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
          return Unit.INSTANCE;
        }
    }

  }
}
