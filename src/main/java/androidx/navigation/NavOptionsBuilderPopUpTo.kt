// R8 name of NavOptionsBuilder.popUpTo(route, popUpToBuilder) as R8 specialised it for the app:
// every call popped up to the start route "home", so R8 dropped the route argument and kept one
// builder parameter (`options.a(block)`; the inlined copy of the same code is app/format/NavOptionsBuilder.kt's
// popUpTo: route "home", then the builder's inclusive/saveState). a(block) = popUpTo("home") { block(this) }.
// Kotlin callers add `import androidx.navigation.a`.
package androidx.navigation

fun NavOptionsBuilder.a(popUpToBuilder: (PopUpToBuilder) -> Any?) {
    popUpTo("home") { popUpToBuilder(this) }
}
