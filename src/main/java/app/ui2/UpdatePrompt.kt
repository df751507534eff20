package app.ui2

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.ButtonContent
import app.ui.DownloadAction
import app.ui.SessionRefreshCoroutine
import app.ui.UpdateTextContent
import app.ui.UiAction
import com.talvovia.app2.data.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The in-app update prompt (WalletScreens.showUpdateBanner). On first composition it asks
 * download.php?info=1 for the published build (SessionRefreshCoroutine kind 1, which also applies
 * the 24 h snooze and marks a build below min_version as mandatory: file = "strict"). While the
 * answer is held, a dialog shows the title and text of UpdateTextContent, a Download button
 * (DownloadAction kind 0: opens the download link; a non-forced prompt then closes) and, unless
 * the update is mandatory, Later (UiAction kind 0), which snoozes this version for 24 h and closes the prompt.
 */
@Composable
fun UpdatePrompt() {
    val context = LocalContext.current
    val offer: MutableState<Any?> = remember { mutableStateOf(null) }
    LaunchedEffect(Unit) {
        // AppInfoFetcher makes a blocking call, so the check runs off the main thread.
        withContext(Dispatchers.IO) { SessionRefreshCoroutine(1, context.applicationContext, offer).invoke(this) }
    }
    val info = offer.value as? AppInfo ?: return
    val forced = info.file == "strict"
    AlertDialog(
        onDismissRequest = {},
        title = { UpdateText(forced, info, 0) },
        text = { UpdateText(forced, info, 1) },
        confirmButton = {
            @Suppress("UNCHECKED_CAST")
            val download = DownloadAction(forced, context, info, offer, 0) as () -> Unit
            Button(onClick = download, colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Blue)) {
                with(ButtonContent.downloadButton) { invoke() }
            }
        },
        dismissButton = if (forced) null else {
            {
                TextButton(onClick = { UiAction(context, info, offer, 0).invoke() }) {
                    with(ButtonContent.laterTextButton) { invoke() }
                }
            }
        },
    )
}

/** UpdateTextContent (kind 0 the title, 1 the description) in this composition. */
@Composable
private fun UpdateText(forced: Boolean, info: AppInfo, kind: Int) {
    @Suppress("UNCHECKED_CAST")
    (UpdateTextContent(forced, info, kind) as (Composer, Int) -> Unit)(currentComposer, 0)
}
