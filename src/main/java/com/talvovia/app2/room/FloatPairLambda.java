package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

/**
 * Two-float lambdas for the gift effects and the room screen.
 */
public final class FloatPairLambda implements Function1 {
    /**
     * kind picks the target: 0 builds the gift flyer graphics layer, and any other value draws a
     * seat cell. An unknown kind never fails; it always lands in the seat branch.
     */
    public final int kind;
    public final float first;
    public final float second;

    public FloatPairLambda(float first, float second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                float fxScale = first;
                float dissolve = second;
                // This cast is unchecked, so an argument that is not a GraphicsLayerScope throws
                // ClassCastException.
                androidx.compose.ui.graphics.GraphicsLayerScope gl = (androidx.compose.ui.graphics.GraphicsLayerScope) o;
                return GiftFxKt.flyerGraphicsLayer(fxScale, dissolve, gl);
            }
            default: {
                float rowProgress = first;
                float colProgress = second;
                androidx.compose.ui.graphics.GraphicsLayerScope scope = (androidx.compose.ui.graphics.GraphicsLayerScope) o;
                return RoomScreenKt.seatCellDraw(rowProgress, colProgress, scope);
            }
        }
    }
}
