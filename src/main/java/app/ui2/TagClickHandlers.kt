package app.ui2

import android.net.Uri
import androidx.navigation.NavController

/**
 * What a tap on a highlighted word of a caption does (SwitchedCallback 7): a "#tag" opens that
 * tag's posts ("tag/{tag}"), an "@name" searches the name ("search/{q}"). The app shell attaches
 * its NavController; until then (or after it left) a tap does nothing.
 */
object TagClickHandlers {
    @JvmField
    var tagHandler: (String) -> Unit = {}

    @JvmField
    var mentionHandler: (String) -> Unit = {}

    fun attach(nav: NavController?) {
        tagHandler = if (nav == null) ({}) else ({ tag -> nav.navigate("tag/" + Uri.encode(tag.removePrefix("#"))) })
        mentionHandler = if (nav == null) ({}) else ({ name -> nav.navigate("search/" + Uri.encode(name.removePrefix("@"))) })
    }
}
