// R8 name of static Compose runtime functions R8 merged into one class: Updater.set (Y),
// RecomposeScopeImplKt.updateChangedFlags (c0), CompositionLocalProvider (a, b),
// SnapshotStateKt.collectAsState (x), mutableStateOf (P), MonotonicFrameClockKt.monotonicFrameClock
// (J) and snapshotFlow (Z). Java callers write Updater/updateChangedFlags in place where they can.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object d_2 {
    /** Updater.set(value, block): applies block to the node when the value is new or changed. */
    @JvmStatic
    fun <T, V> Y(composer: Composer, value: V, block: Function2<T, V, Unit>) {
        Updater<T>(composer).set(value) { block(this, it) }
    }

    /** updateChangedFlags(flags). */
    @JvmStatic
    fun c0(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** updateChangedFlags(flags), as Java callers that kept the member's real name write it. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(value, content = content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** CompositionLocalProvider(vararg values, content). */
    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(*values, content = content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** StateFlow.collectAsState(). */
    @JvmStatic
    fun <T> x(flow: StateFlow<T>, composer: Composer, changed: Int): State<T> {
        var state: State<T>? = null
        val body: @Composable () -> Unit = { state = flow.collectAsState() }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }

    /** mutableStateOf(value, policy). */
    @JvmStatic
    fun <T> P(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** CoroutineContext.monotonicFrameClock. */
    @OptIn(ExperimentalComposeApi::class)
    @JvmStatic
    fun J(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

    /** snapshotFlow(block). */
    @JvmStatic
    fun <T> Z(block: () -> T): Flow<T> = snapshotFlow(block)
}
