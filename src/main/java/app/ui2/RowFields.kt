/*
 * Wraps OutlinedTextField in fixed shapes and hosts a WebView: each composable takes a text and a
 * callback for it, the fields cut or pass the user's input before handing it on, and the page
 * reports each address it starts loading.
 */
package app.ui2

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// The one-line fields and the web page behind WalletScreens' VoiceRoomSetup / searchBar /
// showTextField / showWebContent (the kinds of ComposeRowLambda: a text and its change callback).

@Composable
internal fun RoomTitleField(title: String, onTitleChange: (String) -> Unit) {
    // Input is cut to 40 characters before the callback sees it, so pasting 50 characters passes
    // only the first 40.
    OutlinedTextField(
        value = title, onValueChange = { onTitleChange(it.take(40)) }, modifier = Modifier.fillMaxWidth(),
        label = { Text("Room title") }, singleLine = true,
    )
}

@Composable
internal fun WebPage(url: String, onPageOpened: (String) -> Unit) {
    // The factory runs once per placement and there is no update block, so a later url value does
    // not reload the page.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, address: String?, favicon: Bitmap?) {
                        // Links followed inside the view are reported too; a null address is
                        // skipped.
                        address?.let(onPageOpened)
                    }
                }
                // Loads the url as given when resolveUrl returns null.
                loadUrl(WalletScreens.resolveUrl(url) ?: url)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * A one-line search field with a clear button (WalletScreens.searchBar; SearchContent also names a [label], cuts
 * the text at [maxLength], and sets the [placeholder] and the keyboard's action).
 */
@Composable
internal fun SearchField(
    value: String, onValueChange: (String) -> Unit, label: String? = null, maxLength: Int = Int.MAX_VALUE,
    placeholder: String = "Search", keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
) {
    val query = value
    // Typing and the clear button, shown only while the text is not empty, both go through this
    // cut; with maxLength 3, typing "abcd" passes "abc".
    val onQueryChange: (String) -> Unit = { onValueChange(it.take(maxLength)) }
    OutlinedTextField(
        value = query, onValueChange = onQueryChange, modifier = Modifier.fillMaxWidth(),
        label = label?.let { { Text(it) } }, placeholder = { Text(placeholder) }, singleLine = true, keyboardOptions = keyboardOptions,
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) IconButton(onClick = { onQueryChange("") }) { Icon(Icons.Default.Close, contentDescription = "Clear") }
        },
    )
}

@Composable
internal fun LineField(value: String, onValueChange: (String) -> Unit) {
    // No label, limit or clear button: the text reaches the callback unchanged.
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(), singleLine = true)
}
