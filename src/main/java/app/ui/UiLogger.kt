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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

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

    /**
     * The bottom bar's destinations ([items]) as a screen of rows, in its own Composer form
     * (ComposableSwitch variant 0): a tap hands the tab's route to [onOpen].
     */
    @JvmStatic
    fun ContentScreen(onOpen: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(vertical = 8.dp)) {
                for (tab in items) {
                    androidx.compose.foundation.layout.Row(
                        androidx.compose.ui.Modifier.fillMaxWidth().clickable { onOpen(tab.route) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        androidx.compose.material3.Icon(tab.icon, contentDescription = null, tint = app.ui2.AppColors.textSecondary)
                        androidx.compose.material3.Text(tab.label, androidx.compose.ui.Modifier.padding(start = 16.dp), color = app.ui2.AppColors.textPrimary)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

