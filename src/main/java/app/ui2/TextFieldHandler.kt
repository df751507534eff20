/*
 * Acts as a text field's change handler: each call filters the incoming text by the rule that
 * [mode] picks, then writes the result into [target]. Rules either cap length, keep only digits
 * (or digits and '.') before capping, or uppercase before capping. A mode not listed in the switch
 * stores the text unchanged.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Text field onValueChange handler: applies per-character filtering and length cap.
 * [mode] selects which filter/limit to apply.
 */
class TextFieldHandler(
    private val mode: Int,
    private val target: MutableState<String>,
) : (String) -> Unit {

    /**
     * Receives the whole new text, not the typed character, so the value is rebuilt from scratch
     * each time and pasted text goes through the same filter.
     */
    override fun invoke(newValue: String) {
        val strVal = newValue

        // Modes are matched by exact number, in no particular order; values such as 7, 8 or 11
        // reach the else branch.
        when (mode) {
            // ── Uppercase, max 2 ─────────────────────────────────────────────
            0  -> { val upper = strVal.uppercase()
                // Uppercasing can lengthen some characters, so the cap comes after it: "abc"
                // becomes "ABC", then "AB".
                target.value = upper.take(2) }

            // ── Max 60 ───────────────────────────────────────────────────────
            9  -> target.value = strVal.take(60)

            // ── Digits only, max 2 ───────────────────────────────────────────
            2  -> { val filtered = StringBuilder()
                // Drops non-digits anywhere in the text before capping, e.g. "1a2b3" gives "123",
                // then "12".
                for (c in strVal) if (c.isDigit()) filtered.append(c)
                target.value = filtered.toString().take(2) }

            // ── Max 200 ──────────────────────────────────────────────────────
            1  -> target.value = strVal.take(200)

            // ── Digits only, max 2 ───────────────────────────────────────────
            3  -> { val filtered = StringBuilder()
                for (c in strVal) if (c.isDigit()) filtered.append(c)
                target.value = filtered.toString().take(2) }

            // ── Digits and '.', max 6 ────────────────────────────────────────
            4  -> { val filtered = StringBuilder()
                // Keeps '.' along with digits, e.g. "12.5kg" gives "12.5", which is within 6.
                for (c in strVal) if (c.isDigit() || c == '.') filtered.append(c)
                target.value = filtered.toString().take(6) }

            // ── Digits only, max 7 ───────────────────────────────────────────
            5  -> { val filtered = StringBuilder()
                for (c in strVal) if (c.isDigit()) filtered.append(c)
                // Separators are removed first, so "1,234,567,8" gives "12345678", then "1234567".
                target.value = filtered.toString().take(7) }

            // ── Digits only, max 2 ───────────────────────────────────────────
            6  -> { val filtered = StringBuilder()
                for (c in strVal) if (c.isDigit()) filtered.append(c)
                target.value = filtered.toString().take(2) }

            // ── Max 150 ──────────────────────────────────────────────────────
            10 -> target.value = strVal.take(150)

            // ── Max 60 ───────────────────────────────────────────────────────
            22 -> target.value = strVal.take(60)

            // ── Max 80 ───────────────────────────────────────────────────────
            23 -> target.value = strVal.take(80)

            // ── Uppercase, max 2 ─────────────────────────────────────────────
            24 -> { val upper = strVal.uppercase()
                // Same rule as mode 0.
                target.value = upper.take(2) }

            // ── Max 150 ──────────────────────────────────────────────────────
            25 -> target.value = strVal.take(150)

            // ── Max 40 ───────────────────────────────────────────────────────
            26 -> target.value = strVal.take(40)

            // ── Max 80 ───────────────────────────────────────────────────────
            14 -> target.value = strVal.take(80)

            // ── Max 500 ──────────────────────────────────────────────────────
            15 -> target.value = strVal.take(500)

            // ── Max 24 ───────────────────────────────────────────────────────
            20 -> target.value = strVal.take(24)

            // ── Max 300 ──────────────────────────────────────────────────────
            21 -> target.value = strVal.take(300)

            // ── Pass-through, no limit ───────────────────────────────────────
            else -> target.value = strVal
        }
    }
}
