/*
 * Stateless one-argument function that forwards its argument to one of two lambda bodies, chosen
 * by kind, and returns that body's result.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

// One-argument callback without captured state; kind 0 configures JSON, kind 1 takes an Integer.
public final class RoomConfigFunction implements Function1 {

  public final int kind;

  public RoomConfigFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {

    switch (kind) {
        case 0: {
          JsonBuilder builder = (JsonBuilder) value;

          return RoomViewModel.buildJsonConfig$lambda$17(builder);
        }
      // Every kind other than 0 lands here and expects an Integer. The cast lets null through to
      // the target unchanged.
      default: {
          Integer viewerId = (Integer) value;

          return VideoRoomKt.VideoRoomBody$lambda$0(viewerId);
        }
    }

  }
}
