/*
 * Holds navigation options in mutable fields; popUpTo fixes the route to "home", resets the id and
 * inclusive flag, then runs the caller's lambda on a new PopUpToBuilder and copies its flags back.
 */
package app.format

import kotlin.jvm.functions.Function1

class NavOptionsBuilder {
    var launchSingleTop = false
    var restoreState = false

    val popUpToOptions = o0_2().apply {
        a = -1
        e = -1
        f = -1
    }

    var popUpToId = -1

    var popUpToInclusive = false

    var popUpToSaveState = false

    var route: String? = null

    /** Pops up to the "home" route; the builder decides the inclusive and save-state flags. */
    fun popUpTo(popUpToBuilder: Function1<PopUpToBuilder, Unit>) {
        require(!("home".isBlank())) {
            "Cannot pop up to an empty route"
        }
        route = "home"
        popUpToId = -1
        popUpToInclusive = false
        val builder = PopUpToBuilder()
        // The two copies below must follow this call, so the fields get the lambda's settings and
        // not the builder's starting values.
        popUpToBuilder(builder)
        popUpToInclusive = builder.a
        popUpToSaveState = builder.b
    }
}
