/*
 * Applies one of five functions to the captured DispatchTarget and the argument passed to invoke,
 * and returns whatever that function returns. The argument is cast before the call, so a type that
 * does not match kind throws ClassCastException before any target runs.
 */
package com.talvovia.app2.room;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import scopes.ToolScope;

import widgets.DispatchTarget;

public final class RoomDispatchFunction implements Function1 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final DispatchTarget source;

    public RoomDispatchFunction(DispatchTarget dispatchFunction, int kind) {
        this.kind = kind;
        this.source = dispatchFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RoomRailKt.applyRailLayer(this.source, (GraphicsLayerScope) obj);
            // Only kind 1 takes a ToolScope; every other kind expects a GraphicsLayerScope.
            case 1:
                return RoomToolsGridKt.applyToolScope(this.source, (ToolScope) obj);
            case 2:
                return RoomToolsGridKt.applyGridLayer(this.source, (GraphicsLayerScope) obj);
            case 3:
                return RoomToolsGridKt.applyCellLayer(this.source, (GraphicsLayerScope) obj);
            default:
                // Reached by kind 4 and by any other value outside 0 to 3, negatives included.
                return RoomToolsKt.applyToolsLayer(this.source, (GraphicsLayerScope) obj);
        }
    }
}
