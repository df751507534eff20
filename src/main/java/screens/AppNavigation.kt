package screens

import androidx.navigation.NavController

/** Menu navigation of the "me" screen (SwitchedCallback 2). */
object AppNavigation {
    /** Opens the screen a menu key names: every key of the menu is a route ("wallet", "vip", "settings" ...). */
    fun navigateByKey(navController: NavController, key: String) {
        navController.navigate(key)
    }
}
