package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.SettingsResponse
import com.talvovia.app2.data.WardrobeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The page ([tab] "frames", else shows) and the id key the wardrobe's account.php calls take for [item]. */
private fun wardrobeKey(tab: MutableState<*>): String = if (tab.value == "frames") "frame_id" else "show_id"

/**
 * The Equip / Unequip click of a wardrobe row (ShopScreenLambda kind 0): account.php?a=<tab> action "wear",
 * on = 1 unless the item is worn; the wardrobe ([items]) loads again after the reply. Runs on the main
 * thread for its toasts.
 */
class WearItemAction(
    private val scope: CoroutineScope,
    private val item: WardrobeItem,
    private val tab: MutableState<*>,
    private val items: MutableState<*>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val page = tab.value as String
        val on = if (item.wear == 1) 0 else 1
        scope.launch(Dispatchers.Main) {
            ApiClient.postAccountAction(page, "wear", arrayOf(wardrobeKey(tab) to item.id, "on" to on))
                .onSuccess {
                    Toast.makeText(context, if (!it.ok) it.error ?: "Failed" else if (on == 1) "Equipped" else "Unequipped", Toast.LENGTH_SHORT).show()
                    WardrobeActions.load(scope, null, items)
                }
                .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
        }
    }
}

/**
 * The Confirm click of the buy dialog (ShopScreenLambda kind 1): closes the dialog (which clears the buy target),
 * then the first commit's b0.k2_2 kind 3: account.php?a=<tab> action "buy"; on success the session user (the
 * balance) and the wardrobe ([items]) load again, a refusal is toasted. The dialog offers "Get coins" in place of
 * Confirm when the balance is short, so a QP refusal has nothing more to open here.
 */
class BuyItemAction(
    private val context: Context,
    private val item: WardrobeItem,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val tab: MutableState<*>,
    private val items: MutableState<*>,
    private val target: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        scope.launch(Dispatchers.Main) { b0.k2_2(item, tab, {}, context, scope, items, 3).invoke(this) }
    }
}

/**
 * The Unlock click of the Friend Zoo header (ShopScreenLambda kind 3): marks [busy] and runs the card's
 * activation, SubmitActionCoroutine mode 0 (zoo_action "activate", a toast, the zoo reloads), with the
 * header's states in the order its constructor takes them: error, sort, zoo.
 */
class ActivateCardAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<*>,
    private val context: Context,
    private val error: MutableState<*>,
    private val sort: MutableState<*>,
    private val zoo: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (busy as MutableState<Any?>).value = true
        scope.launch(Dispatchers.Main) {
            SubmitActionCoroutine(context, scope, error as MutableState<SettingsResponse?>, busy as MutableState<Any?>, sort as MutableState<String>, zoo as MutableState<Boolean>, 0).invoke()
        }
    }
}
