/*
 * Runs one of five effects chosen by type, after unchecked casts of the untyped receiver and four
 * arguments whose meaning depends on that type. A type that does not match its arguments throws
 * ClassCastException when its branch runs. Branch 0 hands entries to a navigator and prunes a
 * saved-entry map. Branch 1 launches two coroutines. Branch 2 detects a country code. Branch 3
 * loads subscriptions at most once per null state. Any other type launches one coroutine in the
 * receiver scope.
 */
package app.profile

import app.coroutine.g_2
import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.loadSubscriptions
import app.actions.k_2
import app.actions.q_2
import com.talvovia.app2.data.SubNetworkResponse
import app.format.m0_2
import app.profile.i_2
import j0.e_2
import java.util.Locale
import k2.a1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y.k1_2
import androidx.compose.runtime.MutableIntState

internal class SubscriptionTask(
    private val type: Int,
    private val receiver: Any?,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) {

    // Runs the effect selected by [type]; [scope] is the scope the effect was started in.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (type) {
            0 -> {
                val state = receiver as k1_2
                val controller = arg0 as m0_2
                val savedEntries = arg1 as MutableMap<Any?, Any?>
                val currentEntries = arg2 as State<List<androidx.navigation.NavBackStackEntry>>
                val navigator = arg3 as i_2
                if (state.a.a() == state.d.value &&
                    (controller.g.g() == null || state.d.value == controller.g.g())
                ) {
                    // Every current back-stack entry is passed on before the pruning below.
                    for (entry in currentEntries.value) navigator.b().b(entry)
                    // Filtering into a separate map first keeps savedEntries from changing while
                    // it is iterated; afterwards only the entry keyed by the current value's id can
                    // remain.
                    val removedEntries = savedEntries.filter { it.key != (state.d.value as androidx.navigation.NavBackStackEntry).id }
                    // Removes every saved key except the current entry's id, so at most one entry
                    // survives.
                    for (removedEntry in removedEntries) savedEntries.remove(removedEntry.key)
                }
            }
            1 -> {
                val arg1Modifier = arg0 as e_2
                val arg2Modifier = arg1 as a1_2
                val callback = arg2 as () -> Any?
                val controller = arg3 as k_2
                scope.launch(
                    block = q_2(arg1Modifier, arg2Modifier, callback, null) as suspend CoroutineScope.() -> Unit
                )
                // Both coroutines run in the same scope, but only this second Job is returned. The
                // first is not kept anywhere.
                return scope.launch(
                    block = g_2(arg1Modifier, controller, null, 9) as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val countries = arg0 as List<Pair<*, *>>
                val countryCode = arg1 as MutableState<String>
                val context = arg2 as Context
                val countryInfo = arg3 as MutableState<String>
                // Detection runs only while no code is set, so a value that is already present is
                // never overwritten.
                if (countryCode.value.isBlank()) {
                    // runCatching turns a throwing getSystemService into null, and the as? cast
                    // gives null for a service of another type. In both cases the SIM and network
                    // entries are null and the locale decides.
                    val manager = runCatching {
                        context.getSystemService("phone") as? TelephonyManager
                    }.getOrNull()
                    // First non-blank of SIM country, network country and locale country.
                    val isoCode = listOf(
                        manager?.simCountryIso,
                        manager?.networkCountryIso,
                        Locale.getDefault().country
                    ).firstOrNull { !it.isNullOrBlank() }?.uppercase(Locale.ROOT) ?: ""
                    // The lookup compares each pair's first element with the upper-cased code. For
                    // example, a SIM ISO of "de" is looked up as "DE". A code that no pair has
                    // leaves both states unchanged.
                    val match = countries.firstOrNull { it.first == isoCode }
                    if (match != null) {
                        // These casts expect both halves of each pair to be Strings. The first
                        // half goes to countryCode and the second half to countryInfo.
                        countryCode.value = match.first as String
                        countryInfo.value = match.second as String
                    }
                }
            }
            3 -> {
                val tabSelector = receiver as MutableState<String>
                val subscriptionState = arg0 as MutableState<SubNetworkResponse?>
                val coroutineScope = arg1 as CoroutineScope
                val statusState = arg2 as MutableState<*>
                val isLoading = arg3 as MutableState<*>
                // Loads only on the "subs" tab and only while no response is stored. A later run
                // after a response has been stored does nothing.
                if (tabSelector.value == "subs" && subscriptionState.value == null) {
                    loadSubscriptions(coroutineScope, statusState, subscriptionState, isLoading, "state")
                }
            }
            else -> {
                // Every type outside 0 to 3 ends up here, so the receiver must be a
                // CoroutineScope. The launched Job is discarded.
                val coroutineScope = receiver as CoroutineScope
                coroutineScope.launch(
                    block = b0.m_2(
                        arg0 as MutableState<*>,
                        arg1 as MutableIntState,
                        arg2 as MutableIntState,
                        arg3 as MutableState<*>,
                        null,
                        16
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        // Every branch except 1 returns Unit.
        return Unit
    }

}
