/*
 * Saves profile data through ApiClient in sequence. The onboarding request runs first, then an
 * optional display-name update and an optional avatar upload, and each folds its result into the
 * user passed to onSaved. savingState is cleared after either outcome of the onboarding request.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.Me

suspend fun saveProfile(
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    cityState: MutableState<String>,
    onSaved: (Me) -> Unit,
    displayNameState: MutableState<String>,
    bioState: MutableState<ByteArray?>,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>
) {
    // Only a failure of the first request is reported; the name and avatar updates are best effort.
    ApiClient.onboardUser(firstNameState.value, lastNameState.value, cityState.value.ifBlank { "x" })
        .onSuccess { onboardResponse ->
            var updatedUser = onboardResponse.user ?: run {
                // If the response has no user, its error is shown and onSaved is skipped.
                errorState.value = onboardResponse.error
                return@onSuccess
            }
            val nameText = displayNameState.value.trim()
            // The update is skipped when the trimmed name is blank or already equals the server's
            // name.
            if (nameText.isNotBlank() && nameText != updatedUser.name) {
                // If the server answers with a blank name, the trimmed input is used instead.
                ApiClient.updateProfile(nameText, updatedUser.bio, updatedUser.city).onSuccess { profileResponse ->
                    if (profileResponse.ok) updatedUser = updatedUser.copy(name = profileResponse.name.ifBlank { nameText })
                }
            }
            // bioState holds the avatar image bytes, and null means no upload.
            val avatarBytes = bioState.value
            if (avatarBytes != null) {
                ApiClient.uploadAvatar(avatarBytes).onSuccess { avatarResponse ->
                    val avatarUrl = avatarResponse.avatar
                    // The avatar is replaced only when the upload reports ok and returns a
                    // non-blank URL.
                    if (avatarResponse.ok && !avatarUrl.isNullOrBlank()) updatedUser = updatedUser.copy(avatar = avatarUrl)
                }
            }
            onSaved(updatedUser)
        }
        .onFailure { exception ->
            errorState.value = exception.message
        }
    // This runs after both the success and the failure branch, so the saving flag also resets when
    // no user is returned.
    savingState.value = false
}
