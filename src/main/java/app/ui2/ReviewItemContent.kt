/*
 * Renders one row of an admin review list: kind decides how items[index] is cast and which
 * AdminScreens card draws it. For each row an action handler is built and cached in the composer,
 * then passed to the card along with a selection flag. The handlers hold the same state holders
 * the list reads, so card actions update the state this list renders from. The handler
 * constructors take these states in a different order per kind, and each call must match that
 * order.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import com.talvovia.app2.data.AdminApplication
import com.talvovia.app2.data.AdminVerification
import com.talvovia.app2.data.ModReport
import kotlinx.coroutines.CoroutineScope

// kind 0 lists mod reports, 1 applications, 2 verifications; kinds 1 and 2 keep the selected id in statusState.
class ReviewItemContent(
    val items: List<Any>,
    val viewModel: CoroutineScope,
    val statusState: MutableState<Any?>,
    val selectedIdState: MutableState<Any?>,
    val expandedState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val dismissedState: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val actionState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * index must be a valid position in items, and the element there must have the type the kind
     * expects, or the cast throws.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as ModReport
                // Pending is decided by exact string equality, so any other status, including
                // null, renders the report as not pending.
                val isPending = statusState.value == "pending"
                // Reports compare selectedIdState with ref_id, while the other kinds compare
                // statusState with id; a null selection never matches.
                val isSelected = (selectedIdState.value as Int?) == item.ref_id
                // Using or instead of || makes both changed calls run on every composition, which
                // keeps the composer's slot sequence stable; cache rebuilds the handler only when
                // either one reports a change.
                val onAction = composer.cache(composer.changed(item) or composer.changed(viewModel)) {
                    ModReportActionHandler(item, viewModel, selectedIdState, expandedState, loadingState, errorState, dismissedState, pageState, statusState, sortState, actionState, resultState)
                }
                AdminScreens.ReportCard(
                    item,
                    isPending,
                    isSelected,
                    onAction,
                    composer,
                    0,
                )
            }
            1 -> {
                val application = items[index] as AdminApplication
                val onAction = composer.cache(composer.changed(application) or composer.changed(viewModel)) {
                    // The last argument is 0 here and 1 in the verification branch; apart from
                    // that, both calls pass the same states in the same order.
                    ReviewActionHandler(application, viewModel, statusState, selectedIdState, expandedState, loadingState, errorState, dismissedState, pageState, sortState, actionState, resultState, 0)
                }
                // The card is marked selected when statusState holds this application's id, for
                // example statusState 7 with id 7.
                AdminScreens.ApplicationCard(
                    application,
                    (statusState.value as Int?) == application.id,
                    onAction,
                    composer,
                    0,
                )
            }
            else -> {
                val verification = items[index] as AdminVerification
                val onAction = composer.cache(composer.changed(verification) or composer.changed(viewModel)) {
                    ReviewActionHandler(verification, viewModel, statusState, selectedIdState, expandedState, loadingState, errorState, dismissedState, pageState, sortState, actionState, resultState, 1)
                }
                // A changed mask of 0 is passed, so this call gives the card no skip hints about
                // its arguments.
                AdminScreens.VerificationCard(
                    verification,
                    (statusState.value as Int?) == verification.id,
                    onAction,
                    composer,
                    0,
                )
            }
        }
    }
}
