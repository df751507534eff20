/*
 * Turns a callback payload into a navigation step. The kind number given at construction picks the
 * route pattern and the type the payload is cast to: an Int id, a String or a Me. A payload of any
 * other type throws ClassCastException. Some kinds pop the back stack first, so the new screen
 * takes the place of the current one.
 */
package app.ui

import android.net.Uri
import androidx.navigation.NavController
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Session

class NavActionHandler(private val navigator: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0, 13, 17 -> navigator.navigate("post/${payload as Int}")
            1, 2, 5, 9, 11, 15 -> navigator.navigate("user/${payload as Int}")
            // The cast only checks that the payload is an Int; its value is not used.
            3 -> { payload as Int; navigator.popBackStack() }
            4 -> { val id = payload as Int; navigator.popBackStack(); navigator.navigate("post/$id") }
            6, 12, 16 -> navigator.navigate("room/${payload as Int}")
            7 -> navigator.navigate("apply/${payload as String}")
            8 -> navigator.navigate("apply/${payload as String}")
            // Any route other than "video", including "audio", opens the audio create screen.
            10 -> { val route = payload as String; navigator.popBackStack(); navigator.navigate("create/${if (route == "video") "video" else "audio"}") }
            // The given user is stored in Session before the back stack is popped.
            14 -> { Session.setMe(payload as Me); navigator.popBackStack() }
            18 -> navigator.navigate("chat/${payload as Int}")
            // Uri.encode escapes the target, so characters such as ? or & stay inside the "to"
            // argument.
            19 -> navigator.navigate("web?to=${Uri.encode(payload as String)}")
            20 -> navigator.navigate(payload as String)
            else -> navigator.navigate(payload as String)
        }
    }
}
