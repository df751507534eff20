package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.api.ApiClient
import app.ui2.WalletScreens
import java.util.Locale

/** Translations already fetched, by the caller's key ("room" + message id), for the whole run. */
private val translated = mutableStateMapOf<String, String>()

/**
 * The translation line under a chat message: once [requested] (or tapped), [text] goes to
 * translate.php into [target] (the device's language when null) and the answer shows in [color];
 * before that a small "Translate" link in [accent]. Nothing shows when the text is already in
 * that language or the translation fails.
 */
@Composable
fun WalletScreens.Companion.translationLine(key: String, text: String, color: Color, accent: Color, target: String?, requested: Boolean) {
    var asked by remember(key) { mutableStateOf(requested) }
    var failed by remember(key) { mutableStateOf(false) }
    if (requested) asked = true
    val done = translated[key]
    if (asked && done == null && !failed) {
        LaunchedEffect(key) {
            ApiClient.translate(text, target ?: Locale.getDefault().language)
                .onSuccess { r -> if (r.ok && !r.same && r.text.isNotBlank()) translated[key] = r.text else failed = true }
                .onFailure { failed = true }
        }
    }
    when {
        done != null -> Text(done, color = color, fontSize = 12.sp)
        !asked -> Text("Translate", color = accent, fontSize = 10.sp, modifier = Modifier.clickable { asked = true })
    }
}
