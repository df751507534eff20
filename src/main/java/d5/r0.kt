// R8 outline class over Compose runtime and navigation calls the app repeats:
// w/x/h(composer, isNode, key, value) end the open group (endNode() when isNode, else
// endReplaceGroup()), start the replace group `key`, then answer changed(value) (w),
// changedInstance(value) (x) or state.value (h); the new group is ended by the caller's q(false).
// t(prefix, id, navController, navOptions, mask) = NavController.navigate(prefix + id, navOptions)
// with the $default mask (bit 1 = navOptions, bit 2 = navigator extras).
package d5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavOptions

object r0 {
    private fun reopen(composer: Composer, isNode: Boolean, key: Int) {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
    }

    @JvmStatic
    fun w(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        reopen(composer, isNode, key)
        return composer.changed(value)
    }

    @JvmStatic
    fun x(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        reopen(composer, isNode, key)
        return composer.changedInstance(value)
    }

    @JvmStatic
    fun h(composer: Composer, isNode: Boolean, key: Int, state: State<*>): Any? {
        reopen(composer, isNode, key)
        return state.value
    }

    @JvmStatic
    fun t(prefix: String, id: Int, navController: NavController, navOptions: NavOptions?, default: Int) {
        navController.navigate(prefix + id, if (default and 2 == 0) navOptions else null, null)
    }
}
