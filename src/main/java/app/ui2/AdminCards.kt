/*
 * Draws the admin centre's review pieces: a section title with a chevron, and the card bodies for
 * a partner application and an ID verification. Both cards follow one layout: a header row of
 * avatar, display name and status badge, then "label: value" lines, the longer details only while
 * expanded, and the caller's actions slot last. Submitted times arrive as seconds and become local
 * date text. The file-level JvmName and JvmMultifileClass put these top-level functions into the
 * AppComponentsKt facade class, which other files of the package can also add to.
 */
@file:JvmName("AppComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.AdminApplication
import com.talvovia.app2.data.AdminVerification

/**
 * A section title with its [icon] (AdminContentLambda kind 3); [expanded] turns the chevron of a
 * section that folds open.
 */
@Composable
fun sectionHeader(icon: ImageVector, title: String, expanded: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.textSecondary)
        Spacer(Modifier.width(8.dp))
        // The title takes the leftover width, so the chevron stays at the row's right end however
        // long the title is.
        Text(title, Modifier.weight(1f), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        // ExpandLess while open and ExpandMore while folded; the row has no click handler, so it
        // only shows the state it is given.
        Icon(if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null, tint = AppColors.textSecondary)
    }
}

/** One line "label: value" of a review card. */
@Composable
private fun ReviewLine(label: String, value: String) {
    // A blank value draws nothing, so an empty note or a missing time leaves no bare "label:"
    // line.
    if (value.isNotBlank()) Text("$label: $value", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
}

/** The submitted time of a review card (seconds since 1970), as the wallet rows write dates. */
private fun submittedText(seconds: Long?): String =
    seconds?.let { java.text.SimpleDateFormat("d MMM yyyy, HH:mm", java.util.Locale.getDefault()).format(java.util.Date(it * 1000)) }.orEmpty()

/** The body of AdminScreens.ApplicationCard. */
@Composable
internal fun ApplicationReview(application: AdminApplication, expanded: Boolean, actions: @Composable () -> Unit) {
    WalletScreens.QxCard(spacing = 4.dp) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A blank name falls back to the username, both for the avatar's label and for the
            // title line below.
            WalletScreens.showAvatar(application.avatar, application.name.ifBlank { application.username }, 40.dp)
            Column(Modifier.weight(1f)) {
                Text(application.name.ifBlank { application.username }, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text("@${application.username} · ${application.type}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            WalletScreens.StatusBadge(application.status)
        }
        ReviewLine("Place", application.place)
        // A null submitted_at gives an empty text, which ReviewLine then skips.
        ReviewLine("Sent", submittedText(application.submitted_at))
        if (expanded) {
            // Each extra detail becomes a line with its key's underscores turned into spaces, e.g.
            // "id_number" shows as "id number: ...", in the map's own order.
            application.details.forEach { (key, value) -> ReviewLine(key.replace('_', ' '), value) }
            ReviewLine("Note", application.note)
        }
        // The decision controls come last, below every line, whether the card is expanded or not.
        actions()
    }
}

/** The body of AdminScreens.VerificationCard. */
@Composable
internal fun VerificationReview(verification: AdminVerification, expanded: Boolean, actions: @Composable () -> Unit) {
    WalletScreens.QxCard(spacing = 4.dp) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            WalletScreens.showAvatar(verification.avatar, verification.name.ifBlank { verification.username }, 40.dp)
            Column(Modifier.weight(1f)) {
                Text(verification.name.ifBlank { verification.username }, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text("@${verification.username}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            WalletScreens.StatusBadge(verification.status)
        }
        ReviewLine("Code", verification.code)
        // Attempts always shows, even at 0, because "0" is not blank.
        ReviewLine("Attempts", verification.attempts.toString())
        if (verification.already_verified) ReviewLine("Earlier", "already verified once")
        ReviewLine("Sent", submittedText(verification.submitted_at))
        if (expanded) {
            ReviewLine("Place", verification.place)
            // A null dob becomes empty and so is skipped.
            ReviewLine("Birthday", verification.dob.orEmpty())
            ReviewLine("Note", verification.note)
        }
        actions()
    }
}
