package app.ui2

import androidx.navigation.NavController
import app.ui.RouteHandler

/**
 * What a tap on a highlighted word of a caption does (SwitchedCallback 7): a "#tag" opens that
 * tag's posts ("tag/{tag}", RouteHandler 0), an "@name" opens that user's profile once the server
 * names the account (RouteHandler 2: account.php?a=whois); a post's place opens that place's posts
 * ("place/{name}", RouteHandler 1). The app shell attaches its
 * NavController; until then (or after it left) a tap does nothing.
 */
object TagClickHandlers {
    @JvmField
    var tagHandler: (String) -> Unit = {}

    @JvmField
    var mentionHandler: (String) -> Unit = {}

    @JvmField
    var placeHandler: (String) -> Unit = {}

    fun attach(nav: NavController?) {
        placeHandler = if (nav == null) ({}) else RouteHandler(1, nav)
        tagHandler = if (nav == null) ({}) else RouteHandler(0, nav)
        mentionHandler = if (nav == null) ({}) else RouteHandler(2, nav)
    }
}
