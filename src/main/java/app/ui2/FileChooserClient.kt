package app.ui2

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Chrome client of the in-app web page that answers `<input type=file>`: it keeps the page's
 * callback in [chooserCallback] (the launcher's result hands the picked files to it), records the
 * chooser mode (single or multiple files) in [pickerState] and opens the picker for the accepted
 * type.
 */
class FileChooserClient(
    private val pickerState: MutableIntState,
    private val fileLauncher: ActivityResultLauncher<String>,
    private val chooserCallback: MutableState<Any?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        if (filePathCallback == null) return false
        // A chooser still open for an earlier request gets cancelled, as the page expects one
        // answer per request.
        @Suppress("UNCHECKED_CAST")
        (chooserCallback.value as? ValueCallback<Array<Uri>?>)?.onReceiveValue(null)
        chooserCallback.value = filePathCallback
        pickerState.intValue = fileChooserParams?.mode ?: FileChooserParams.MODE_OPEN
        val accept = fileChooserParams?.acceptTypes?.firstOrNull { it.isNotBlank() } ?: "*/*"
        return try {
            fileLauncher.launch(accept)
            true
        } catch (e: Exception) {
            chooserCallback.value = null
            filePathCallback.onReceiveValue(null)
            true
        }
    }
}
