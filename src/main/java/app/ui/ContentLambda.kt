/*
 * Supplies the content for two navigation destinations and for one photo grid tile; mode picks the
 * branch, and data and extra carry what that branch needs. Each screen branch reads a stored value
 * through N(). It builds a new callback and hands it to h0 only when that value is Composer.Empty
 * or a change check returns true, and then passes the callbacks to a WalletScreens function. The
 * grid branch looks up one PostThumb by index, wraps it in a clickable box and draws its thumbnail
 * when one is set.
 */
package app.ui

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.talvovia.app2.data.PostThumb
import com.talvovia.app2.room.v2.StateSetterAction
import com.talvovia.app2.telemetry.ActionHandler

import app.ui2.AppColors
import app.ui2.PostThumbClickAction
import app.ui2.WalletScreens
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.e
import z0.f
import z0.g
import z0.h0
import z0.i
import z0.k0
import z0.m
import z0.n
import z0.q

// Four-argument content lambdas for screen wrappers and grid items.
// mode: 0=rooms list screen, 1=notifications screen, else=photo grid tile
class ContentLambda(
    val mode: Int,
    val data: Any?,   // navigator OR list of thumbs
    val extra: Any?,  // state OR context OR callback
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Each mode casts data and extra differently. Mode 0 needs a navigator and a MutableState, mode 1 a
     * navigator and a Context, and the grid tile a List and a Function1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (mode) {
            0 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val composerImpl = composer as z0.o
                composerImpl.X(2105774220)
                val navigator = data as NavHostController
                // A new NavigateCallback is made when i(navigator) returns true or nothing is
                // stored yet. Otherwise the stored one is reused.
                val navigatorChanged = composerImpl.i(navigator)
                var navigateCallback = composerImpl.N()
                val empty = Composer.Empty
                if (navigatorChanged || navigateCallback === empty) {
                    navigateCallback = NavigateCallback(navigator, 22)
                    composerImpl.h0(navigateCallback)
                }
                val onNavigate = navigateCallback as Function1<*, *>
                composerImpl.q(false)
                composerImpl.X(2105775525)
                val state = extra as MutableState<Any?>
                var stateAction = composerImpl.N()
                // Unlike the navigator callback, this action is built only when nothing is stored
                // yet. No change check on the state taken from extra is made here.
                if (stateAction === empty) {
                    stateAction = StateSetterAction(17, state)
                    composerImpl.h0(stateAction)
                }
                val onSelectRoom = stateAction as Function0<*>
                composerImpl.q(false)
                WalletScreens.RoomsList(onNavigate, onSelectRoom, composerImpl, 48)
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val context = extra as Context
                val composerImpl = composer as z0.o
                composerImpl.X(2106085036)
                val navigator = data as NavHostController
                val navigatorChanged = composerImpl.i(navigator)
                var userCallback = composerImpl.N()
                val empty = Composer.Empty
                if (navigatorChanged || userCallback === empty) {
                    // Mode 23 of RouteNavigator2 passes the Int it receives to d5.r0.t with the
                    // "user/" prefix.
                    userCallback = RouteNavigator2(navigator, 23)
                    composerImpl.h0(userCallback)
                }
                val onUser = userCallback as Function1<*, *>
                // The Boolean returned by d5.r0.w decides whether NavActions is rebuilt, in the
                // same way i(navigator) does for the callback above.
                val actionChanged = d5.r0.w(composerImpl, false, 2106086547, navigator)
                var navAction = composerImpl.N()
                if (actionChanged || navAction === empty) {
                    navAction = NavActions(navigator, 26)
                    composerImpl.h0(navAction)
                }
                val onAction = navAction as Function0<*>
                composerImpl.q(false)
                composerImpl.X(2106088655)
                // Boolean or does not short-circuit, so all three i() calls run on every pass.
                // With ||, a true first result would skip the context and navigator checks.
                val handlerChanged = composerImpl.i(scope) or composerImpl.i(context) or composerImpl.i(navigator)
                var handler = composerImpl.N()
                if (handlerChanged || handler === empty) {
                    handler = ActionHandler(scope, navigator, context)
                    composerImpl.h0(handler)
                }
                val onHandle = handler as Function2<Any?, Any?, Any?>
                composerImpl.q(false)
                WalletScreens.showNotifications(onUser, onAction, onHandle, composerImpl, 0)
            }
            else -> {
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val callback = extra as Function1<*, *>
                // When the 0x30 bits of changed are clear, 32 or 16 is added depending on
                // e(index). Example: changed = 0 with e(index) false gives 16, and changed = 128
                // with e(index) false gives 144.
                val dirty = if ((changed and 0x30) == 0) changed or (if ((composer as z0.o).e(index)) 32 else 16) else changed
                // Skipping needs dirty and 0x91 to equal exactly 144, with D() returning true. A
                // dirty of 144 can skip, while a dirty of 16 gives 16 and always draws.
                if ((dirty and 0x91) == 144 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    // An index outside the list throws IndexOutOfBoundsException, and an element
                    // that is not a PostThumb throws ClassCastException.
                    val photo = (data as List<*>)[index] as PostThumb
                    val tileModifier: Modifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.e(Modifier,
                            1.0f), AppColors.subtle, s1.p0_2.a_3)
                    val composerImpl = composer as z0.o
                    composerImpl.X(810370134)
                    // Both g() calls always run. The click action is rebuilt when either the
                    // callback or the photo is reported as changed, so a tile showing a different
                    // photo gets an action bound to that photo.
                    val keysChanged = composerImpl.g(callback) or composerImpl.g(photo)
                    var clickAction = composerImpl.N()
                    if (keysChanged || clickAction === Composer.Empty) {
                        clickAction = PostThumbClickAction(callback, photo, 1)
                        composerImpl.h0(clickAction)
                    }
                    val onClick = clickAction as Function0<*>
                    composerImpl.q(false)
                    val clickable: Modifier = androidx.compose.foundation.a_2.f(tileModifier, false, null, onClick, 7)
                    val boxPolicy = e0.q_2.e(Alignment.TopStart, false)
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized: Modifier = l1.a_2.c(composerImpl, clickable)
                    val constructor = k2.i_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    z0.d_2.Y(composerImpl, boxPolicy, k2.i_2.e)
                    z0.d_2.Y(composerImpl, localMap, k2.i_2.d)
                    val setCompositeKey = k2.i_2.f
                    if (composerImpl.O || composerImpl.N() != compoundKey) {
                        w5.c_2.j(compoundKey, composerImpl, compoundKey, setCompositeKey)
                    }
                    z0.d_2.Y(composerImpl, materialized, k2.i_2.c)
                    val thumbUrl = photo.thumb
                    composerImpl.X(1646319548)
                    // With a null thumb nothing is drawn inside the box, leaving only the tile's
                    // subtle background and its click handling.
                    if (thumbUrl != null) {
                        w5.n_2.b(thumbUrl, photo.caption, androidx.compose.foundation.layout.d_2.c, i2.i_2.a,
                                0.0f, composerImpl, 1573248, 4024)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
        }
        return kotlin.Unit
    }
}
