/*
 * Renders one moderation report as column content: an optional post photo, a header with the
 * reported item's type, id and post status, a caption excerpt, the reported user, a report summary
 * and the reporters. When showReasonField is true, it adds reason buttons bound to actionState, a
 * text field bound to reasonState, and a row of action chips. Remove, Warn and Dismiss pass their
 * action name plus the current actionState and reasonState values to onAction. Ban only sets
 * banState to true.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.talvovia.app2.data.ModPost
import com.talvovia.app2.data.ModReport
import com.talvovia.app2.data.ModUser
import java.util.Locale

/**
 * post and user are nullable, and every section that reads them is skipped when they are null.
 * actionsEnabled is passed to every chip alike.
 */
class ReportCard(
    val post: ModPost?,
    val report: ModReport,
    val user: ModUser?,
    val showReasonField: Boolean,
    val reasonState: MutableState<String>,
    val actionState: MutableState<String>,
    val actionsEnabled: Boolean,
    val onAction: (String, String, String) -> Unit,
    val banState: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        val photo = post?.photo
        // The image appears only when a post exists and has a photo. Its height is capped at 340dp
        // and Crop fills that box, so tall images are cut rather than squeezed.
        if (photo != null) {
            AsyncImage(
                model = post.photo,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 340.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black),
                contentScale = ContentScale.Crop,
            )
        }
        Spacer(Modifier.height(8.dp))
        // Capitalize the first letter of the reported item's type
        val refType = report.ref_type
        // For example, "post" becomes "P" + "ost" = "Post". Locale.ROOT keeps the uppercasing
        // independent of the device language.
        val refTypeUpper = refType.take(1).uppercase(Locale.ROOT)
        val refType2 = refTypeUpper + refType.drop(1)
        var ref_id = report.ref_id.toString()
        val status = post?.status
        // "flagged" takes precedence over "deleted", and a null post gives no suffix. For example,
        // a flagged post 42 reads "Post #42 · hidden by reports".
        val flagged = status == "flagged"
        Text(
            text = ((refType2 + " #") + ref_id) + (
                    if (flagged) " \u00b7 hidden by reports"
                    else if (status == "deleted") " \u00b7 removed" else ""
                    ),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        val caption = post?.caption
        // isNullOrBlank covers a missing post, a null caption and a whitespace-only caption.
        // take(120) cuts longer captions without adding an ellipsis.
        if (!caption.isNullOrBlank()) {
            Text(
                text = "\u201C" + caption.take(120) + "\u201D",
                color = Color(4290758606),
                fontSize = 12.sp,
            )
        }
        if (user != null) {
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WalletScreens.showAvatar(user.avatar, user.name, 28.dp)
                Spacer(Modifier.width(8.dp))
                val warnings = user.warnings
                // Exactly 1 gives "1 warning", while 0 or 3 give "warnings", so a banned user with
                // 2 warnings reads "@user · 2 warnings · banned".
                val s = if (warnings == 1) "" else "s"
                val banned = if (user.banned) " \u00b7 banned" else ""
                val staff = if (user.staff) " \u00b7 staff" else ""
                Text(
                    text = "@" + user.username + " \u00b7 " + warnings + " warning" + s + banned + staff,
                    color = if (user.banned) Color(4294929259)
                    else Color(4288323750),
                    fontSize = 12.sp,
                )
            }
        }
        // For example, people = 1 with reasons ["spam"] gives "1 person reported · spam". Any
        // other count uses "people", and reasons are joined with ", ".
        val summary = ((report.people.toString() + " ") +
                (if (report.people == 1) "person" else "people")) +
                " reported \u00b7 " +
                report.reasons.joinToString()
        Text(
            text = summary,
            modifier = Modifier.padding(top = 6.dp),
            color = Color.White,
            fontSize = 12.sp,
        )
        // Each reporter gets an "@" prefix, so ["a", "b"] gives "by @a, @b". An empty list leaves
        // just "by ".
        val byText = "by " + report.reporters.joinToString(transform = { reporter -> "@$reporter" })
        Text(
            text = byText,
            color = Color(4285496197),
            fontSize = 11.sp,
        )
        if (showReasonField) {
            Spacer(Modifier.height(10.dp))
            val reputation = "Reason the person will see"
            Text(
                text = reputation,
                color = Color(4288323750),
                fontSize = 11.sp,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for ((key, label) in AdminScreens.reportReasons) {
                    // A reason button counts as selected only when its key equals actionState.
                    // Clicking stores that key, so at most one button is selected at a time.
                    val reasonEnabled = actionState.value == key
                    ActionButton(label, reasonEnabled) {
                        actionState.value = key
                    }
                }
            }
            // Every edit is written straight back to reasonState, which the chips below read when
            // clicked.
            InputField(
                reasonState.value,
                { text -> reasonState.value = text },
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Remove appears only for "post" reports whose post is loaded and not already
                // deleted.
                if (report.ref_type == "post" && post != null && post.status != "deleted") {
                    statusChip(
                        "Remove + warn",
                        Color(4287309365),
                        Color.White,
                        actionsEnabled,
                        Modifier.weight(1.3f),
                    ) { onAction("remove", actionState.value, reasonState.value) }
                }
                // Warn and Ban are both hidden for staff users. Ban is also hidden once the user
                // is already banned.
                if (user != null && !user.staff) {
                    statusChip(
                        "Warn",
                        Color(4290214175),
                        Color.White,
                        actionsEnabled,
                        Modifier.weight(1f),
                    ) { onAction("warn", actionState.value, reasonState.value) }
                }
                if (user != null && !user.staff && !user.banned) {
                    statusChip(
                        "Ban",
                        Color(4284092184),
                        Color.White,
                        actionsEnabled,
                        Modifier.weight(1f),
                    ) { banState.value = true }
                }
                // Dismiss is shown whenever the reason field is, even when both post and user are
                // null.
                statusChip(
                    "Dismiss",
                    Color(4282007365),
                    Color.White,
                    actionsEnabled,
                    Modifier.weight(1f),
                ) { onAction("dismiss", actionState.value, reasonState.value) }
            }
        }
    }
}
