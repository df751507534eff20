/*
 * Stores the arguments of one of four composable calls and replays them when Compose invokes it
 * with a composer and a changed-flags Integer. The field named modifier holds whatever object the
 * chosen target needs first: a GiftEvent, a SeatFrame, a Function1 or a Modifier. invoke casts it
 * back according to kind.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.SeatFrame;

import kotlin.jvm.functions.Function1;


import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda taking a size and an index; kind selects what is drawn.
public final class RoomComposable2 implements Function2 {

  public final Object modifier;

  public final float size;

  public final int index;

  public final int kind;

  /**
   * Stores kind exactly as given. With kind 0 or 1 the object must be a GiftEvent or a SeatFrame,
   * or invoke throws ClassCastException.
   */
  public RoomComposable2(Object modifier, float size, int index, int kind) {
    this.kind = kind;
    this.modifier = modifier;
    this.size = size;
    this.index = index;
  }

  /**
   * Fixes kind to 2, so modifier must be the Function1 that glowSlider receives.
   */
  public RoomComposable2(float size, Function1 modifier, int index) {
    kind = 2;
    this.size = size;
    this.modifier = modifier;
    this.index = index;
  }

  /**
   * Fixes kind to 3, which reaches the default branch. The third argument is not stored.
   */
  public RoomComposable2(float size, int index, int ignored, Modifier modifier) {
    kind = 3;
    this.index = index;
    this.size = size;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return GiftFxKt.giftArtAt((GiftEvent) modifier, size, index, (Composer) composer, (Integer) flags);
        }
        case 1: {
          return RoomScreenKt.seatFrameAt((SeatFrame) modifier, size, index, (Composer) composer, (Integer) flags);
        }
        case 2: {
          return VideoRoomKt.glowSlider(size, (Function1) modifier, index, (Composer) composer, (Integer) flags);
        }
      // Any kind other than 0 to 2 lands here. The flags Integer passed by Compose is not used;
      // updateChangedFlags(1) is passed instead.
      default: {
          // NumberedBadge takes the composer before the modifier, unlike the other targets. invoke
          // returns Unit.INSTANCE after it.
          WalletScreens.NumberedBadge(size, index, RecomposeScopeImplKt.updateChangedFlags(1), (Composer) composer, (Modifier) modifier);
          return Unit.INSTANCE;
        }
    }

  }
}
