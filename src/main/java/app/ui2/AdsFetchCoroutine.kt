/*
 * Suspend block that awaits one ApiClient call chosen by kind and copies a successful result into
 * the shared cache state, which recomposes any composable reading that state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.PremiumState
import kotlinx.coroutines.CoroutineScope

// kind 0 loads campaign stats, kind 1 the premium state; failures leave the state untouched.
class AdsFetchCoroutine(id: Int, cache: MutableState<Any?>, kind: Int) : suspend (CoroutineScope) -> Unit {
  private val id: Int
  private val cache: MutableState<Any?>
  private val kind: Int

  init {
    this.id = id
    this.cache = cache
    this.kind = kind
  }

  public override suspend fun invoke(scope: CoroutineScope) {
    // Every kind other than 0 takes the premium branch, so id is passed to loadPremiumState there
    // and sent as the campaign_id pair for kind 0.
    when (kind) {
      0x0 -> {
        val stats = ApiClient.ads("stats", Pair("campaign_id", id))
        if (stats.isSuccess) {
          val adsResponse = stats.getOrNull() as AdsResponse?
          cache.value = adsResponse
        }
      }
      else -> {
        val premiumState = ApiClient.loadPremiumState(id)
        if (premiumState.isSuccess) {
          val premiumState2 = premiumState.getOrNull() as PremiumState?
          cache.value = premiumState2
        }
      }
    }
  }
}
