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
}
