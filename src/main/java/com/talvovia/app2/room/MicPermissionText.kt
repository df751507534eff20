package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val micPermissionText: @Composable () -> Unit =
    { Text("TalvoVia needs the microphone so the room can hear you. Turn it on in Settings \u203a Permissions \u203a Microphone.") }
