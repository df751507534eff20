/*
 * Renders one of two Compose bodies through a single Function3 object: an account menu for kind 0
 * and a tappable link row for kind 5. Callers build an instance with one of the two secondary
 * constructors, which map named arguments onto the generic first to fourth fields. Compose later
 * calls invoke with a receiver, the composer and the change flags. invoke wraps Content in a
 * composable lambda and calls it through its compiled (Composer, Int) form. Content dispatches on
 * kind to a draw method, which casts the fields back to their real types; the fields never change
 * after construction.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import app.ui2.AppColors
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

// Kinds 0 (the Me page's account menu) and 5 (the link row of the settings' menu) of app.ui.ScreenLambda2;
// the other kinds wait in src/pending/java/app/ui/ScreenLambda2.kt. The menu's row and sign-out clicks are
// UiAction kinds 1 and 2 (the forms the first commit wrote as ScreenAction).
// Several composable bodies share this one Function3; [kind] selects the body that runs.
@Suppress("UNCHECKED_CAST")
class ScreenLambda2 private constructor(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val third: Any?,
        @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments come in a different order from the primary constructor, with kind last, and
     * are reordered here. For the account menu a caller passes kind 0 with the scope as first, the
     * nav controller as fourth, the sheet state as second and the sign-out callback as third,
     * which is the layout drawAccountMenu casts back.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: (() -> Unit)?, kind: Int) :
            this(kind, first, second, third, fourth)

    /**
     * Fixes kind to 5 and stores icon in first, subtitle in second, onClick in third and title in
     * fourth, the slots drawLinkRow reads. subtitle may be null, and the row then shows only the
     * title.
     */
    constructor(onClick: () -> Unit, icon: ImageVector, title: String, subtitle: String?) :
            this(5, icon, subtitle, onClick, title)

    /**
     * composer must be a Composer and changed a Number, or the casts throw ClassCastException
     * before anything is drawn.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // A composable lambda compiles to a function that also takes the composer and the change flags; the
        // receiver is captured, since a cast to the three-argument form fails Kotlin's arity check (ComposableLambdaImpl
        // is a Function2 first).
        val body: @Composable () -> Unit = { Content(receiver) }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
        // The result is always Unit, because the drawing happens as a side effect of the
        // composable call.
        return Unit
    }

    @Composable
    private fun Content(receiver: Any?) {
        // Any kind other than 0 or 5 throws IllegalArgumentException during composition, so an
        // instance built with another kind cannot be drawn by this body.
        when (kind) {
            0 -> drawAccountMenu()
            5 -> drawLinkRow()
            // The other kinds are in src/pending/java/app/ui/ScreenLambda2.kt.
            else -> throw IllegalArgumentException("ScreenLambda2 kind $kind")
        }
    }

    @Composable
    private fun drawAccountMenu() {
        // Each cast throws ClassCastException if the constructor was given the wrong type for that
        // slot. The sheet state is never read here; it is only passed on to UiAction.
        val scope = first as CoroutineScope
        val onSignOut = third as () -> Unit
        val navController = fourth as NavHostController
        val sheetState = second as MutableState<*>
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 28.dp)) {
            // me is null until the session has a user. Every role-gated row below checks for null
            // first, so a null user sees only the rows that are always added or gated by a
            // QxConfig flag. Because Session.me is collected as state, a new value recomposes this
            // body and rebuilds the list.
            val me: Me? = Session.me.collectAsState().value
            // Rows appear in insertion order, so the order of these add calls is the menu order;
            // the last element of each triple is the route handed to UiAction (kind 1).
            val items = buildList {
                add(Triple(w7.a_2.D(), "Wallet", "wallet"))
                add(Triple(s0.c_2.r(), "Notifications", "notifications"))
                add(Triple(s0.g_2.y(), "Profile visitors", "visitors"))
                add(Triple(m6.a_2.x(), "Saved", "saved"))
                // Worked example: a host with reseller_level 2 and no other roles gets Host Center
                // after Saved and a Sub-Distributor portal row after Become a Partner, in the
                // order written.
                if (me != null && me.is_host) {
                    add(Triple(s0.a_2.n(), "Host Center", "host"))
                }
                add(Triple(s0.b_2.h(), "Become a Partner", "partner"))
                if (me != null && me.is_agency && QxConfig.on("agency")) {
                    add(Triple(w7.a_2.F(), "Agency panel", "agency"))
                }
                if (me != null && me.is_reseller) {
                    // Levels 2 and 3 get their own labels. Any other level, including 0 or 1,
                    // falls back to Reseller portal, and all three labels route to reseller.
                    add(Triple(s0.g_2.x(), when (me.reseller_level) {
                        2 -> "Sub-Distributor portal"
                        3 -> "Distributor portal"
                        else -> "Reseller portal"
                    }, "reseller"))
                }
                // me?.role is null when me is null, and null is not in the list, so a user who is
                // not loaded never gets Admin Center. The match is exact and case-sensitive.
                if (me?.role in listOf("super_admin", "admin", "police_admin", "moderator")) {
                    add(Triple(s0.d_2.q(), "Admin Center", "admin"))
                }
                if (QxConfig.on("profile_frames")) {
                    add(Triple(z8.c_2.y(), "Frames & entrance shows", "wardrobe"))
                }
                if (QxConfig.on("stage_mode")) {
                    add(Triple(s0.d_2.t(), "Stage Mode \u00b7 two faces, one account", "stage"))
                }
                add(Triple(s0.b_2.f(), "Premium \u00b7 subscriptions & paid messages", "premium"))
                add(Triple(s0.d_2.u(), "Video verification \u00b7 required to go live", "verify"))
                add(Triple(s0.b_2.i(), "Professional dashboard \u00b7 reach, followers, live, money", "insights"))
                add(Triple(s0.c_2.A(), "TalvoVia VIP", "vip"))
                // The business row is always added and routes to business either way; only its
                // label depends on is_business. The My Ads row below is added only for business
                // users.
                add(Triple(s0.g_2.x(),
                        if (me != null && me.is_business) "Business page \u00b7 manage, run ads"
                        else "Business page \u00b7 create a page, run GAIA ads", "business"))
                if (me != null && me.is_business) {
                    add(Triple(s0.d_2.h(), "My Ads \u00b7 campaigns, reach, spend", "ads"))
                }
                add(Triple(s0.b_2.n(), "Settings", "settings"))
                add(Triple(pb.a_2.K(), "Help & support", "support"))
            }
            // Each triple is destructured in list order, and every row gets the same padding,
            // leading tint and trailing icon.
            items.forEach { (icon, label, route) ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable(onClick = remember(navController, route) { UiAction(navController, route, sheetState, 1) as () -> Unit })
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(icon, null, Modifier.size(22.dp), tint = AppColors.Accent)
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) lets the label fill the space between the leading icon and the
                    // trailing one, so the trailing icons line up at the row's end.
                    Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Icon(s0.d_2.i(), null, Modifier.size(20.dp), tint = AppColors.TextMuted)
                }
            }
            HorizontalDivider(Modifier.padding(vertical = 6.dp), color = AppColors.Outline)
            // The sign-out row sits after the divider and outside the list, so every user sees it,
            // whatever their roles or flags. Its handler is remembered per scope and onSignOut,
            // and it also receives the sheet state.
            Row(
                Modifier.fillMaxWidth()
                    .clickable(onClick = remember(scope, onSignOut) { UiAction(2, scope, onSignOut, sheetState) as () -> Unit })
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(z8.c_2.B(), null, Modifier.size(22.dp), tint = AppColors.Danger)
                Spacer(Modifier.width(16.dp))
                Text("Sign out", color = AppColors.Danger, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }

    /**
     * Draws a row with an accented icon tile, a bold title, an optional muted subtitle and a
     * trailing icon. The whole row takes the click.
     */
    @Composable
    private fun drawLinkRow() {
        val icon = first as ImageVector
        val title = fourth as String
        val subtitle = second as String?
        Row(Modifier.clickable(onClick = third as () -> Unit), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(34.dp).clip(RoundedCornerShape(10.dp)).background(AppColors.AccentSoft),
                contentAlignment = Alignment.Center
            ) {
                Icon(icon, null, Modifier.size(18.dp), tint = AppColors.Accent)
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) pushes the trailing icon to the row's end, whatever the length of the
            // title.
            Column(Modifier.weight(1f)) {
                Text(title, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                if (subtitle != null) {
                    Text(subtitle, color = AppColors.TextMuted, style = MaterialTheme.typography.labelSmall)
                }
            }
            Icon(s0.d_2.i(), null, tint = AppColors.TextMuted)
        }
    }
}
