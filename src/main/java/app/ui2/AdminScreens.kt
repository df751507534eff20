package app.ui2

import androidx.compose.runtime.mutableStateListOf
import com.talvovia.app2.data.ModReason

/** The admin centre's shared state that Java click handlers and dialogs reach by name. */
object AdminScreens {
    /**
     * The moderation reasons (key, label) that admin.php?a=reports sends with its reports; the
     * screen that loads the reports keeps it current and decision dialogs offer it.
     */
    @JvmField
    val reportReasons: MutableList<ModReason> = mutableStateListOf()

    /** A block of the server's HTML (a report's or application's body) as formatted text (ModifierComposable kind 1). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun HtmlView(html: String, modifier: androidx.compose.ui.Modifier) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { context -> android.widget.TextView(context) },
            update = { view -> view.text = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT) },
            modifier = modifier,
        )
    }
}
