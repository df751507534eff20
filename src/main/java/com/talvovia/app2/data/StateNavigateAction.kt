package com.talvovia.app2.data

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * A menu pick on the "me" screen: the "verify_email" key raises [dialog] (the e-mail verification
 * dialog) instead of navigating; any other key is a route and is opened.
 */
class StateNavigateAction(
    private val kind: Int,
    private val navController: NavController,
    private val dialog: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(key: Any?) {
        val route = key as String
        if (route == "verify_email") dialog.value = true else navController.navigate(route)
    }
}
