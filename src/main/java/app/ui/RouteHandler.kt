/*
 * Turns one callback argument into a navigation route: `kind` decides how the argument is cast and
 * which route prefix it gets, while kind 2 starts a `FollowAction` on the main thread instead.
 */
package app.ui

import android.net.Uri
import androidx.navigation.NavController
import app.coroutine.FollowAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 class RouteHandler( val kind: Int, val navigator: NavController) : Function1<Any, Unit> {
    override operator fun invoke(p : Any) {
        when (kind) {
            // A leading `#` routes the rest to `tag/`, e.g. "#cats" navigates to `tag/cats`, and
            // other text goes to `search/`, both URI-encoded.
            0 -> if ((p as String).startsWith("#")) navigator.navigate("tag/" + Uri.encode(p.substringAfter('#')))
                   else navigator.navigate("search/" + Uri.encode(p))
            1 -> navigator.navigate("place/" + Uri.encode(p as String))
            2 -> CoroutineScope(Dispatchers.Main).launch(block = FollowAction(p as String, navigator, 12))
            // -2 is the only value sent to `insights`; any other Int becomes `user/<id>`.
            5 -> if (p as Int == -2) navigator.navigate("insights") else navigator.navigate("user/" + p)
            14,28 -> navigator.navigate(p as String)
            18 -> navigator.navigate("legal/" + p as String)
            21 -> navigator.navigate( "ads/" + p as Int?)
            19 -> navigator.navigate("business/" + p as Int?)
            3,4,8,16,22 -> navigator.navigate( "room/" + p as Int?)
            6,12 -> navigator.navigate( "post/" + p as Int?)
            7 -> navigator.navigate( "story/" + p as Int?)
            9,10,11,13,15,17,20,23,25,27 -> navigator.navigate("user/" + p as Int?)
            else -> navigator.navigate( "chat/" + p as Int?)
        }
    }
}
