package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import b0.k2_2
import com.talvovia.app2.data.Session
import app.ui.UiAction
import kotlinx.coroutines.launch

/**
 * route "edit": the profile photo (pick and upload, or remove), name, bio and city
 * (social.php?a=profile_update) and the username (social.php?a=username). The fields load
 * through DataLoadJob 13, the photo removal is DataLoadJob 14, the username change DataLoadJob 15 (after its two-step
 * confirmation, UsernameStatusText variant 0). The date of birth is picked in UiAction kind 23's dialog and, once
 * confirmed (ChatTextContent kind 10), saved by ActionTask kind 11 (SaveRequest kind 0: account.php?a=dob_set).
 * [onBack] runs after a successful save.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun EditProfile(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val meState = Session.me.collectAsState()
    val me by meState
    val name = remember { mutableStateOf<Any?>("") }
    val bio = remember { mutableStateOf<Any?>("") }
    val city = remember { mutableStateOf<Any?>("") }
    val preview = remember { mutableStateOf<Bitmap?>(null) }
    val uploading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val removing = remember { mutableStateOf<Any?>(false) }
    val removed = remember { mutableStateOf<Any?>(null) }
    val removeError = remember { mutableStateOf<Any?>(null) }
    val username = remember { mutableStateOf<Any?>("") }
    val usernameStep = remember { mutableStateOf(0) }
    val usernameStatus = remember { mutableStateOf<Any?>(null) }
    val lockUntil = remember { mutableStateOf<Any?>(null) }
    val saving = remember { mutableStateOf(false) }
    val saveError = remember { mutableStateOf<String?>(null) }
    val pickedDob = remember { mutableStateOf<Any?>(null) }
    val savingDob = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { DataLoadJob(13, name, bio, city).run() }
    val onPicked = remember { ImageUploadHandler(scope, preview, uploading, error, context) }
    val photoSheet = remember { mutableStateOf(false) }
    val viewing = remember { mutableStateOf(false) }
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            val bytes = java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            onPicked(bytes, bitmap)
        }
    }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val bytes = runCatching { context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }.getOrNull()
            val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bytes != null && bitmap != null) onPicked(bytes, bitmap)
            else Toast.makeText(context, "Could not read that image", Toast.LENGTH_SHORT).show()
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SoftCard {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                val bmp = preview.value
                if (bmp != null) Image(bmp.asImageBitmap(), null, Modifier.size(72.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                else WalletScreens.showAvatar(me?.avatar, me?.name ?: "", 72.dp)
                // The photo's options open in a sheet (PrivacySettingsKt.ProfilePhotoSheet).
                TextButton(onClick = { photoSheet.value = true }, enabled = !uploading.value && removing.value != true) {
                    Text(if (uploading.value) "Uploading…" else "Profile photo")
                }
            }
            (error.value ?: removeError.value as String?)?.let { text(it, AppColors.error) }
        }
        SoftCard {
            AppTextField(name.value as String, { name.value = it.take(40) }, "Name")
            AppTextField(bio.value as String, { bio.value = it.take(160) }, "Bio")
            AppTextField(city.value as String, { city.value = it.take(60) }, "City")
            // The first commit's b0.k2_2 kind 13 (social.php?a=profile_update): once saved the session reloads and
            // the screen closes; a refusal shows under the button.
            PrimaryButton("Save", saving.value) {
                saving.value = true
                saveError.value = null
                scope.launch { k2_2(name, bio, city, { Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show(); onBack() }, saving, saveError, 13).invoke(this) }
            }
            saveError.value?.let { text(it, AppColors.error) }
        }
        SoftCard {
            text("Username: @${me?.username ?: ""}", AppColors.textPrimary)
            AppTextField(username.value as String, { username.value = it.trim().removePrefix("@").take(30) }, "New username")
            // Opens the two-step confirmation below at step 1.
            PrimaryButton("Change username") { usernameStep.value = 1 }
            (usernameStatus.value as String?)?.let { text(it) }
        }
        SoftCard {
            text("Date of birth: ${me?.dob.orEmpty()}", AppColors.textPrimary)
            // The first commit's profile-editor picker (UiAction kind 23: it opens on the account's dob, 18+ only, and
            // WorkerThreadFactory kind 1 puts the picked day into pickedDob, which opens the confirmation below).
            PrimaryButton("Change date of birth", savingDob.value) { UiAction(context, meState, pickedDob, 23).invoke() }
        }
    }
    if (usernameStep.value != 0) {
        // The first commit's change (FpsPolicyCallback's default: step 1 moves to 2, any other step resets to 0 and
        // launches DataLoadJob 15); UsernameStatusText variant 0 asks "Change username to @...?" at step 1 and shows
        // "Last check" at step 2.
        AlertDialog(
            onDismissRequest = { usernameStep.value = 0 },
            text = { UsernameStatusText(0, usernameStep, username).invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = { FpsPolicyCallback(usernameStep, scope, username, usernameStatus, lockUntil, 4).invoke() }) { Text("Change") } },
            dismissButton = { TextButton(onClick = { usernameStep.value = 0 }) { Text("Cancel") } },
        )
    }
    pickedDob.value?.let { dob ->
        // "Set date of birth to ...?" (ChatTextContent kind 10); Set runs ActionTask kind 11 (the flag, then SaveRequest
        // kind 0: dob_set and its toast), which clears pickedDob on every outcome.
        AlertDialog(
            onDismissRequest = { pickedDob.value = null },
            text = { ChatTextContent(dob as String, 10)() },
            confirmButton = { TextButton(onClick = { ActionTask(scope, savingDob, dob, context, pickedDob, 11).invoke() }, enabled = !savingDob.value) { Text("Set") } },
            dismissButton = { TextButton(onClick = { pickedDob.value = null }) { Text("Cancel") } },
        )
    }
    if (photoSheet.value) {
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = { photoSheet.value = false }) {
            ProfilePhotoSheet(
                preview.value != null || !me?.avatar.isNullOrBlank(),
                { photoSheet.value = false; takePhoto.launch(null) },
                { photoSheet.value = false; app.ui.PickImageAction(pick, 1).invoke() },
                { photoSheet.value = false; viewing.value = true },
                {
                    photoSheet.value = false
                    preview.value = null
                    // The first commit's removal (StateAction's default: the flag, then DataLoadJob 14).
                    StateAction(scope, removing, removed, removeError, 2).invoke()
                },
                androidx.compose.runtime.currentComposer, 0,
            )
        }
    }
    if (viewing.value) {
        androidx.compose.ui.window.Dialog(onDismissRequest = { viewing.value = false }) {
            val bmp = preview.value
            if (bmp != null) Image(bmp.asImageBitmap(), "Profile photo", Modifier.size(280.dp).clip(CircleShape), contentScale = ContentScale.Crop)
            else WalletScreens.showAvatar(me?.avatar, me?.name ?: "", 280.dp)
        }
    }
}
