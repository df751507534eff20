package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The decision handler of an application (mode 0) or a face verification (mode 1) in the admin
 * centre's review list (ReviewItemContent kinds 1 and 2), as ModReportActionHandler is for a report:
 * given the decision and the card's note, it marks [item] as under way in [deciding] (the id the
 * list compares to disable that card's buttons) and launches [AdSubmitCoroutine] in the same mode,
 * which sends the decision, writes the outcome to [message], reloads the lists held in the eight
 * admin states and clears [deciding] when done.
 */
class ReviewActionHandler(
    private val item: Any,
    private val scope: CoroutineScope,
    private val deciding: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val tab: MutableState<Any?>,
    private val status: MutableState<Any?>,
    private val reports: MutableState<Any?>,
    private val verifications: MutableState<Any?>,
    private val applications: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val applicationList: MutableState<Any?>,
    private val verificationList: MutableState<Any?>,
    private val mode: Int,
) : Function2<String, String, Unit> {
    override fun invoke(act: String, note: String) {
        deciding.value = when (item) {
            is com.talvovia.app2.data.AdminApplication -> item.id
            else -> (item as com.talvovia.app2.data.AdminVerification).id
        }
        val job = AdSubmitCoroutine(item, act, note, message, tab, status, reports, verifications, applications, error, applicationList, verificationList, deciding, mode)
        scope.launch { job.invoke(this) }
    }
}
