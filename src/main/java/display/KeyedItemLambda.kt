package display

import android.view.View

/**
 * Keeps the window's content out of the system's content capture (API 29+), in line with the
 * FLAG_SECURE screenshot protection MainActivity applies.
 */
object KeyedItemLambda {
    fun applyTo(view: View) {
        view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_NO_EXCLUDE_DESCENDANTS
    }
}
