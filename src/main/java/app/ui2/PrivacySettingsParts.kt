@file:JvmName("PrivacySettingsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// A part of the PrivacySettingsKt facade (Java callers name it so); other parts may be added in
// files of their own with the same two @file lines.

/**
 * The profile photo's options, shown in a bottom sheet: take a photo, choose one from the gallery
 * and, when the profile [hasPhoto], view it full size or remove it. Each row runs its callback
 * (the caller closes the sheet). ToggleSwitchContent restarts it.
 */
fun ProfilePhotoSheet(hasPhoto: Boolean, onTakePhoto: () -> Unit, onChoosePhoto: () -> Unit, onViewPhoto: () -> Unit, onRemovePhoto: () -> Unit, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(1_544_020_613)
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text("Profile photo", Modifier.padding(horizontal = 20.dp, vertical = 8.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            PhotoOption(Icons.Filled.PhotoCamera, "Take a photo", AppColors.textPrimary, onTakePhoto)
            PhotoOption(Icons.Filled.Image, "Choose from gallery", AppColors.textPrimary, onChoosePhoto)
            if (hasPhoto) {
                PhotoOption(Icons.Filled.Visibility, "View photo", AppColors.textPrimary, onViewPhoto)
                PhotoOption(Icons.Filled.Delete, "Remove photo", AppColors.error, onRemovePhoto)
            }
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ToggleSwitchContent(hasPhoto, onTakePhoto, onChoosePhoto, onViewPhoto, onRemovePhoto, changed) as (Composer, Int) -> Unit)
}

@Composable
private fun PhotoOption(icon: ImageVector, label: String, tint: Color, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = tint)
        Text(label, Modifier.padding(start = 16.dp), color = tint, style = MaterialTheme.typography.bodyLarge)
    }
}

/** Who may message or call (the privacy page's radio rows): the key sent to the server and the label shown. */
val audienceOptions: List<Pair<String, String>> = listOf("everyone" to "Everyone", "following" to "People I follow", "nobody" to "No one")

/**
 * Saves [settings] on the privacy page (account.php?a=privacy_all) in [scope] (PrivacyToggleHandler's
 * form): AuthFlow's [launchPrivacySave] puts the server's answer into the page's state holders, in
 * their order (switches, who may message / call, follow requests, hidden words, restricted, loaded).
 */
fun launchPrivacySave(
    scope: kotlinx.coroutines.CoroutineScope,
    isPrivate: androidx.compose.runtime.MutableState<Boolean>,
    showActivity: androidx.compose.runtime.MutableState<Boolean>,
    peaceMode: androidx.compose.runtime.MutableState<Boolean>,
    msgFrom: androidx.compose.runtime.MutableState<String>,
    callFrom: androidx.compose.runtime.MutableState<String>,
    followRequests: androidx.compose.runtime.MutableIntState,
    hiddenWords: androidx.compose.runtime.MutableState<String>,
    restricted: androidx.compose.runtime.MutableIntState,
    loaded: androidx.compose.runtime.MutableState<Boolean>,
    context: android.content.Context,
    vararg settings: Pair<String, Any?>,
) {
    val pairs: Array<Pair<String, Any?>> = arrayOf(*settings)
    scope.launch {
        launchPrivacySave(pairs, isPrivate, showActivity, peaceMode, msgFrom, callFrom, followRequests, hiddenWords, restricted, loaded, context)
    }
}
