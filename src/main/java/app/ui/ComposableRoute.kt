/*
 * Turns an integer route kind into one screen composable and wires that screen to callbacks built
 * from a NavHostController. ComposableRoute has the same signature as a navigation-compose
 * destination content lambda: a scope, a back-stack entry, a Composer and an Int. Each call reads
 * string arguments from the entry, parses or decodes them, and passes them with the callbacks to
 * the chosen screen. Every callback goes through the same steps: a constant passed to X, a value
 * taken from N, replacement through h0 when i reports a change for controller or the value is
 * Composer.Empty, then q(false). kind is a val, so one instance always renders the same branch.
 */
package app.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import screens.BattleContent
import screens.InboxScreen
import screens.PackPurchaseScreen
import screens.PostComposerScreen
import screens.PostDetailScreen
import screens.PostFeed
import screens.ProfileContent
import screens.ProfileEditScreen
import screens.SearchScreen
import screens.StoriesOverlay
import screens.SubscriptionScreen
import screens.ThreadScreen
import screens.VerificationScreen
import screens.applyScreen
import screens.bankDetailsScreen
import screens.hostSection
import screens.incomingRequestScreen
import screens.ordersScreen
import screens.payoutScreen
import screens.resellerSection
import screens.savedPostsList
import screens.showApplyOptions
import screens.showExchange
import screens.showOrderDetail
import screens.showProfile
import screens.showRedeemForm
import z0.N
import z0.X
import z0.h0
import z0.i
import z0.q

/**
 * Content of a navigation destination; [kind] selects which screen is shown.
 * Callbacks are remembered per [controller].
 */
class ComposableRoute(
    val controller: NavHostController,
    val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Picks a branch by kind. Each of the numbers 0 through 28 has its own branch. Any other
     * value, negative ones included, falls to the else branch, which shows InboxScreen. scope and
     * index are never read. Numeric arguments that are missing or unparsable reach the screens as
     * 0, and string arguments get a fallback, so every screen receives a non-null value.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        index: Int,
    ) {
        // The cast throws ClassCastException if the Composer passed in is not a z0.o. Because the
        // new name shadows the parameter, every later X, N, i, h0 and q call in this method
        // resolves against that type.
        val composer = composer as z0.o
        when (kind) {
            0 -> {
                composer.X(2106025924)
                // The result of i for controller, together with the Composer.Empty check below,
                // decides whether a new RouteNavigator2 is built. While neither condition holds,
                // the value from N is reused as is.
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                // Both tests are needed. Without the Empty test, the first call would carry
                // Composer.Empty, which is not a function, to the cast below and fail there.
                if (changed || remembered === Composer.Empty) {
                    // Only code 16 separates this callback from the other RouteNavigator2 values
                    // in this method, because all of them share the same controller.
                    remembered = RouteNavigator2(controller, 16)
                    composer.h0(remembered)
                }
                // This is an unchecked cast: the RouteNavigator2 built above must implement
                // Function1, or a ClassCastException is raised here. The generic argument type is
                // erased, so ordersScreen accepts it without a further check.
                val onBack = remembered as Function1<Any?, Unit>
                // Every X in this method is followed, after its N/h0 step, by exactly one q(false)
                // before anything else runs. Adding a block without its q(false) would leave the
                // pairing uneven.
                composer.q(false)
                ordersScreen(onBack, composer, 0)
            }
            1 -> {
                // The "qp" argument is parsed with toIntOrNull: "42" gives 42, while a missing
                // key, a null arguments bundle or text such as "4x" gives null, which becomes 0 at
                // the resellerSection call.
                val orderId = entry.arguments?.getString("qp")?.toIntOrNull()
                composer.X(2106030884)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 17)
                    composer.h0(remembered)
                }
                val onBack2 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // The leading 0 and the trailing 6 and 0 are literals. Only the parsed id and the
                // callback change from route to route.
                resellerSection(0, orderId ?: 0, onBack2, composer, 6, 0)
            }
            2 -> {
                // This is the same parsing as kind 1, but from the "id" key. A number outside Int
                // range, such as "3000000000", also yields null and so reaches showOrderDetail as
                // 0.
                val orderId2 = entry.arguments?.getString("id")?.toIntOrNull()
                composer.X(2106035940)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 18)
                    composer.h0(remembered)
                }
                val onBack3 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // showOrderDetail takes the callback before the id, the reverse of the order in
                // which they are computed above.
                showOrderDetail(onBack3, orderId2 ?: 0, composer, 0)
            }
            3 -> {
                composer.X(2106039268)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    // Kind 3 passes code 19 to RouteNavigator2, and kind 4 passes 19 to
                    // NavActions. The equal numbers belong to different types and are unrelated.
                    remembered = RouteNavigator2(controller, 19)
                    composer.h0(remembered)
                }
                val onBack4 = remembered as Function1<Any?, Unit>
                composer.q(false)
                incomingRequestScreen(onBack4, composer, 0)
            }
            4 -> {
                composer.X(2106042342)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 19)
                    composer.h0(remembered)
                }
                // This is cast to Function0, so bankDetailsScreen gets a no-argument callback,
                // unlike the RouteNavigator2 branches, whose callbacks take one argument.
                val onBack5 = remembered as Function0<Unit>
                composer.q(false)
                bankDetailsScreen(onBack5, composer, 0)
            }
            5 -> {
                composer.X(2106045412)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    // Kinds 5 and 7 both render showExchange and differ only in the
                    // RouteNavigator2 code: 20 here and 21 for kind 7. Any difference between the
                    // two routes comes from that callback.
                    remembered = RouteNavigator2(controller, 20)
                    composer.h0(remembered)
                }
                val onBack6 = remembered as Function1<Any?, Unit>
                composer.q(false)
                showExchange(onBack6, composer, 0)
            }
            6 -> {
                // The "id" is parsed as in kind 2. A missing or non-numeric id opens
                // PackPurchaseScreen with 0.
                val packId = entry.arguments?.getString("id")?.toIntOrNull()
                composer.X(2106053574)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 20)
                    composer.h0(remembered)
                }
                val onBack7 = remembered as Function0<Unit>
                composer.q(false)
                PackPurchaseScreen(onBack7, packId ?: 0, composer, 0)
            }
            7 -> {
                composer.X(2106063588)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    // The code here is 21; see kind 5 for the same screen with code 20.
                    remembered = RouteNavigator2(controller, 21)
                    composer.h0(remembered)
                }
                val onBack8 = remembered as Function1<Any?, Unit>
                composer.q(false)
                showExchange(onBack8, composer, 0)
            }
            8 -> {
                composer.X(2106072908)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 21)
                    composer.h0(remembered)
                }
                val onBack9 = remembered as Function0<Unit>
                composer.q(false)
                // This second block has its own constant and repeats the i test on controller
                // instead of reusing changed, so each block decides on its own whether to rebuild.
                composer.X(2106073862)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActions(controller, 22)
                    composer.h0(remembered2)
                }
                val actionCallback = remembered2 as Function0<Unit>
                composer.q(false)
                // payoutScreen takes the NavActions 21 callback first and the NavActions 22
                // callback second. Both are Function0, so swapping them would still compile and
                // only the behaviour would change.
                payoutScreen(onBack9, actionCallback, composer, 0)
            }
            9 -> {
                composer.X(2106076326)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 23)
                    composer.h0(remembered)
                }
                val onBack10 = remembered as Function0<Unit>
                composer.q(false)
                VerificationScreen(onBack10, composer, 0)
            }
            10 -> {
                // Kind 10 mixes factory types: a Function1 from RouteNavigator2 code 15, then a
                // Function0 from NavActions code 18.
                composer.X(2105782444)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 15)
                    composer.h0(remembered)
                }
                val onBack11 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2105783722)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActions(controller, 18)
                    composer.h0(remembered2)
                }
                val actionCallback2 = remembered2 as Function0<Unit>
                composer.q(false)
                // The argument order follows the construction order: the one-argument callback
                // first, the no-argument one second.
                ProfileContent(onBack11, actionCallback2, composer, 0)
            }
            11 -> {
                composer.X(2106081734)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 25)
                    composer.h0(remembered)
                }
                val onBack12 = remembered as Function0<Unit>
                composer.q(false)
                showRedeemForm(onBack12, composer, 0)
            }
            12 -> {
                // uid and start are parsed independently, so uid "7" with start missing gives
                // showProfile(7, 0, ...).
                val uid = entry.arguments?.getString("uid")?.toIntOrNull()
                val start = entry.arguments?.getString("start")?.toIntOrNull()
                composer.X(2106113324)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 24)
                    composer.h0(remembered)
                }
                val onBack13 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106114572)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = RouteNavigator2(controller, 25)
                    composer.h0(remembered2)
                }
                val onBack14 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                // Both callbacks are Function1 values, so only their position separates them: code
                // 24 must come before code 25.
                showProfile(uid ?: 0, start ?: 0, onBack13, onBack14, composer, 0)
            }
            13 -> {
                composer.X(2106119884)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 26)
                    composer.h0(remembered)
                }
                val onBack15 = remembered as Function1<Any?, Unit>
                composer.q(false)
                savedPostsList(onBack15, composer, 0)
            }
            14 -> {
                // orEmpty turns a missing "tag" into an empty string before Uri.decode. Decoding
                // turns percent escapes back into characters, for example "summer%20sale" into
                // "summer sale", and PostFeed receives the decoded text.
                val tag = Uri.decode(entry.arguments?.getString("tag").orEmpty())
                composer.X(2106126956)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 27)
                    composer.h0(remembered)
                }
                val onBack16 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106128204)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = RouteNavigator2(controller, 28)
                    composer.h0(remembered2)
                }
                val onBack17 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                // Kind 14 fills the first PostFeed slot with the tag and leaves the second null.
                // Kind 15 does the reverse with the decoded handle, and the final literal differs
                // between the two (2 here, 1 there).
                PostFeed(tag, null, onBack16, onBack17, composer, 0, 2)
            }
            15 -> {
                // The handle comes from the "name" key and is decoded the same way as the tag in
                // kind 14. A missing name becomes an empty string.
                val handle = Uri.decode(entry.arguments?.getString("name").orEmpty())
                composer.X(2106134796)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 29)
                    composer.h0(remembered)
                }
                val onBack18 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106136044)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    // This second callback comes from NavActionHandler, while both callbacks in
                    // kind 14 come from RouteNavigator2.
                    remembered2 = NavActionHandler(controller, 0)
                    composer.h0(remembered2)
                }
                val onBack19 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                PostFeed(null, handle, onBack18, onBack19, composer, 0, 1)
            }
            16 -> {
                // A missing or unparsable "id" reaches PostDetailScreen as 0.
                val postId = entry.arguments?.getString("id")?.toIntOrNull()
                composer.X(2106144172)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 1)
                    composer.h0(remembered)
                }
                val onBack20 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // "c" is parsed inline with the same fallback, so a missing "c" and "c" equal to
                // "0" both arrive as 0.
                PostDetailScreen(postId ?: 0, onBack20, entry.arguments?.getString("c")?.toIntOrNull() ?: 0, composer, 0)
            }
            17 -> {
                // The author id comes from the "uid" key, parsed as in kind 12.
                val authorId = entry.arguments?.getString("uid")?.toIntOrNull()
                composer.X(2106152678)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 27)
                    composer.h0(remembered)
                }
                val actionCallback3 = remembered as Function0<Unit>
                composer.q(false)
                composer.X(2106153964)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActionHandler(controller, 2)
                    composer.h0(remembered2)
                }
                val onBack21 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                // actionCallback3 is built first but passed last. StoriesOverlay's order is id,
                // then the Function1, then the Function0.
                StoriesOverlay(authorId ?: 0, onBack21, actionCallback3, composer, 0)
            }
            18 -> {
                composer.X(2106157126)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 3)
                    composer.h0(remembered)
                }
                val onBack22 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // Kinds 18 and 20 both show PostComposerScreen. They differ in the boolean (true
                // here) and in the NavActionHandler code (3 versus 4), and both pass 6 as the
                // final argument.
                PostComposerScreen(true, onBack22, composer, 6)
            }
            19 -> {
                composer.X(2105786732)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = RouteNavigator2(controller, 22)
                    composer.h0(remembered)
                }
                val onBack23 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2105787947)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActions(controller, 24)
                    composer.h0(remembered2)
                }
                val actionCallback4 = remembered2 as Function0<Unit>
                composer.q(false)
                // BattleContent receives a Function1 from RouteNavigator2 code 22 and a Function0
                // from NavActions code 24, in that order.
                BattleContent(onBack23, actionCallback4, composer, 0)
            }
            20 -> {
                composer.X(2106160102)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 4)
                    composer.h0(remembered)
                }
                val onBack24 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // This is the false variant of kind 18.
                PostComposerScreen(false, onBack24, composer, 6)
            }
            21 -> {
                // Three callbacks are built in the order ThreadScreen takes them: two Function1
                // values from NavActionHandler codes 5 and 6, then a Function0 from NavActions
                // code 29.
                val authorId2 = entry.arguments?.getString("uid")?.toIntOrNull()
                composer.X(2106165804)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 5)
                    composer.h0(remembered)
                }
                val onBack25 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106167180)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActionHandler(controller, 6)
                    composer.h0(remembered2)
                }
                val onBack26 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106168458)
                val changed3 = composer.i(controller)
                var remembered3: Any? = composer.N()
                if (changed3 || remembered3 === Composer.Empty) {
                    remembered3 = NavActions(controller, 29)
                    composer.h0(remembered3)
                }
                val actionCallback5 = remembered3 as Function0<Unit>
                composer.q(false)
                // onBack25 and onBack26 share the type Function1, so their order is fixed only by
                // position.
                ThreadScreen(authorId2 ?: 0, onBack25, onBack26, actionCallback5, composer, 0)
            }
            22 -> {
                composer.X(2106171046)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    // NavClickAction appears in kinds 22, 23 and 25 and in the else branch, with
                    // codes 0, 1, 2 and 6.
                    remembered = NavClickAction(controller, 0)
                    composer.h0(remembered)
                }
                val actionCallback6 = remembered as Function0<Unit>
                composer.q(false)
                ProfileEditScreen(actionCallback6, composer, 0)
            }
            23 -> {
                composer.X(2106173963)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavClickAction(controller, 1)
                    composer.h0(remembered)
                }
                val actionCallback7 = remembered as Function0<Unit>
                composer.q(false)
                composer.X(2106175341)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActionHandler(controller, 7)
                    composer.h0(remembered2)
                }
                val onBack27 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                // hostSection takes the Function1 first, even though it is built second.
                hostSection(onBack27, actionCallback7, composer, 0)
            }
            24 -> {
                composer.X(2106181869)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 8)
                    composer.h0(remembered)
                }
                val onBack28 = remembered as Function1<Any?, Unit>
                composer.q(false)
                // This is a single Function1 from NavActionHandler code 8, with no route arguments
                // read.
                showApplyOptions(onBack28, composer, 0)
            }
            25 -> {
                // A missing "type" falls back to "host". Unlike tag, name and q, this value is
                // passed without Uri.decode, so percent escapes reach applyScreen as written.
                val type = entry.arguments?.getString("type") ?: "host"
                composer.X(2106186118)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavClickAction(controller, 2)
                    composer.h0(remembered)
                }
                val actionCallback8 = remembered as Function0<Unit>
                composer.q(false)
                applyScreen(type, actionCallback8, composer, 0)
            }
            26 -> {
                composer.X(2106221132)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    // Kinds 26 and 28 both build three NavActionHandler callbacks, using codes 11
                    // to 13 here and 15 to 17 there.
                    remembered = NavActionHandler(controller, 11)
                    composer.h0(remembered)
                }
                val onBack29 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106222508)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActionHandler(controller, 12)
                    composer.h0(remembered2)
                }
                val onBack30 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106223884)
                val changed3 = composer.i(controller)
                var remembered3: Any? = composer.N()
                if (changed3 || remembered3 === Composer.Empty) {
                    remembered3 = NavActionHandler(controller, 13)
                    composer.h0(remembered3)
                }
                val onBack31 = remembered3 as Function1<Any?, Unit>
                composer.q(false)
                // The fourth argument is null here, while kind 28 passes the decoded "q" text
                // there. The trailing literal also differs: 8 here, 0 there.
                SearchScreen(onBack29, onBack30, onBack31, null, composer, 0, 8)
            }
            27 -> {
                composer.X(2105791114)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActions(controller, 28)
                    composer.h0(remembered)
                }
                val onBack32 = remembered as Function0<Unit>
                composer.q(false)
                // SubscriptionScreen receives only the Function0 from NavActions code 28.
                SubscriptionScreen(onBack32, composer, 0)
            }
            28 -> {
                composer.X(2106227244)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 15)
                    composer.h0(remembered)
                }
                val onBack33 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106228620)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavActionHandler(controller, 16)
                    composer.h0(remembered2)
                }
                val onBack34 = remembered2 as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106229996)
                val changed3 = composer.i(controller)
                var remembered3: Any? = composer.N()
                if (changed3 || remembered3 === Composer.Empty) {
                    remembered3 = NavActionHandler(controller, 17)
                    composer.h0(remembered3)
                }
                val onBack35 = remembered3 as Function1<Any?, Unit>
                composer.q(false)
                // A missing "q" becomes an empty string rather than null, so this branch always
                // hands SearchScreen non-null text, even when the route carries no query.
                SearchScreen(onBack33, onBack34, onBack35, Uri.decode(entry.arguments?.getString("q").orEmpty()), composer, 0, 0)
            }
            else -> {
                // This branch catches every kind not matched above. InboxScreen receives a
                // Function1 from NavActionHandler code 18 and a Function0 from NavClickAction code
                // 6.
                composer.X(2106235308)
                val changed = composer.i(controller)
                var remembered: Any? = composer.N()
                if (changed || remembered === Composer.Empty) {
                    remembered = NavActionHandler(controller, 18)
                    composer.h0(remembered)
                }
                val onBack36 = remembered as Function1<Any?, Unit>
                composer.q(false)
                composer.X(2106236618)
                val changed2 = composer.i(controller)
                var remembered2: Any? = composer.N()
                if (changed2 || remembered2 === Composer.Empty) {
                    remembered2 = NavClickAction(controller, 6)
                    composer.h0(remembered2)
                }
                val actionCallback9 = remembered2 as Function0<Unit>
                composer.q(false)
                // The callback order matches the build order: the one-argument callback first,
                // then the no-argument one.
                InboxScreen(onBack36, actionCallback9, composer, 0)
            }
        }
    }
}
