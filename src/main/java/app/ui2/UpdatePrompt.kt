package app.ui2

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.SessionRefreshCoroutine
import app.ui.UpdateBannerContent
import app.ui.UpdateTextContent
import com.talvovia.app2.data.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The in-app update prompt (WalletScreens.showUpdateBanner). On first composition it asks
 * download.php?info=1 for the published build (SessionRefreshCoroutine kind 1, which also applies
 * the 24 h snooze and marks a build below min_version as mandatory: file = "strict"). While the
 * answer is held, a dialog shows the title and text of UpdateTextContent and the buttons of
 * UpdateBannerContent: Download (kind 0, DownloadAction kind 0: opens the download link; a
 * non-forced prompt then closes) and, unless the update is mandatory, Later (kind 1, UiAction kind 0),
 * which snoozes this version for 24 h and closes the prompt.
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
        confirmButton = { UpdateButton(UpdateBannerContent(context, info, forced, offer)) },
        dismissButton = if (forced) null else {
            { UpdateButton(UpdateBannerContent(forced, context, info, offer)) }
        },
    )
}

/** UpdateBannerContent (kind 0 the Download button, 1 Later) in this composition. */
@Composable
private fun UpdateButton(button: UpdateBannerContent) {
    @Suppress("UNCHECKED_CAST")
    (button as (Composer, Int) -> Unit)(currentComposer, 0)
}

/** UpdateTextContent (kind 0 the title, 1 the description) in this composition. */
@Composable
private fun UpdateText(forced: Boolean, info: AppInfo, kind: Int) {
    @Suppress("UNCHECKED_CAST")
    (UpdateTextContent(forced, info, kind) as (Composer, Int) -> Unit)(currentComposer, 0)
}
