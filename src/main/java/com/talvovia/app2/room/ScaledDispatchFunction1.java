/*
 * Passes the captured float factor and the scope argument to one drawing or layer body. caseIndex
 * 0 calls paintBoard, 1 applies the guard pulse to a GraphicsLayerScope, 2 calls drawGoalRing, and
 * any other value calls drawBoxRing. Every case except 1 casts its argument to DrawScope.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import androidx.compose.ui.graphics.drawscope.DrawScope;

// Shared lambda class carrying a float factor; caseIndex picks the body.
public final class ScaledDispatchFunction1 implements Function1 {
    public final int caseIndex;
    public final float factor;

    public ScaledDispatchFunction1(float factor, int caseIndex) {
        this.caseIndex = caseIndex;
        this.factor = factor;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0:
                return LudoKt.paintBoard(this.factor, (DrawScope)arg);
            case 1:
                return RoomRailKt.applyGuardPulse(this.factor, (GraphicsLayerScope)arg);
            case 2:
                return RoomRailKt.drawGoalRing(this.factor, (DrawScope)arg);
            default:
                return RoomRailKt.drawBoxRing(this.factor, (DrawScope)arg);
        }
    }
}
