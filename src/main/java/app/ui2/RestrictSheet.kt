/*
 * Draws a sheet with two tappable rows, one to restrict and one to block a user, whose label and
 * hint text flip with the restricted and blocked flags passed in. A tap on either row hands the
 * inverted flag to that row's own callback and then calls onAction, so the caller both updates the
 * state and gets one shared follow-up for either choice.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.ActionIcons
import app.ui2.AppColors as FlagTint

/**
 * The flags are plain values, so the text only changes when the caller builds a new RestrictSheet
 * with updated ones.
 */
internal class RestrictSheet(val onToggle: (Boolean) -> Unit, val restricted: Boolean, val onAction: () -> Unit, val blocked: Boolean, val onBlock: (Boolean) -> Unit, val sheetState: MutableState<Boolean>) {
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            // onToggle runs before onAction; with restricted = true the tap sends false, which
            // means unrestrict.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = { onToggle(!restricted); onAction() }).padding(20.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(removeCircleOutline, null, Modifier.size(22.dp), tint = FlagTint.gray)
                Spacer(Modifier.width(14.dp))
                Column {
                    // The labels name the action a tap performs, not the current state: a
                    // restricted user shows Unrestrict.
                    Text(if (restricted) "Unrestrict" else "Restrict", fontSize = (14.sp), fontWeight = FontWeight.SemiBold)
                    Text(if (restricted) "Their comments show to everyone again" else "Their comments on your posts are seen by them alone \u00B7 they are not told", color = FlagTint.muted, fontSize = (11.sp))
                }
            }
            // This row follows the restrict row's pattern: onBlock gets !blocked, then onAction
            // runs.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = { onBlock(!blocked); onAction() }).padding(20.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(ActionIcons.blockIcon(), null, Modifier.size(22.dp), tint = FlagTint.violet)
                Spacer(Modifier.width(14.dp))
                Column {
                    Text(if (blocked) "Unblock" else "Block", color = FlagTint.violet, fontSize = (14.sp), fontWeight = FontWeight.SemiBold)
                    Text(if (blocked) "They can see your profile again" else "No messages, no posts, no profile \u00B7 they are not told", color = FlagTint.muted, fontSize = (11.sp))
                }
            }
        }
    }

    companion object {
        /**
         * Because this is a getter, the icon is looked up from Icons.Filled on each read rather
         * than stored.
         */
        val removeCircleOutline: ImageVector
            get() = Icons.Filled.RemoveCircleOutline
    }
}
