/*
 * Holds the arguments of a round-button or pill composable and draws one of them when called with
 * a composer and changed flags. Both targets take the same title, two long values, content action
 * and two flag ints. They differ in the object stored in modifier: an ImageVector for kind 0 and a
 * Modifier for kind 1.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda; kind 0 draws a round button, kind 1 a pill.
public final class RoomScreenComposable2 implements Function2 {

  public final String title;

  public final long startValue;

  public final long endValue;

  public final Object modifier;

  public final Function0 content;

  public final int flags;

  public final int flags2;

  /**
   * Set only by the two constructors and never passed in, so it is always 0 or 1.
   */
  public final int kind;

  public RoomScreenComposable2(String title, long startValue, long endValue,
      Modifier modifier, Function0 content, int flags, int flags2) {
    kind = 1;
    this.title = title;
    this.startValue = startValue;
    this.endValue = endValue;
    this.modifier = modifier;
    this.content = content;
    this.flags = flags;
    this.flags2 = flags2;
  }

  public RoomScreenComposable2(ImageVector modifier, String title, long startValue, long endValue,
      Function0 content, int flags, int flags2) {
    kind = 0;
    this.modifier = modifier;
    this.title = title;
    this.startValue = startValue;
    this.endValue = endValue;
    this.content = content;
    this.flags = flags;
    this.flags2 = flags2;
  }

  /**
   * The parameter flags shadows the field. this.flags is the stored int, while flags is the
   * Integer supplied by the composer call.
   */
  @Override
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return RoomScreenKt.roundBtn((ImageVector) modifier, title, startValue, endValue, content, this.flags, flags2, (Composer) composer, (Integer) flags);
        }
      default: {
          return VideoLiveV2ScreenKt.pill(title, startValue, endValue, (Modifier) modifier, content, this.flags, flags2, (Composer) composer, (Integer) flags);
        }
    }

  }
}
