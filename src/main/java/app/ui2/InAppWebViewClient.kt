/*
 * Keeps browsing on the base URL's host inside the WebView and sends links to any other host to
 * the system as a VIEW intent. After each page load it stores whether back navigation is possible
 * and injects a style that hides the page's top and bottom bars.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class InAppWebViewClient(
    val baseUrl: String,
    val urlFilter: Function1<String, Boolean>,
    val context: Context,
    val backState: MutableState<Any?>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // A null view counts as unable to go back.
        this.backState.value = view?.canGoBack() ?: false
        view?.evaluateJavascript("(function(){var s=document.createElement('style');s.textContent='.bottom-nav,.top-bar{display:none!important}body{padding-bottom:0!important}';document.head.appendChild(s);})()", null)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val path = url.path ?: ""
        val expectedHost = Uri.parse(baseUrl).host
        if (url.host != expectedHost) {
            try {
                this.context.startActivity(Intent("android.intent.action.VIEW", url))
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            // Returning true stops the WebView from loading the foreign link itself, even when no
            // activity could open it.
            return true
        } else {
            val query = url.query
            // For a same-host link "/p/5?x=1", the filter receives "/p/5?x=1"; its true result
            // cancels the WebView load.
            return urlFilter.invoke((path + if (query != null) "?" + query else ""))
        }
    }
}
