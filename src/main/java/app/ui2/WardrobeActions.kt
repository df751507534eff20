package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the wardrobe screen does after a buy or wear: it loads its page again. */
object WardrobeActions {
    /**
     * Loads the wardrobe page named by [category] ("frames", "shows"; "wardrobe" when none is
     * given) and puts the reply into [items]. A failed load leaves [items] as it was.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun load(scope: CoroutineScope, category: MutableState<*>?, items: MutableState<*>) {
        val page = category?.value as? String ?: "wardrobe"
        scope.launch {
            ApiClient.getWardrobe(page).onSuccess { (items as MutableState<Any?>).value = it }
        }
    }
}
