package app.ui

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Person
import androidx.navigation.NavController

/** The app shell's shared pieces: the bottom-bar tabs and the web-path router. */
object UiLogger {
    /** The bottom bar (PhotoSheetContent mode 0), left to right; "create" opens the Create sheet. */
    @JvmField
    val items: List<Tab> = listOf(
        Tab("home", "Home", Icons.Outlined.Home, Icons.Filled.Home),
        Tab("party", "Party", Icons.Outlined.Mic, Icons.Filled.Mic),
        Tab("create", "Create", Icons.Filled.Add, Icons.Filled.Add),
        Tab("messages", "Messages", Icons.Outlined.Chat, Icons.Filled.Chat),
        Tab("me", "Me", Icons.Outlined.Person, Icons.Filled.Person),
    )

    /**
     * Opens the app screen behind a site path ("/pages/post.php?id=7" -> "post/7"), as links in
     * the embedded web view and universal links give it. Returns true when a screen was opened;
     * false leaves the path to the web view.
     */
    @JvmStatic
    fun navigateToPath(navController: NavController, path: String): Boolean {
        val uri = Uri.parse(path)
        val id = (uri.getQueryParameter("id") ?: uri.getQueryParameter("uid"))?.toIntOrNull() ?: 0
        val route = when (uri.path?.substringAfterLast('/')) {
            "home.php" -> "home"
            "wallet.php" -> "wallet"
            "notifications.php" -> "notifications"
            "host_center.php" -> "host"
            "room.php" -> if (id > 0) "room/$id" else null
            "me.php" -> if (id > 0) "user/$id" else "me"
            "post.php" -> if (id > 0) "post/$id" else null
            "dm.php" -> if (id > 0) "chat/$id" else "messages"
            else -> null
        } ?: return false
        navController.navigate(route)
        return true
    }
}
