/*
 * Suspend block that awaits a request returning Result<RrAct> and reports its outcome through
 * shared Compose state, turning the loading flag off in either case.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.RrAct
import kotlinx.coroutines.CoroutineScope

class RequestCoroutine(request: suspend () -> Result<RrAct>, successMessage: String, loading: MutableState<Boolean>, errorText: MutableState<String>, scope: CoroutineScope, extraB: Int, cache: MutableState<*>, desc: MutableState<*>, delW: MutableState<*>, permItems: MutableState<*>) : suspend (CoroutineScope) -> Unit {
  private val request: suspend () -> Result<RrAct>
  private val successMessage: String
  private val loading: MutableState<Boolean>
  private val errorText: MutableState<String>
  private val scope: CoroutineScope
  private val extraB: Int
  private val cache: MutableState<*>
  private val desc: MutableState<*>
  private val delW: MutableState<*>
  private val permItems: MutableState<*>

  init {
    this.request = request
    this.successMessage = successMessage
    this.loading = loading
    this.errorText = errorText
    this.scope = scope
    this.extraB = extraB
    this.cache = cache
    this.desc = desc
    this.delW = delW
    this.permItems = permItems
  }

  public override suspend fun invoke(coroutineScope: CoroutineScope) {
    val value = request()
    // On success the successMessage is written into errorText, so that state doubles as the status
    // line, and WalletScreens.launchSearch is handed the stored scope, the four states and extraB.
    if (value.isSuccess) {
      loading.value = false
      errorText.value = successMessage
      WalletScreens.launchSearch(scope, cache, desc, delW, permItems, extraB)
    }
    // A Result is either a success or a failure, so exactly one branch runs; a failure whose
    // exception has no message shows the fallback text.
    val throwableOrNull = value.exceptionOrNull()
    if (throwableOrNull != null) {
      loading.value = false
      errorText.value = throwableOrNull.message ?: "Something went wrong"
    }
  }
}
