/*
 * Builds the Android view for one of several embedded media kinds, chosen by ctx and fed by
 * source. ctx 0 gives an SVGA animation, 1 a video player with controls and 2 a document WebView.
 * Any other value treats the argument as a semantics receiver and labels it as an image. Each
 * branch casts the argument to the type it needs, so a mismatched argument throws
 * ClassCastException.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.logging.ErrorLogger
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.talvovia.app2.data.Session
import java.net.URL

class ViewFactory(val source: String, val ctx: Int) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? {
        when (ctx) {
            0 -> {
                val video = SVGAImageView(context as Context)
                video.loops = 0
                video.clearsAfterStop = false
                video.scaleType = ImageView.ScaleType.FIT_CENTER
                // A decoded item cached under the same source plays at once. Otherwise the file is
                // fetched and decoded, and SvgaLoadCallback receives the result along with the
                // view.
                val cached = svgaCache[source]
                if (cached != null) {
                    video.setVideoItem(cached)
                    video.startAnimation()
                } else {
                    SVGAParser(context).decodeFromURL(URL(source), SvgaLoadCallback(source, video), null)
                }
                return video
            }
            1 -> {
                val video = VideoView(context as Context)
                val controller = MediaController(context)
                controller.setAnchorView(video)
                video.setMediaController(controller)
                val authHeaders = HashMap<String, String>()
                // The Authorization header is added only while a session token exists and source
                // points to the app's own API host. Otherwise the request carries no headers.
                if (Uri.parse(source).host == "api.service.example") {
                    Session.token?.let { authHeaders["Authorization"] = "Bearer $it" }
                }
                // A failure while setting the URI is logged, and the view is still returned.
                try { video.setVideoURI(Uri.parse(source), authHeaders) } catch (e: Throwable) { ErrorLogger.log(e) }
                video.setOnPreparedListener(
                    LoopingPlayerListener(),
                )
                return video
            }
            2 -> {
                val web = WebView(context as Context)
                web.settings.javaScriptEnabled = false
                web.settings.setSupportZoom(true)
                web.settings.builtInZoomControls = true
                web.settings.displayZoomControls = false
                web.webViewClient = WebNavigationClient()
                // Only a source equal to privacy loads the privacy page; every other value loads
                // the terms page.
                web.loadUrl("https://app.example/${if (source == "privacy") "privacy" else "terms"}")
                return web
            }
            else -> {
                // Here the argument is a semantics block, and Unit is returned because no view is
                // made.
                val receiver = context as SemanticsPropertyReceiver
                receiver.contentDescription = source
                receiver.role = Role.Image
                return Unit
            }
        }
    }
}
