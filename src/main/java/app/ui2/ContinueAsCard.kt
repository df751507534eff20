/*
 * Draws one row for a saved account: a 40 dp round avatar slot, then a column with a caption, the
 * title name and the handle, then a fingerprint icon. Everything shown comes from the one
 * QxBio.Sealed value passed in. The function keeps no state and takes no callbacks, so any tap or
 * biometric prompt has to be handled by whatever wraps it.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.talvovia.app2.data.QxBio

/** Avatar, name and fingerprint hint of the account to continue as */
@Composable
fun ContinueAsCard(b: QxBio.Sealed) {
    // A display name when there is one, otherwise the @username
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(40.dp).background(AppColors.AvatarBackground, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Only a non-blank avatar that does not start with "data:" goes to Coil; null, blank
            // and data: values all fall through to the initial letter.
            if (!b.avatar.isNullOrBlank() && !b.avatar.startsWith("data:")) {
                AsyncImage(model = b.avatar, contentDescription = null, modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Crop)
            } else {
                // For the name "ada" this shows "A". An empty name, or one starting with a space,
                // gives a blank first character, and ifBlank turns that into "Q".
                Text(b.name.take(1).uppercase().ifBlank { "Q" }, color = AppColors.Blue, fontWeight = FontWeight.Bold)
            }
        }
        // The spacer keeps a 12 dp gap between the avatar circle and the text.
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left after the avatar, spacer and icon, which
        // keeps the icon against the right edge.
        Column(Modifier.weight(1f)) {
            Text("CONTINUE AS", color = AppColors.Teal, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp)
            // A name made only of spaces also counts as blank, so it falls back to the handle as
            // well.
            Text(
                b.name.ifBlank { "@${b.username}" },
                color = AppColors.Blue, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.Display,
                style = MaterialTheme.typography.titleMedium,
            )
            // The handle line always shows the username, even when the title above already fell
            // back to it.
            Text("@${b.username} \u00b7 fingerprint", color = AppColors.Teal, style = MaterialTheme.typography.bodySmall)
        }
        // The icon has a spoken description while the avatar image has none, so screen readers
        // announce the fingerprint hint and skip the picture.
        Icon(Icons.Filled.Fingerprint, contentDescription = "Sign in with your fingerprint", tint = AppColors.Blue)
    }
}
