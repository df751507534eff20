package app.ui2

import java.io.IOException

/** The line shown under a form when a request fails. */
object UiErrors {
    fun message(e: Throwable): String = when (e) {
        is IOException -> "No connection. Check your network and try again."
        else -> e.message?.takeIf { it.isNotBlank() } ?: "Something went wrong. Please try again."
    }
}
