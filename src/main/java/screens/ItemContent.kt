/*
 * Builds composable content lambdas for a bottom sheet and for rows in lazy lists and a lazy grid.
 * Each builder takes a navigation or pick callback and returns a lambda scoped to ColumnScope,
 * LazyItemScope or LazyGridItemScope, which the caller places in its sheet or list. Taps are
 * routed by pairing the callback with a fixed number in RouteInvoker or SettingsNavigationLambda.
 * That handler is remembered with the callback as key, so the same object survives recomposition
 * until the callback changes. The only live state read is Session.me, in the posts header; the
 * create sheet's options also depend on a QxConfig flag.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.MarkEmailUnread
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.RouteInvoker
import com.talvovia.app2.data.Session
import app.ui2.AppColors
import app.ui2.SettingsNavigationLambda
import app.ui2.WalletScreens
import androidx.compose.ui.text.font.FontWeight

// ───── Create sheet ──────────────────────────────────────────────

/**
 * Body of the "Create" bottom sheet. Every option row ends in a button that
 * hands the option's title to [onPick].
 */
internal fun createSheetContent(onPick: (String) -> Unit): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)) {
        // The title sits inside the padded column, so it shares the 16dp side insets with the
        // option rows below it.
        Text(
            text = "Create",
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        // Video rooms are only offered while the remote flag is on.
        val options = listOfNotNull(
            Triple(s0.a_2.n(), "Voice Live", "Open a party room \u00b7 up to 12 on mic"),
            if (QxConfig.on("video_rooms")) {
                Triple(s0.e_2.z(), "Video Live", "One tap and you are on camera \u00b7 no name, no topic")
            } else {
                // listOfNotNull drops every null entry. With the flag on, options holds four
                // entries (Voice Live, Video Live, New Post, New Story); with it off, Video Live
                // is left out and three remain, in the same order.
                null
            },
            null,
            null,
            null,
            null,
            Triple(s0.h_2.o(), "New Post", "Share a photo with your followers"),
            Triple(Icons.Filled.AutoStories, "New Story", "Disappears after 24 hours"),
        )
        // Each Triple destructures in order into icon, title and caption, so a new entry must keep
        // that order.
        for ((icon, title, caption) in options) {
            // clip comes before background so the surface fill follows the small shape's corners.
            // The vertical padding comes after the background, so it sits inside the filled area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 44dp tile is clipped before its background is drawn, which rounds the tinted
                // square behind the icon.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(AppColors.iconTile),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null description keeps this icon out of accessibility announcements; the
                    // title text and the trailing icon's description already label the row.
                    Icon(imageVector = icon, contentDescription = null, tint = AppColors.citrine)
                }
                // The 14dp gap separates the icon tile from the text column.
                Spacer(Modifier.width(14.dp))
                // weight(1f) gives the text column all the row width the tile and trailing control
                // don't use, which pushes the trailing control to the end edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title, style = MaterialTheme.typography.titleSmall)
                    Text(
                        text = caption,
                        color = AppColors.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // onPick receives the displayed title string, such as "New Post", so renaming a
                // title also changes the value every caller of onPick receives.
                v0.z1_2.g({ onPick(title) }) {
                    // Using the title as the description gives screen readers a distinct label for
                    // each row's trailing icon.
                    Icon(imageVector = s0.d_2.i(), contentDescription = title)
                }
            }
        }
    }
}

// ───── Posts header ──────────────────────────────────────────────

/** Header above the posts grid; unverified accounts get a verify-email nudge first. */
internal fun postsHeaderItem(onNavigate: (String) -> Unit): @Composable LazyGridItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // collectAsState subscribes to Session.me, so this header recomposes each time that flow
        // emits and reads its latest value here.
        val me = Session.me.collectAsState().value
        // A null user shows no banner. The banner appears only when email_verified equals 0, so a
        // value of 1 or any other number hides it.
        if (me != null && me.email_verified == 0) {
            // Modifier order matters here. clip rounds the 18%-alpha warning fill and the click
            // ripple to 12dp, and the padding after clickable keeps the inner margin inside the
            // tappable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.warning.copy(alpha = 0.18f))
                    .clickable(onClick = remember(onNavigate) { RouteInvoker(onNavigate, 20) })
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The mail icon takes the full warning color, while the row behind it uses the
                // same color at 0.18 alpha.
                Icon(
                    imageVector = Icons.Filled.MarkEmailUnread,
                    contentDescription = null,
                    tint = AppColors.warning,
                )
                // A 10dp gap keeps the text off the icon.
                Spacer(Modifier.width(10.dp))
                // weight(1f) lets the two text lines take the free width and pushes the chevron to
                // the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Verify your email", style = MaterialTheme.typography.titleSmall)
                    Text(
                        text = "Needed for cash-out, VIP perks and the blue tick \u00b7 tap to get the code",
                        color = AppColors.muted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The chevron is decorative, so it has no description and takes its tint from
                // AppColors.chevron.
                Icon(imageVector = s0.d_2.i(), contentDescription = null, tint = AppColors.chevron)
            }
        }
        // This 8dp spacer is drawn whether or not the banner appears, so the label keeps a
        // constant gap above it.
        Spacer(Modifier.height(8.dp))
        // The section label text is passed as a literal string to the shared WalletScreens helper.
        WalletScreens.showSectionLabel("Posts")
    }
}

// ───── Partner section ───────────────────────────────────────────

/** Card listing every partner application the user can start. */
internal fun partnerApplicationsItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.QxCard(Modifier, 4.dp) {
        // Each row has its own remember call site keyed on onNavigate, so the five rows keep
        // separate handlers, numbered 3 through 7 in this order.
        WalletScreens.showActionRow(
            s0.e_2.z(),
            "Apply as Creator",
            remember(onNavigate) { RouteInvoker(onNavigate, 3) },
        )
        WalletScreens.showActionRow(
            s0.b_2.h(),
            "Apply: register an agency",
            remember(onNavigate) { RouteInvoker(onNavigate, 4) },
        )
        WalletScreens.showActionRow(
            s0.g_2.x(),
            "Apply: reseller",
            remember(onNavigate) { RouteInvoker(onNavigate, 5) },
        )
        WalletScreens.showActionRow(
            s0.g_2.r(),
            "Apply: sub-distributor",
            remember(onNavigate) { RouteInvoker(onNavigate, 6) },
        )
        WalletScreens.showActionRow(
            s0.b_2.f(),
            "Apply: country distributor",
            remember(onNavigate) { RouteInvoker(onNavigate, 7) },
        )
    }
}

/** Gradient "Become a partner" button. */
internal fun becomePartnerItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(26.dp))
            .background(androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.citrine)))
            .clickable(onClick = remember(onNavigate) { RouteInvoker(onNavigate, 8) })
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // White bold text sits on the horizontal gradient. The whole 26dp-rounded box is the click
        // target, because clickable comes after clip and before the padding.
        Text(
            text = "Become a partner",
            color = androidx.compose.ui.graphics.Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

// ───── Manage section ────────────────────────────────────────────

internal fun earningsBannerItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showBanner(remember(onNavigate) { RouteInvoker(onNavigate, 11) })
}

/**
 * Like the panels below, this panel passes its tap handler through remember keyed on onNavigate,
 * so recomposition reuses one handler until the callback changes.
 */
internal fun hostEarningsItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showInfoPanel(
        icon = s0.a_2.n(),
        title = "Host earnings",
        caption = "Host Center \u00b7 your slab, Citrine & live hours",
        onClick = remember(onNavigate) { RouteInvoker(onNavigate, 13) },
    )
}

/**
 * The icon here is the same s0.b_2.h() used by the agency application row in the partner card.
 */
internal fun agencyItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showInfoPanel(
        icon = s0.b_2.h(),
        title = "Agency",
        caption = "Hosts, target & commission",
        onClick = remember(onNavigate) { RouteInvoker(onNavigate, 14) },
    )
}

/**
 * This banner uses the same showBanner helper as the earnings banner; only the number given to
 * RouteInvoker differs, 15 here and 11 there.
 */
internal fun rechargeBannerItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showBanner(remember(onNavigate) { RouteInvoker(onNavigate, 15) })
}

/**
 * No caption is passed, so this panel shows only an icon and a title.
 */
internal fun redeemCardItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showInfoPanel(
        icon = s0.f_2.m(),
        title = "Redeem a TalvoVia Card",
        onClick = remember(onNavigate) { RouteInvoker(onNavigate, 16) },
    )
}

/**
 * This panel reuses the icon of the reseller application row in the partner card.
 */
internal fun resellerRechargeItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showInfoPanel(
        icon = s0.g_2.x(),
        title = "Reseller Recharge",
        caption = "Buy QP from an authorised reseller",
        onClick = remember(onNavigate) { RouteInvoker(onNavigate, 17) },
    )
}

/**
 * The panel's handler is paired with the number 18.
 */
internal fun customerOrdersItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showInfoPanel(
        icon = s0.a_2.r(),
        title = "Customer orders",
        caption = "Verify payments and send QP to buyers",
        onClick = remember(onNavigate) { RouteInvoker(onNavigate, 18) },
    )
}

// ───── Packages ──────────────────────────────────────────────────

/** "Choose package" heading with a "My Orders" shortcut on the right. */
internal fun choosePackageHeaderItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the heading fill the row, which keeps the My Orders shortcut at the end
        // edge.
        Text(
            text = "Choose package",
            modifier = Modifier.weight(1f),
            color = AppColors.heading,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Only this inner row is clickable. It is clipped to 6dp before clickable so the ripple is
        // rounded, and the 4dp padding enlarges the tap area around the text and chevron.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable(onClick = remember(onNavigate) { SettingsNavigationLambda(onNavigate, 5) })
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The muted color sets the shortcut text apart from the bold heading.
            Text(
                text = "My Orders",
                color = AppColors.muted,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The chevron is drawn at 18dp to match the body-sized text beside it.
            Icon(
                imageVector = s0.d_2.i(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.chevron,
            )
        }
    }
}

/** Centered link to the official customer service. */
internal fun customerServiceItem(onNavigate: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Contact Official Customer Service",
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = remember(onNavigate) { SettingsNavigationLambda(onNavigate, 6) })
            .padding(vertical = 8.dp),
        color = AppColors.citrine,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
