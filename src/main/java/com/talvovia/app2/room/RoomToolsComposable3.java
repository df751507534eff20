/*
 * Holds the arguments of a tool row or a code field and draws one of them when Compose calls it
 * with a composer and changed flags. The two targets share the fields, so handler, modifier and
 * index mean different things per kind, and invoke casts them back.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;


import app.ui2.AuthScreens2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two-argument composable lambda; kind 0 draws a tool row, kind 1 a code field.
public final class RoomToolsComposable3 implements Function2 {

  public final String text;

  public final Object handler;

  public final int index;

  public final boolean enabled;

  public final Object modifier;

  public final Function0 content;

  public final int flags;

  public final int kind;

  /**
   * Kind 0 constructor. The subtitle String is kept in the field named modifier and the
   * ImageVector in handler; toolRow receives them as its third and first arguments.
   */
  public RoomToolsComposable3(ImageVector handler, String title, String subtitle, boolean enabled,
      Function0 content, int index, int flags) {
    kind = 0;
    this.handler = handler;
    text = title;
    modifier = subtitle;
    this.enabled = enabled;
    this.content = content;
    this.flags = flags;
    this.index = index;
  }

  /**
   * Kind 1 constructor. The seventh parameter is not stored.
   */
  public RoomToolsComposable3(String text, Function1 handler, int index, boolean enabled,
      Modifier modifier, Function0 content, int ignored, int flags) {
    kind = 1;
    this.text = text;
    this.handler = handler;
    this.index = index;
    this.enabled = enabled;
    this.modifier = modifier;
    this.content = content;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {

    switch (kind) {
        case 0: {
          return RoomToolsKt.toolRow((ImageVector) handler, text, (String) modifier, enabled, content, index, this.flags, (Composer) composer, (Integer) flags);
        }
      // The Integer flags from Compose is not used here. CodeField gets updateChangedFlags(49)
      // and, as its last argument, the stored flags.
      default: {
          // CodeField's result is not used. invoke returns Unit.INSTANCE after it.
          AuthScreens2.CodeField(text, (Function1) handler, index, enabled, (Modifier) modifier, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49), this.flags);
          return Unit.INSTANCE;
        }
    }

  }
}
