/*
 * Forwards a single callback argument to one of three handlers, together with a captured index and
 * target object. invoke casts the target by kind: a SnapshotStateMap for 0, a String for 1 and a
 * RoomViewModel otherwise.
 */
package com.talvovia.app2.room;

import com.opensource.svgaplayer.SVGAImageView;

import kotlin.jvm.functions.Function1;

// One-argument callback holding an index and a target; kind selects the handler.
public final class RoomEventHandler2 implements Function1 {

  /**
   * Its type depends on kind. The general constructor does not check it, so a mismatch only shows
   * up as a ClassCastException on the first invoke.
   */
  public final Object target;

  public final int index;

  public final int kind;

  public RoomEventHandler2(int index, int kind, Object target) {
    this.kind = kind;
    this.index = index;
    this.target = target;
  }

  /**
   * Shorthand for kind 0, whose target must be a SnapshotStateMap.
   */
  public RoomEventHandler2(androidx.compose.runtime.snapshots.SnapshotStateMap target, int index) {
    kind = 0;
    this.target = target;
    this.index = index;
  }

  @Override
  public final Object invoke(Object argument) {

    switch (kind) {
        case 0: {
          return RoomScreenKt.reportSeatCellAt((androidx.compose.runtime.snapshots.SnapshotStateMap) target, index, (androidx.compose.ui.layout.LayoutCoordinates) argument);
        }
        // The argument order differs from the case above: the index comes first, then the target
        // as a String, then the view.
        case 1: {
          SVGAImageView view = (SVGAImageView) argument;
          return RoomScreenKt.svgaPlayer(index, (String) target, view);
        }
      default: {
          StageTile tile = (StageTile) argument;
          return VideoRoomKt.VideoFeedView$lambda$6(index, (RoomViewModel) target, tile);
        }
    }

  }
}
