package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.WalletScreens

// Pieces the room's sheets (invite, newcomers, tools) share: section heads, person lines and the
// labels of the mic-blocked alert's buttons. Written from their callers in this package.

/** A small grey capital heading over one group of a sheet's list ("IN THIS ROOM", "ONLINE NOW" ...). */
@Composable
fun InviteHead(label: String) {
    Text(
        label, color = Color.White.copy(alpha = 0.5f), fontSize = 11.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
    )
}

/** [InviteHead] for callers that hold the composer themselves (the lazy-list item classes). */
@JvmName("inviteHeadWith")
fun InviteHead(label: String, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { InviteHead(label) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * One person in a room sheet: avatar, name, a grey second line ([sub], e.g. "@name") and the VIP
 * level when there is one; [trailing] holds the line's buttons or labels on the right.
 */
@Composable
fun PersonLine(avatarUrl: String?, displayName: String, sub: String, vipLevel: Int = 0, trailing: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        WalletScreens.showAvatar(avatarUrl, displayName, 40.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(displayName, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (vipLevel > 0) Text("  VIP $vipLevel", color = Color(0xFFFFC83D), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            Text(sub, color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        trailing()
    }
}

/**
 * [PersonLine] for callers that hold the composer themselves. [default] is the mask of the
 * parameters left at their defaults (bit 8: [vipLevel]).
 */
@JvmName("personLineWith")
fun PersonLine(avatarUrl: String?, displayName: String, sub: String, vipLevel: Int, trailing: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, default: Int) {
    val level = if (default and 8 != 0) 0 else vipLevel
    val body: @Composable () -> Unit = { PersonLine(avatarUrl, displayName, sub, level, trailing) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** The text of the mic-blocked alert's button that only closes it. */
@Composable
internal fun ClearMicBlockedLabel() {
    Text("Not now")
}

/** The text of the mic-blocked alert's button that opens the app's system settings. */
@Composable
internal fun OpenSettingsLabel() {
    Text("Open settings")
}

/** Reads the search text of the invite sheet (its `q` state). */
internal fun inviteFriendsSheetLambda268(q: MutableState<String>): String = q.value

/** Sets the invite sheet's "bulk invite running" flag. */
internal fun inviteFriendsSheetLambda276(bulkSending: MutableState<Boolean>, value: Boolean) {
    bulkSending.value = value
}
