package app.ui2

// Writes one edited profile field into the field map, trimmed to its maximum length.
class ProfileFieldWriter(
    val fields: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    val index: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (index) {
            0 -> {
                // Keep only the digits of the phone number.
                val sb = java.lang.StringBuilder(value.length)
                // isDigit also accepts non-ASCII digits. Spaces, dashes and "+" are dropped, so
                // "+1 555-0100" becomes "15550100".
                for (ch in value) if (ch.isDigit()) sb.append(ch)
                fields.put("phone", sb.toString())
            }
            // Limits are 160 for name and email, 60 for country and tax id, and 120 for territory.
            // Any index outside 0 to 4 writes contact_email.
            1 -> fields.put("legal_name", value.take(160))
            2 -> fields.put("country", value.take(60))
            3 -> fields.put("tax_id", value.take(60))
            4 -> fields.put("territory", value.take(120))
            else -> fields.put("contact_email", value.take(160))
        }
    }
}
