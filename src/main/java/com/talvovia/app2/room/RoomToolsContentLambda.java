/*
 * Replays a RoomToolsKt.SheetTitle call with a stored title, subtitle and two flag ints when
 * Compose invokes it with a composer.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Two-argument composable lambda; kind selects the grid or the tools variant of the sheet title.
public final class RoomToolsContentLambda implements Function2 {

  public final String title;

  public final String subtitle;

  public final int changed;

  public final int changedFlags;

  public final int kind;

  public RoomToolsContentLambda(String title, String subtitle, int changed,
      int changedFlags, int kind) {
    this.kind = kind;
    this.title = title;
    this.subtitle = subtitle;
    this.changed = changed;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    // Both branches make the same call, so kind does not change what is drawn. The Integer flags
    // from Compose is not used: changed | 1 goes through updateChangedFlags, and changedFlags is
    // passed as the last argument. For example, changed 6 becomes 7 before updateChangedFlags.
    switch (kind) {
      case 0:
        RoomToolsKt.SheetTitle(title, subtitle, (Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedFlags);
        return Unit.INSTANCE;
      default:
        RoomToolsKt.SheetTitle(title, subtitle, (Composer) composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedFlags);
        return Unit.INSTANCE;
    }
  }
}
