package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.HeaderItemContent
import app.ui.ScreenContent
import com.talvovia.app2.data.HostEarn

/**
 * The host-earnings panels that ComposableDispatch opens with only a back callback, each loading
 * wallet_econ.php?a=host through DataLoadJob 5 as the "hostearn" route does.
 */

/** The slabs of a track (kinds 7 and 8): the Video / Audio tabs, then every slab with its target, salary and hours. */
@Composable
internal fun HostEarnDetails(onBack: () -> Unit) {
    val track = remember { mutableStateOf<Any?>("") }
    val earn = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    LaunchedEffect(track.value, reload) { DataLoadJob(5, track, earn, error).run() }
    EconPage("Host slabs", onBack) {
        val e = earn.value as? HostEarn
        if (e == null) {
            earnLoadingItem(error) { reload++ }
            return@EconPage
        }
        item { ScreenContent(7, e, track).Content(this) }
        items(e.slabs, key = { it.slab }) { tier -> ScreenContent(8, e, tier).Content(this) }
    }
}

/** This month's summary (kind 9): the month's QP card against the current and next slab, and the current tier. */
@Composable
internal fun EarnSummary(onBack: () -> Unit) {
    val track = remember { mutableStateOf<Any?>("") }
    val earn = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    LaunchedEffect(reload) { DataLoadJob(5, track, earn, error).run() }
    EconPage("This month", onBack) {
        val e = earn.value as? HostEarn
        if (e == null) {
            earnLoadingItem(error) { reload++ }
            return@EconPage
        }
        item { HeaderItemContent(e, 5).Content(this) }
        e.current?.let { item(content = HostTierContent(it)) }
    }
}

/** The error with a retry while nothing is loaded, else a spinner. */
private fun LazyListScope.earnLoadingItem(error: MutableState<Any?>, onRetry: () -> Unit) {
    item {
        val message = error.value as String?
        if (message != null) {
            ErrorMessage(message, onRetry)
        } else {
            Row(Modifier.fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.Center) { CircularProgressIndicator() }
        }
    }
}

/** A load that failed (kind 5): the message and a Retry that runs [onRetry]. */
@Composable
internal fun RetryPanel(onRetry: () -> Unit) = ErrorMessage("Could not load", onRetry)

/** Dialogs that ComposableDispatch opens with only a dismiss callback. */
object DialogScreens {
    /** A notice that the action can't go on now (kind 2); OK or a tap outside runs [onDismiss]. */
    @JvmStatic
    @Composable
    fun showDismissDialog(onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
            text = { Text("Something went wrong. Please try again later.") },
        )
    }
}
