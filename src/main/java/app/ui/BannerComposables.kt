package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import screens.createSheetContent
import com.talvovia.app2.data.ConfigAndFormatCallback

/**
 * The shell's pieces that Java and switch classes reach by name: the bottom-bar tabs that carry a
 * count badge, and the Create sheet (telemetry ActionHandler kind 1).
 */
object BannerComposables {
    /** The [UiLogger.items] routes whose tab shows a count ([NavItemBadge]: live rooms, messages, notifications). */
    @JvmField
    val badges: List<String> = listOf("party", "messages", "me")

    /**
     * The Create sheet over the shell: a pick closes it ([onDismiss]) and opens the screen for it
     * (Voice Live create/audio, Video Live create/video, New Post new/post, New Story new/story);
     * a swipe or a tap outside runs [onDismiss] alone.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Banner(navController: NavController, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { CreateSheet(navController, onDismiss) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Switches the shell to the bottom-bar tab [route] (the dev-test's return to "home"): up to
     * the start route with its state saved, the tab opened once and its saved state restored
     * (ConfigAndFormatCallback kind 28).
     */
    @JvmStatic
    fun navigateTo(navController: NavController, route: String) {
        navController.navigate(route) { ConfigAndFormatCallback(28).invoke(this) }
    }

    // region co
    /** The "not open yet" banner naming [what] ([banner]) in its Composer form (telemetry BannerContent kind 1). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun renderBanner(what: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { banner(what) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion co
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CreateSheet(navController: NavController, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        content = createSheetContent { title ->
            onDismiss()
            navController.navigate(
                when (title) {
                    "Video Live" -> "create/video"
                    "New Post" -> "new/post"
                    "New Story" -> "new/story"
                    else -> "create/audio"
                },
            )
        },
    )
}
