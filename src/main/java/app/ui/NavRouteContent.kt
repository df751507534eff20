/*
 * Renders one navigation destination: an instance is fixed to a route by screenIndex, and each
 * time it is invoked with a scope, back stack entry and composer it dispatches on that index to
 * one screen composable. Every branch follows the same recipe for each callback its screen needs:
 * cast the composer to z0.o, call X with a constant, call i with navController, and read N. It
 * then builds a fresh callback from navController only when i returned true or N returned
 * Composer.Empty, passes it to h0, casts the result and calls q(false). Routes with arguments read
 * them as strings from the entry's Bundle, falling back to fixed defaults. Route 15 also reads
 * Session.me and picks one of three screens by reseller level.
 */
package app.ui

import androidx.compose.runtime.Composer
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SwitchedCallback
import com.talvovia.app2.data.ValueProvider
import androidx.navigation.NavBackStackEntry
import app.ui2.AppScreens
import app.ui2.InfoScreens
import app.ui2.MainScreens
import app.ui2.PrivacyScreens
import app.ui2.UserListScreens
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController
import z0.N
import z0.X
import z0.h0
import z0.i
import z0.q

// Composable content of the navigation routes; screenIndex selects the route.
class NavRouteContent(
    @JvmField val navController: NavHostController,
    @JvmField val screenIndex: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * invoke holds all of the class's behaviour. The suppression covers the casts of each value
     * from N to a function type. On the JVM those casts check only the erased Function0, Function1
     * or Function3 interface, so an object of the wrong arity fails at the cast, and one with the
     * right arity but the wrong target fails only when the screen calls it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // screenIndex is set at construction, so an instance takes the same branch on every call.
        // Branches 0 to 28 are listed explicitly and any other value, negative or above 28, falls
        // to else. For example, screenIndex 8 parses an id argument and shows showBizPage, while
        // 40 shows ExtrasScreen.
        when (screenIndex) {
            0 -> {
                // At run time composer must be a z0.o, because the cast throws ClassCastException
                // otherwise, before any screen is drawn. Every branch repeats this cast except 15,
                // which first passes the uncast composer to z0.d_2.x.
                val composerImpl = composer as z0.o
                // In every branch the number of X calls equals the number of q(false) calls. Here
                // the single X pairs with the q(false) after the cast. Adding a callback to any
                // screen means adding a whole X, i, N, h0, q(false) block, not just a constructor
                // call.
                composerImpl.X(2105814508)
                // i is given navController alone. Neither entry nor screenIndex takes part in the
                // rebuild condition of this branch.
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                // A new NavigateCallback is built only when i reports navController as changed or
                // N returns the sentinel Composer.Empty. Otherwise the object N returned is passed on
                // unchanged, so the screen gets the same callback instance across passes with the
                // same navController.
                if (navChanged || remembered === Composer.Empty) {
                    // The callback receives navController and the constant 9. Since navController
                    // is the only value it receives that can change, checking navController alone
                    // is enough to decide when to rebuild it.
                    remembered = NavigateCallback(navController, 9)
                    composerImpl.h0(remembered)
                }
                // The cast requires the value from N at this point to be Composer.Empty's
                // replacement built above or some other object implementing Function1. The
                // parameter and return types are erased and not checked.
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                // StartScreen gets the callback as its only action. Its final argument is a
                // literal 0, as in every screen call here except VoiceRoomSetup and
                // resellerSection.
                MainScreens.StartScreen(firstAction, composerImpl, 0)
            }
            1 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105818380)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // Same single-callback recipe as branch 0. Only the X constant, the
                    // NavigateCallback constant (10) and the target screen differ.
                    remembered = NavigateCallback(navController, 10)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                UserListScreens.blockedUsersContent(firstAction, composerImpl, 0)
            }
            2 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105825580)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateCallback(navController, 11)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                PrivacyScreens.RestrictedUsersList(firstAction, composerImpl, 0)
            }
            3 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105830092)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                // The sentinel is read once and shared by all three checks in this branch. Every
                // block compares against the same Composer.Empty.
                val empty = Composer.Empty
                // This is the first of three consecutive blocks. Each block makes its own X, i and
                // N calls, so navController is checked three times in one pass and each callback
                // is rebuilt on its own condition.
                if (navChanged || remembered === empty) {
                    remembered = NavigateCallback(navController, 12)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105831564)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    // Constants 12, 13 and 14 are built in the same order as the three slots of
                    // InsightsContent they fill.
                    remembered2 = NavigateCallback(navController, 13)
                    composerImpl.h0(remembered2)
                }
                val secondAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105832804)
                val navChanged3 = composerImpl.i(navController)
                var remembered3 = composerImpl.N()
                if (navChanged3 || remembered3 === empty) {
                    remembered3 = NavigateCallback(navController, 14)
                    composerImpl.h0(remembered3)
                }
                val thirdAction = remembered3 as (Any?) -> Unit
                composerImpl.q(false)
                // The three actions share the type (Any?) -> Unit and are positional, so swapping
                // them still compiles but hands the screen the wrong callbacks.
                AppScreens.InsightsContent(firstAction, secondAction, thirdAction, composerImpl, 0)
            }
            4 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105836268)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                // This follows the shared-sentinel layout of branch 3, with two blocks instead of
                // three.
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    remembered = NavigateCallback(navController, 15)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105837644)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateCallback(navController, 16)
                    composerImpl.h0(remembered2)
                }
                val secondAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.PeopleScreen(firstAction, secondAction, composerImpl, 0)
            }
            5 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105841612)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // A single-callback route with NavigateCallback 17 feeding LeaderboardScreen.
                    remembered = NavigateCallback(navController, 17)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.LeaderboardScreen(firstAction, composerImpl, 0)
            }
            6 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105849069)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                // Branch 6 mixes kinds. The first block builds a one-argument NavigateCallback and
                // the second a no-argument BackCallback, and each result is cast to its matching
                // function type.
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    remembered = NavigateCallback(navController, 18)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105850412)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    // BackCallback takes its own constant (6 here), separate from the
                    // NavigateCallback constants. The cast below checks Function0, so the value in
                    // this slot must implement Function0, not Function1.
                    remembered2 = BackCallback(navController, 6)
                    composerImpl.h0(remembered2)
                }
                val goBack = remembered2 as () -> Unit
                composerImpl.q(false)
                // showSupport takes the navigation action first and the back action second.
                AppScreens.showSupport(firstAction, goBack, composerImpl, 0)
            }
            7 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105854055)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    // Branch 7 builds goBack before firstAction but passes firstAction first to
                    // showBusinessHub. The build order fixes the sequence of X, i, N and h0 calls
                    // in a pass, while the argument order follows the screen's parameters, so the
                    // two orders need not match.
                    remembered = BackCallback(navController, 7)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2105855408)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateCallback(navController, 19)
                    composerImpl.h0(remembered2)
                }
                val firstAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.showBusinessHub(firstAction, goBack, composerImpl, 0)
            }
            8 -> {
                // Route arguments are read from the entry's Bundle on every call, before any X
                // block, and are parsed each time rather than cached. entry.arguments may be null,
                // and then id becomes 0.
                val bundle = entry.arguments
                // The argument arrives as a string and is parsed. "42" gives 42. "4x", or a number
                // outside Int range, gives null from toIntOrNull and then 0. A missing key or
                // bundle also gives 0, so an explicit "0" and an absent id reach showBizPage
                // alike.
                val id = bundle?.getString("id")?.toIntOrNull() ?: 0
                val composerImpl = composer as z0.o
                composerImpl.X(2105861452)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateCallback(navController, 20)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                // id is passed straight through and is not part of the rebuild condition, so a
                // different id leaves the cached callback in place.
                AppScreens.showBizPage(firstAction, id, composerImpl, 0)
            }
            9 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105864811)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    // Branch 9 repeats branch 7's layout: the back callback comes first, then
                    // NavigateCallback 21, and GameList takes them in the opposite order.
                    remembered = BackCallback(navController, 8)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2105866059)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateCallback(navController, 21)
                    composerImpl.h0(remembered2)
                }
                val firstAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.GameList(firstAction, goBack, composerImpl, 0)
            }
            10 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105765720)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    // Branch 10 builds five callbacks in five blocks that share one sentinel read:
                    // NavigateCallback 5, 6 and 7, then BackCallback 5, then NavigateCallback 8.
                    remembered = NavigateCallback(navController, 5)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105768460)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateCallback(navController, 6)
                    composerImpl.h0(remembered2)
                }
                val secondAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105769869)
                val navChanged3 = composerImpl.i(navController)
                var remembered3 = composerImpl.N()
                if (navChanged3 || remembered3 === empty) {
                    remembered3 = NavigateCallback(navController, 7)
                    composerImpl.h0(remembered3)
                }
                val thirdAction = remembered3 as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105771277)
                val navChanged4 = composerImpl.i(navController)
                var remembered4 = composerImpl.N()
                if (navChanged4 || remembered4 === empty) {
                    // The only no-argument callback in this branch is built fourth and passed
                    // fourth, between the third and fourth navigation actions.
                    remembered4 = BackCallback(navController, 5)
                    composerImpl.h0(remembered4)
                }
                val goBack = remembered4 as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2105764204)
                val navChanged5 = composerImpl.i(navController)
                var remembered5 = composerImpl.N()
                if (navChanged5 || remembered5 === empty) {
                    remembered5 = NavigateCallback(navController, 8)
                    composerImpl.h0(remembered5)
                }
                val fourthAction = remembered5 as (Any?) -> Unit
                composerImpl.q(false)
                // HomeScreen receives four (Any?) -> Unit actions and one () -> Unit. Only
                // goBack's position is enforced by type, so the four one-argument actions can be
                // reordered without a compile error.
                AppScreens.HomeScreen(firstAction, secondAction, thirdAction, goBack, fourthAction, composerImpl, 0)
            }
            11 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105869542)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // This screen only goes back: it gets one BackCallback and no navigation
                    // action.
                    remembered = BackCallback(navController, 9)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                AppScreens.HelpScreen(goBack, composerImpl, 0)
            }
            12 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105877036)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // A single-callback route with NavigateCallback 23 feeding ToolsScreen.
                    remembered = NavigateCallback(navController, 23)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.ToolsScreen(firstAction, composerImpl, 0)
            }
            13 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105886982)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // Like branch 11, this screen receives only a BackCallback, here with constant
                    // 10.
                    remembered = BackCallback(navController, 10)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                InfoScreens.InfoScreen(goBack, composerImpl, 0)
            }
            14 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105901068)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                // Branch 14 has the same two-block shape as branch 4, with NavigateCallback 24 and
                // 25 feeding showDistributors in build order.
                if (navChanged || remembered === empty) {
                    remembered = NavigateCallback(navController, 24)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105902540)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateCallback(navController, 25)
                    composerImpl.h0(remembered2)
                }
                val secondAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.showDistributors(firstAction, secondAction, composerImpl, 0)
            }
            15 -> {
                // The current user is obtained from Session.me through z0.d_2.x, called with the
                // uncast composer before any X block. Its value is cast to Me?, and a null Me
                // gives level 0.
                val me = z0.d_2.x(Session.me, composer, 0).value as Me?
                val resellerLevel = me?.reseller_level ?: 0
                // empty is read once, before the level check, and is used by whichever of the
                // three paths runs.
                val empty = Composer.Empty
                // Reseller levels 2 and 3 get the dashboard, everyone else the entry screen
                if (resellerLevel != 2) {
                    // For example, level 3 reaches ResellerDashboard with NavigateCallback 26, 27
                    // and 28. Level 2 reaches the same screen with NavigateCallback 29 and
                    // NavigateToCallback 0 and 1. Level 0, 1 or 4, or a null user, reaches
                    // ResellerEntryScreen.
                    if (resellerLevel != 3) {
                        val composerImpl = composer as z0.o
                        // Each of the three paths opens with two X calls back to back. The extra
                        // one is balanced by the q(false) after the screen call, so removing
                        // either of them alone leaves the X and q(false) counts unequal.
                        composerImpl.X(2105924019)
                        composerImpl.X(2105924940)
                        val navChanged = composerImpl.i(navController)
                        var remembered = composerImpl.N()
                        if (navChanged || remembered === empty) {
                            // This path uses NavigateToCallback, a class separate from
                            // NavigateCallback, built with navController and 2. Its value is still
                            // cast to (Any?) -> Unit.
                            remembered = NavigateToCallback(navController, 2)
                            composerImpl.h0(remembered)
                        }
                        val firstAction = remembered as (Any?) -> Unit
                        composerImpl.q(false)
                        composerImpl.X(2105926312)
                        val navChanged2 = composerImpl.i(navController)
                        var remembered2 = composerImpl.N()
                        if (navChanged2 || remembered2 === empty) {
                            remembered2 = NavigateToCallback(navController, 3)
                            composerImpl.h0(remembered2)
                        }
                        val secondAction = remembered2 as (Any?) -> Unit
                        composerImpl.q(false)
                        AppScreens.ResellerEntryScreen(firstAction, secondAction, composerImpl, 0)
                        // This q(false) comes after the screen call and balances the extra X at
                        // the top of the path. The other two paths end the same way.
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as z0.o
                        composerImpl.X(2105908157)
                        composerImpl.X(2105909164)
                        val navChanged = composerImpl.i(navController)
                        var remembered = composerImpl.N()
                        if (navChanged || remembered === empty) {
                            // Level 3 fills the three dashboard slots with NavigateCallback 26 to
                            // 28, in the order they are built.
                            remembered = NavigateCallback(navController, 26)
                            composerImpl.h0(remembered)
                        }
                        val firstAction = remembered as (Any?) -> Unit
                        composerImpl.q(false)
                        composerImpl.X(2105910636)
                        val navChanged2 = composerImpl.i(navController)
                        var remembered2 = composerImpl.N()
                        if (navChanged2 || remembered2 === empty) {
                            remembered2 = NavigateCallback(navController, 27)
                            composerImpl.h0(remembered2)
                        }
                        val secondAction = remembered2 as (Any?) -> Unit
                        composerImpl.q(false)
                        composerImpl.X(2105911876)
                        val navChanged3 = composerImpl.i(navController)
                        var remembered3 = composerImpl.N()
                        if (navChanged3 || remembered3 === empty) {
                            remembered3 = NavigateCallback(navController, 28)
                            composerImpl.h0(remembered3)
                        }
                        val thirdAction = remembered3 as (Any?) -> Unit
                        composerImpl.q(false)
                        AppScreens.ResellerDashboard(firstAction, secondAction, thirdAction, composerImpl, 0)
                        composerImpl.q(false)
                    }
                } else {
                    val composerImpl = composer as z0.o
                    composerImpl.X(2105918141)
                    composerImpl.X(2105919148)
                    val navChanged = composerImpl.i(navController)
                    var remembered = composerImpl.N()
                    if (navChanged || remembered === empty) {
                        // Level 2 fills the same three dashboard slots with NavigateCallback 29
                        // and NavigateToCallback 0 and 1. The two dashboard paths differ only in
                        // which callbacks they pass and in their X constants.
                        remembered = NavigateCallback(navController, 29)
                        composerImpl.h0(remembered)
                    }
                    val firstAction = remembered as (Any?) -> Unit
                    composerImpl.q(false)
                    composerImpl.X(2105920620)
                    val navChanged2 = composerImpl.i(navController)
                    var remembered2 = composerImpl.N()
                    if (navChanged2 || remembered2 === empty) {
                        remembered2 = NavigateToCallback(navController, 0)
                        composerImpl.h0(remembered2)
                    }
                    val secondAction = remembered2 as (Any?) -> Unit
                    composerImpl.q(false)
                    composerImpl.X(2105921860)
                    val navChanged3 = composerImpl.i(navController)
                    var remembered3 = composerImpl.N()
                    if (navChanged3 || remembered3 === empty) {
                        remembered3 = NavigateToCallback(navController, 1)
                        composerImpl.h0(remembered3)
                    }
                    val thirdAction = remembered3 as (Any?) -> Unit
                    composerImpl.q(false)
                    AppScreens.ResellerDashboard(firstAction, secondAction, thirdAction, composerImpl, 0)
                    composerImpl.q(false)
                }
            }
            16 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105933514)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // BackCallback 11 is the only callback UserListOverview receives.
                    remembered = BackCallback(navController, 11)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                UserListScreens.UserListOverview(goBack, composerImpl, 0)
            }
            17 -> {
                val bundle = entry.arguments
                // id is parsed as in branch 8 and defaults to 0. kind is used as read, with no
                // parsing or check, and falls back to "followers" when the bundle or key is
                // absent. entry.arguments is read once per argument.
                val id = bundle?.getString("id")?.toIntOrNull() ?: 0
                val bundle1 = entry.arguments
                val kind = bundle1?.getString("kind") ?: "followers"
                val composerImpl = composer as z0.o
                composerImpl.X(2105940876)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateToCallback(navController, 4)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                // Neither id nor kind is in the rebuild condition, so a change to either reuses
                // the same NavigateToCallback 4.
                UserListScreens.FollowListScreen(id, kind, firstAction, composerImpl, 0)
            }
            18 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105943562)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = BackCallback(navController, 12)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                AppScreens.TermsScreen(goBack, composerImpl, 0)
            }
            19 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105946700)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // A single-callback route with NavigateToCallback 5 feeding VisitorsSection.
                    remembered = NavigateToCallback(navController, 5)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.VisitorsSection(firstAction, composerImpl, 0)
            }
            20 -> {
                val bundle = entry.arguments
                // kind falls back to "audio" when the bundle or key is absent and is otherwise
                // passed through unchanged to StorePackagesSection.
                val kind = bundle?.getString("kind") ?: "audio"
                val composerImpl = composer as z0.o
                composerImpl.X(2105951558)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateToCallback(navController, 6)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.StorePackagesSection(kind, firstAction, composerImpl, 0)
            }
            21 -> {
                val bundle = entry.arguments
                // to falls back to a fixed path string when the bundle or key is absent. Any
                // present value, whatever its shape, is passed unchanged to WebContent.
                val to = bundle?.getString("to") ?: "/pages/home.php"
                val composerImpl = composer as z0.o
                composerImpl.X(2105959219)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateToCallback(navController, 8)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.WebContent(to, firstAction, composerImpl, 0)
            }
            22 -> {
                val bundle = entry.arguments
                // Unlike branches 8, 17 and 28, id here stays nullable. "7" gives 7, while a
                // missing, non-numeric or out-of-range value gives null, which VoiceRoomSetup
                // receives as is.
                val id: Int? = bundle?.getString("id")?.toIntOrNull()
                val composerImpl = composer as z0.o
                composerImpl.X(2105981650)
                // No i call comes before this N read, so ValueProvider(17) is built only when N
                // returns Composer.Empty and is never rebuilt because navController changed. It
                // receives only the constant 17.
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (remembered === empty) {
                    remembered = ValueProvider(17)
                    composerImpl.h0(remembered)
                }
                // The cast to () -> Unit checks Function0 only.
                val firstProvider = remembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2105982280)
                // SwitchedCallback receives both navController and entry, so both are tested.
                // Boolean or does not short-circuit, so i runs for navController and for entry on
                // every pass, even when the first returns true. With || the entry call would be
                // skipped whenever the first returned true, and the number of i calls would vary
                // from pass to pass.
                val anyChanged = composerImpl.i(navController) or composerImpl.i(entry)
                var remembered2 = composerImpl.N()
                if (anyChanged || remembered2 === empty) {
                    remembered2 = SwitchedCallback(3, navController, entry)
                    composerImpl.h0(remembered2)
                }
                val firstAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105985458)
                var remembered3 = composerImpl.N()
                if (remembered3 === empty) {
                    // This is a second ValueProvider(17) with its own X block and N read. It is
                    // not shared with firstProvider, so the screen gets two separate objects built
                    // the same way.
                    remembered3 = ValueProvider(17)
                    composerImpl.h0(remembered3)
                }
                val secondProvider = remembered3 as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2105986074)
                val navChanged = composerImpl.i(navController)
                var remembered4 = composerImpl.N()
                if (navChanged || remembered4 === empty) {
                    // Only navController is checked here, since NavigateToCallback receives
                    // navController and a constant, not entry.
                    remembered4 = NavigateToCallback(navController, 10)
                    composerImpl.h0(remembered4)
                }
                val secondAction = remembered4 as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.X(2105988896)
                val navChanged2 = composerImpl.i(navController)
                var remembered5 = composerImpl.N()
                if (navChanged2 || remembered5 === empty) {
                    // NavigateHandler is cast to a three-argument function type, which the JVM
                    // checks as Function3 only.
                    remembered5 = NavigateHandler(navController, 2)
                    composerImpl.h0(remembered5)
                }
                val handler = remembered5 as (Any?, Any?, Any?) -> Unit
                composerImpl.q(false)
                // id comes first. The providers and actions follow in build order, with
                // secondProvider between firstAction and secondAction, and the three-argument
                // handler comes last before the composer.
                AppScreens.VoiceRoomSetup(id, firstProvider, firstAction, secondProvider, secondAction, handler, composerImpl, 3120)
            }
            23 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2105999974)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    // Branch 23 builds the back callback first and then NavigateToCallback 11. The
                    // screen takes the action before goBack.
                    remembered = BackCallback(navController, 14)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2106001028)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateToCallback(navController, 11)
                    composerImpl.h0(remembered2)
                }
                val firstAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                // showInNavHost gets a literal 0 as its first argument, ahead of the action and
                // the back callback. That value is fixed for this route and is not read from the
                // entry.
                AppScreens.showInNavHost(0, firstAction, goBack, composerImpl, 0)
            }
            24 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2106004166)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // BackCallback 15 is AgencyScreen's only callback. Branch 25 below does the
                    // same with 16 for resellerDetail.
                    remembered = BackCallback(navController, 15)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                AppScreens.AgencyScreen(goBack, composerImpl, 0)
            }
            25 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2106007462)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = BackCallback(navController, 16)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                AppScreens.resellerDetail(goBack, composerImpl, 0)
            }
            26 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2106010470)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                val empty = Composer.Empty
                if (navChanged || remembered === empty) {
                    // As in branches 7 and 9, goBack is built first but passed to showResellerList
                    // after the action.
                    remembered = BackCallback(navController, 17)
                    composerImpl.h0(remembered)
                }
                val goBack = remembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(2106011524)
                val navChanged2 = composerImpl.i(navController)
                var remembered2 = composerImpl.N()
                if (navChanged2 || remembered2 === empty) {
                    remembered2 = NavigateToCallback(navController, 12)
                    composerImpl.h0(remembered2)
                }
                val firstAction = remembered2 as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.showResellerList(firstAction, goBack, composerImpl, 0)
            }
            27 -> {
                val composerImpl = composer as z0.o
                composerImpl.X(2106017636)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    // A single-callback route with NavigateToCallback 13 feeding redeemBox.
                    remembered = NavigateToCallback(navController, 13)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.redeemBox(firstAction, composerImpl, 0)
            }
            28 -> {
                val bundle = entry.arguments
                // packId defaults to 0 in the same way as id in branch 8: a missing bundle, a
                // missing key or a non-integer string all give 0.
                val packId = bundle?.getString("packId")?.toIntOrNull() ?: 0
                val composerImpl = composer as z0.o
                composerImpl.X(2106022724)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateToCallback(navController, 14)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                // resellerSection takes packId, a literal 0, the action and the composer, then two
                // literal ints, 0 and 2.
                AppScreens.resellerSection(packId, 0, firstAction, composerImpl, 0, 2)
            }
            else -> {
                // Any screenIndex outside 0 to 28 lands here. For example, 29 or -1 shows
                // ExtrasScreen with NavigateToCallback 7; the index is never rejected.
                val composerImpl = composer as z0.o
                composerImpl.X(2105777728)
                val navChanged = composerImpl.i(navController)
                var remembered = composerImpl.N()
                if (navChanged || remembered === Composer.Empty) {
                    remembered = NavigateToCallback(navController, 7)
                    composerImpl.h0(remembered)
                }
                val firstAction = remembered as (Any?) -> Unit
                composerImpl.q(false)
                AppScreens.ExtrasScreen(firstAction, composerImpl, 0)
            }
        }
    }
}
