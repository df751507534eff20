package com.talvovia.app2

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session

/**
 * The biometric sign-in offer RouteNavigator schedules on the first visit of home (shown while its
 * flag is set): "Turn on" asks for the fingerprint and seals this account's token on the device
 * (QxBio.seal; the sign-in page then offers "continue as"), "Not now" remembers that [me] declined,
 * so the offer is not made again for this account. Either closes it ([onClose]).
 */
@Composable
fun BioOfferDialog(me: Me, onClose: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Sign in with your fingerprint?") },
        text = { Text("Next time, open your account with your fingerprint instead of your password.") },
        confirmButton = {
            TextButton(onClick = {
                val token = Session.token
                val activity = context as? Activity
                if (token != null && activity != null) QxBio.seal(activity, token, me) { }
                onClose()
            }) { Text("Turn on") }
        },
        dismissButton = {
            TextButton(onClick = {
                QxBio.setDeclined(context, me.id)
                onClose()
            }) { Text("Not now") }
        },
    )
}
