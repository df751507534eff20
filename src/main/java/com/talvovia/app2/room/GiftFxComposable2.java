package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda; kind 0 renders the gift effect layer, otherwise a rail button.
public final class GiftFxComposable2 implements Function2 {

  public final Object items;

  public final Object handler;

  public final boolean flagA;

  public final boolean flagB;

  /**
   * Declared as kotlin.Function but cast to Function1 for kind 0 and to Function0 otherwise, so the stored object
   * must implement the interface its kind needs.
   */
  public final kotlin.Function modifier;

  public final int index;

  public final int flags;

  public final int kind;

  public GiftFxComposable2(Object items, Object handler, boolean flagA, boolean flagB,
      kotlin.Function modifier, int index, int flags, int kind) {
    this.kind = kind;
    this.items = items;
    this.handler = handler;
    this.flagA = flagA;
    this.flagB = flagB;
    this.modifier = modifier;
    this.index = index;
    this.flags = flags;
  }

  /**
   * Field meanings change with kind: items is a List or an ImageVector, and handler is a Function1 or a
   * String. A mismatch throws ClassCastException during composition.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return GiftFxKt.renderGiftFxLayer((List) items, (Function1) handler, flagA, flagB, (Function1) modifier, index, this.flags, (Composer) composer, (Integer) flags);
        }
      default: {
          return VideoRoomKt.railBtn((ImageVector) items, (String) handler, flagA, flagB, (Function0) modifier, index, this.flags, (Composer) composer, (Integer) flags);
        }
    }

  }
}
