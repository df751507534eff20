package com.talvovia.app2.room.v2.ui;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ranges.RangesKt;

/**
 * Live room grid geometry. {@link #grid} sizes the grid by <em>tile count</em>;
 * {@link #modeFor}/{@link #label} describe an occupied-seat count.
 */
public final class LiveLayout {

    public static final int MAX_TILES = 12;
    public static final LiveLayout INSTANCE = new LiveLayout();

    private LiveLayout() {}

    public enum Mode { SINGLE, TWO, THREE, FOUR, SIX, NINE, TWELVE }

    /** Mode for an occupied-seat count; everything above 9 is {@link Mode#TWELVE}. */
    @NonNull
    public static Mode modeFor(int occupied) {
        // Zero and negative counts fall here too, so an empty room reads as SINGLE.
        if (occupied <= 1) return Mode.SINGLE;
        if (occupied == 2) return Mode.TWO;
        if (occupied == 3) return Mode.THREE;
        if (occupied == 4) return Mode.FOUR;
        // 5 and 6 share SIX and 7 to 9 share NINE, so a count can map to a mode with more seats
        // than it fills.
        if (occupied <= 6) return Mode.SIX;
        if (occupied <= 9) return Mode.NINE;
        return Mode.TWELVE;
    }

    /**
     * Short human label for an occupied-seat count: "Single" / "1+1" / "1+2" /
     * "1+3" / "6-seat" / "9-seat" / "12-seat".
     */
    @NonNull
    public static String label(int occupied) {
        Mode mode = modeFor(occupied);
        switch (mode) {
            case SINGLE: return "Single";
            case TWO:    return "1+1";
            case THREE:  return "1+2";
            case FOUR:   return "1+3";
            case SIX:    return "6-seat";
            case NINE:   return "9-seat";
            case TWELVE: return "12-seat";
            default:
                // Every Mode constant has a case, so this branch never runs for a real Mode; it
                // gives the method a path that does not fall through without a return.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Grid {@code [rows, columns]} for a tile count clamped to 1..{@link #MAX_TILES}:
     * {@code 1 → [1,1], 2 → [1,2], 3–4 → [2,2], 5–6 → [2,3], 7–9 → [3,3], 10–12 → [3,4]}.
     *
     * @param tileCount total tiles in the grid (occupied seats + empty placeholders)
     */
    @NonNull
    public static Pair<Integer, Integer> grid(int tileCount) {
        // Counts outside 1..MAX_TILES are clamped first, e.g. 0 gives [1,1] and 20 gives [3,4].
        int n = RangesKt.coerceIn(tileCount, 1, MAX_TILES);
        int rows = n <= 1 ? 1 : n == 2 ? 1 : n <= 6 ? 2 : 3;
        // Ceiling division: 5 tiles over 2 rows is 3 columns, 7 over 3 is 3, and 10 over 3 is 4.
        int cols = (n + rows - 1) / rows;
        return new Pair<>(rows, cols);
    }
}
