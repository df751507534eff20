package app.ui2

import java.text.NumberFormat
import java.util.Locale

/** A whole number with thousands separators: 1234567 -> "1,234,567". */
fun formatGroupedNumber(number: Number): String =
    NumberFormat.getIntegerInstance(Locale.US).format(number.toLong())

/** A QP (or rupee) amount as shown on wallet and reseller screens: grouped, up to two decimals. */
fun formatQp(value: Number): String {
    val format = NumberFormat.getNumberInstance(Locale.US)
    format.maximumFractionDigits = if (value is Double || value is Float) 2 else 0
    return format.format(value)
}

/** A short count for tight cards: 950 -> "950", 12_400 -> "12.4K", 3_000_000 -> "3M". */
fun formatCompactCount(count: Long): String {
    val abs = kotlin.math.abs(count)
    val (divisor, suffix) = when {
        abs >= 1_000_000_000L -> 1_000_000_000L to "B"
        abs >= 1_000_000L -> 1_000_000L to "M"
        abs >= 1_000L -> 1_000L to "K"
        else -> return count.toString()
    }
    val scaled = count.toDouble() / divisor
    val text = if (kotlin.math.abs(scaled) >= 100) "%.0f".format(Locale.US, scaled) else "%.1f".format(Locale.US, scaled)
    return text.removeSuffix(".0") + suffix
}
