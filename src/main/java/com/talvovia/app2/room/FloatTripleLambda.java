/*
 * Holds three floats and, when invoked with a Density, returns the result of one of three
 * functions: RoomScreenKt.cellOffset for kind 0, cellOffsetAlt for kind 1 and GiftFxKt.flyerOffset
 * for any other kind. The floats are passed in the order first, second, third. The Density comes
 * from the caller at invoke time rather than being captured, so each call uses whatever density
 * the caller holds then.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;

/**
 * Three-float lambdas for the seats grid and the gift effects.
 */
public final class FloatTripleLambda implements Function1 {
    public final int kind;
    public final float first;
    public final float second;
    public final float third;

    /**
     * The kind comes last, after the three floats, and is stored as given.
     */
    public FloatTripleLambda(float first, float second, float third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                float rowProgress = first;
                float colProgress = second;
                float intensity = third;
                // This cast is unchecked, so an argument that is not a Density throws
                // ClassCastException.
                Density scope = (Density) o;
                return RoomScreenKt.cellOffset(rowProgress, colProgress, intensity, scope);
            }
            // Takes the same inputs in the same order as kind 0; only the callee differs.
            case 1: {
                float rowProgress = first;
                float colProgress = second;
                float intensity = third;
                Density scope = (Density) o;
                return RoomScreenKt.cellOffsetAlt(rowProgress, colProgress, intensity, scope);
            }
            // Reached by kind 2 and by any larger kind.
            default: {
                float rowFrac = first;
                float colFrac = second;
                float scaleFx = third;
                Density scope = (Density) o;
                return GiftFxKt.flyerOffset(rowFrac, colFrac, scaleFx, scope);
            }
        }
    }
}
