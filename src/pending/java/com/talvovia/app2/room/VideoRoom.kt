package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import v0.e6_2

/** Button labels of the blocked camera/microphone dialog. */
internal val lambda1: @Composable RowScope.() -> Unit = { e6_2.b("Open settings") }

/**
 * Second button label; like lambda1 it needs a RowScope receiver.
 */
internal val lambda2: @Composable RowScope.() -> Unit = { e6_2.b("Not now") }

/** Title and message of the blocked camera/microphone dialog. */
internal val lambda3: @Composable () -> Unit = { e6_2.b("Camera or microphone is blocked") }

internal val lambda4: @Composable () -> Unit = { e6_2.b("TalvoVia needs the camera and the microphone to go live. Turn them on in Settings \u203a Permissions.") }
