/*
 * Renders one of two Compose UIs from a single class, chosen by the mode fixed at construction: a
 * bottom navigation bar or a photo action sheet. The two public constructors pack their arguments
 * into four untyped slots, primary through extra, and invoke casts them back. So what each slot
 * holds depends entirely on the mode. Each sheet action calls the dismiss callback before its own
 * callback.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui2.AppColors

// Mode 0 draws the bottom navigation bar, any other mode the photo picker sheet.
class PhotoSheetContent private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val extra: Any?
) {

    /**
     * Navigation-bar form, mode 0. It stores currentRoute, navController, showCreate and
     * badgeState in primary, secondary, tertiary and extra, in that order. The casts in invoke
     * rely on exactly this order.
     */
    constructor(
        enabled: Boolean,
        currentRoute: String,
        navController: NavController,
        showCreate: MutableState<Boolean>,
        badgeState: MutableState<*>
    ) : this(0, enabled, currentRoute, navController, showCreate, badgeState)

    /**
     * Sheet form, mode 1. It stores onDismiss, onTakePhoto, onChooseFromGallery and onRemovePhoto
     * in primary, secondary, tertiary and extra. Here enabled only decides whether the remove
     * option is listed.
     */
    constructor(
        onDismiss: () -> Unit,
        onTakePhoto: () -> Unit,
        onChooseFromGallery: () -> Unit,
        enabled: Boolean,
        onRemovePhoto: () -> Unit
    ) : this(1, enabled, onDismiss, onTakePhoto, onChooseFromGallery, onRemovePhoto)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        val isNavBar = mode == 0
        
        if (isNavBar) {
            // The bar is hidden while enabled is set.
            if (enabled) return
            val surfaceColor = MaterialTheme.colorScheme.surface
            // Compared with each item's route to pick the selected styling. A route that matches
            // no item leaves every tab drawn unselected.
            val currentRoute = primary as String
            val labelFontSize = 10.sp
            
            Column(
                modifier = Modifier.background(surfaceColor)
            ) {
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider.copy(alpha = 0.6f))
                
                Row(
                    modifier = Modifier.fillMaxWidth().navigationBarsPadding().height(54.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every item gets weight 1f, so the 54 dp row is split evenly among
                    // UiLogger.items; with five items, each slot takes a fifth of the width.
                    UiLogger.items.forEach { item ->
                        val selected = currentRoute == item.route
                        
                        // The create entry never navigates. Tapping it only sets the shared
                        // showCreate state to true, and the nav controller is left untouched.
                        if (item.route == "create") {
                            Box(
                                modifier = Modifier.weight(1f).fillMaxHeight().clickable { (tertiary as MutableState<Boolean>).value = true },
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier.size(38.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.accent),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        Icons.Filled.Add,
                                        contentDescription = "Create",
                                        modifier = Modifier.size(24.dp),
                                        tint = AppColors.green
                                    )
                                }
                            }
                        } else {
                            // Ordinary tabs call navigate with the item's route and no options, so
                            // tapping the tab that is already current still issues a navigation.
                            Column(
                                modifier = Modifier.weight(1f).fillMaxHeight().clickable { (secondary as NavController).navigate(item.route) },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // NavItemBadge gets the badge state as a star-projected
                                // MutableState, so its value type is not checked at this point.
                                BadgedBox(
                                    badge = { NavItemBadge(item, extra as MutableState<*>) }
                                ) {
                                    NavItemIcon(item, selected)
                                }
                                // A selected tab shows a teal bold label, and every other tab
                                // shows a gray normal one; NavItemIcon receives the same selected
                                // flag.
                                Text(
                                    text = item.label,
                                    color = if (selected) AppColors.teal else AppColors.gray,
                                    fontSize = labelFontSize,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                    modifier = Modifier.padding(top = 1.dp)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Column {
                val textStyle = MaterialTheme.typography.bodyLarge
                
                // Every sheet row is a full-width clickable text with 12 dp vertical padding, so
                // the tap target covers the whole width.
                Text(
                    "Take photo",
                    modifier = Modifier.fillMaxWidth()
                        .clickable { (primary as () -> Unit)(); (secondary as () -> Unit)() }
                        .padding(vertical = 12.dp),
                    style = textStyle
                )
                
                Text(
                    "Choose from gallery",
                    modifier = Modifier.fillMaxWidth()
                        .clickable { (primary as () -> Unit)(); (tertiary as () -> Unit)() }
                        .padding(vertical = 12.dp),
                    style = textStyle
                )
                
                // The remove row appears only when enabled is true. In bar mode, the same flag
                // instead hides the whole bar.
                if (enabled) {
                    Text(
                        "Remove current photo",
                        modifier = Modifier.fillMaxWidth()
                            .clickable { (primary as () -> Unit)(); (extra as () -> Unit)() }
                            .padding(vertical = 12.dp),
                        color = AppColors.orange,
                        style = textStyle
                    )
                }
            }
        }
    }
}
