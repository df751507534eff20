package app.ui2

import androidx.navigation.NavController
import java.lang.ref.WeakReference

/**
 * Opens a post at one of its comments (route "post/{id}?c={c}"), as a tap on a comment notification
 * does (ActionTask2 kind 1). [navigator] is the app's navigator, set where MainActivity gets it (AppBody).
 */
object CommentOpener {
    var navigator: WeakReference<NavController>? = null

    fun invoke(postId: Int, commentId: Int) {
        navigator?.get()?.navigate("post/$postId?c=$commentId")
    }
}
