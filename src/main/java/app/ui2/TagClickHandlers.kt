package app.ui2

import androidx.navigation.NavController
import app.ui.RouteHandler

/**
 * What a tap on a highlighted word of a caption does (SwitchedCallback 7): a "#tag" opens that
 * tag's posts ("tag/{tag}", RouteHandler 0), an "@name" opens that user's profile once the server
 * names the account (RouteHandler 2: account.php?a=whois). The app shell attaches its
 * NavController; until then (or after it left) a tap does nothing.
 */
object TagClickHandlers {
    @JvmField
    var tagHandler: (String) -> Unit = {}

    @JvmField
    var mentionHandler: (String) -> Unit = {}

    fun attach(nav: NavController?) {
        tagHandler = if (nav == null) ({}) else RouteHandler(0, nav)
        mentionHandler = if (nav == null) ({}) else RouteHandler(2, nav)
    }
}
