package app.ui

import androidx.navigation.NavController

/**
 * Opens the screen at [route] on [navController] (UiAction kind 1: its flag closes the sheet or menu
 * first, then the route opens on top of the current screen).
 */
fun openRoute(navController: NavController, route: String) {
    navController.navigate(route)
}
