/*
 * Lists the stage seat-count tiers and derives guest seats by subtracting the host seat. It rounds
 * a requested seat count up to the smallest tier that fits, and it marks the three upward steps
 * from four seats onward as needing confirmation.
 */
package com.talvovia.app2.room.v2.stage

// =============================================================================
// Tier kapasitas stage: 1/2/3/4/6/9/12, maksimum 12.
// =============================================================================
enum class StageCapacity(val total: Int) {
    SINGLE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    SIX(6),
    NINE(9),
    TWELVE(12);

    /** Kursi non-host: total dikurangi satu. */
    val guestSeats: Int get() = total - 1

    companion object {
        val MAX_TOTAL: Int = TWELVE.total
        /** Pemetaan dari bilangan seat -> tier; >12 ditolak. */
        fun forTotal(n: Int): StageCapacity? = when {
            // Zero and negative counts also map to SINGLE.
            n <= 1 -> SINGLE
            n == 2 -> TWO
            n == 3 -> THREE
            n == 4 -> FOUR
            // Requested counts round up to a tier, so forTotal(5) gives SIX.
            n <= 6 -> SIX
            n <= 9 -> NINE
            n <= 12 -> TWELVE
            else -> null // >12 ditolak
        }

        /** Lompatan yang butuh konfirmasi: 4->6, 6->9 dan 9->12. */
        fun needsConfirmation(from: StageCapacity, to: StageCapacity): Boolean =
            (from == FOUR && to == SIX) || (from == SIX && to == NINE) || (from == NINE && to == TWELVE)
    }
}
