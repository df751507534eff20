/*
 * An IOException that carries the HTTP status and server flags of a failed API call.
 * displayMessage turns the maintenance, paused and suspended-account cases into text for the user.
 */
package app.api

import java.io.IOException

class ApiException(
    message: String,
    val code: Int = 0,
    val paused: Boolean = false,
    val maintenance: Boolean = false,
    val mine: Boolean = false,
    val kind: String? = null
) : IOException(message) {
    val displayMessage: String?
        get() = when {
            // Maintenance is checked before paused. A blank message, or one that starts with the
            // generic "Request failed", falls back to the fixed notice. Any case not matched here
            // yields null.
            maintenance -> message?.takeIf { it.isNotBlank() && !it.startsWith("Request failed") }
                ?: "Orbitly is under maintenance · please try again soon"
            paused -> message?.takeIf { it.isNotBlank() && !it.startsWith("Request failed") }
                ?: "Live rooms are paused right now · please try again later"
            code == 403 && message.orEmpty().contains("Account unavailable", ignoreCase = true) ->
                message.orEmpty().replace("Account unavailable", "Your account is unavailable")
            else -> null
        }
}
