package com.talvovia.app2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.api.ApiClient
import app.ui2.AuthScreen
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Session
import kotlinx.coroutines.launch

/**
 * Shown by AppWithNav while Session has no user: the sign-in / join form (AuthScreen). A reply
 * with a token and a user signs the session in, which swaps this gate for the app.
 */
@Composable
fun AuthGate() {
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val mode = remember { mutableStateOf("login") }
    val lastSelectedMode = remember { mutableStateOf("login") }
    val username = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPassword = remember { mutableStateOf("") }
    val termsAccepted = remember { mutableStateOf(false) }
    val marketingOptIn = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val termsDialog = remember { mutableStateOf<String?>(null) }
    val onSubmit = {
        scope.launch {
            isLoading.value = true
            val reply = if (mode.value == "login") {
                ApiClient.login(username.value.trim(), password.value)
            } else {
                ApiClient.register(username.value.trim(), email.value.trim(), password.value, null, null, null)
            }
            isLoading.value = false
            reply.onSuccess { r: AuthResponse ->
                val token = r.token
                val user = r.user
                if (token != null && user != null) Session.signIn(token, user)
                else errorMessage.value = r.error ?: r.message ?: "Could not sign in"
            }.onFailure { e -> errorMessage.value = e.message ?: "Could not sign in" }
        }
        Unit
    }
    Surface(Modifier.fillMaxSize().systemBarsPadding()) {
        AuthScreen(
            scope, onSubmit, LocalContext.current, isLoading, errorMessage, mode, lastSelectedMode, username,
            email, password, passwordVisible, confirmPassword, termsAccepted, marketingOptIn, submitting, termsDialog,
        )
    }
}
