package app.ui

class StringCallbackTask(
    val mode: Int,
    val text: String,
    val callback: (String) -> Unit,
) : () -> Unit {
    /**
     * Each invoke calls the callback exactly once with the chosen string and keeps nothing between
     * calls.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // lowercases and replaces spaces with dashes
                callback(text.lowercase().replace(" ", "-"))
            }
            else -> {
                // passes the text through unchanged
                callback(text)
            }
        }
    }
}
