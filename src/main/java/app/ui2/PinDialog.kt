package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A PIN question (WalletScreens.showPinDialog): [title] on top, a digits-only [showPinField] labelled
 * [hint]; "Enter" hands the typed PIN to [onSubmit] (enabled once four digits are typed), "Cancel" and
 * a tap outside run [onDismiss]. Nothing shows while [visible] is false; the field starts empty each
 * time the dialog opens.
 */
@Composable
fun PinDialog(title: String, visible: Boolean, hint: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    if (!visible) return
    var pin by remember(title) { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { showPinField(pin, hint, { pin = it }) },
        confirmButton = { TextButton(onClick = { onSubmit(pin) }, enabled = pin.length >= 4) { Text("Enter") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
