package app.ui2

/**
 * The screens that the navigation graph's route content classes open, each called as those
 * classes call it: with the route's callbacks, then the route's Composer and changed flags.
 */
object AppScreens {
    // region wallet (sw)
    // endregion wallet

    // region social (so)
    // endregion social

    // region settings (st)
    // endregion settings

    // region business (bz)
    // endregion business

    // region nav (nv)
    // endregion nav
}
