/*
 * Collects the settings for a new voice or video room in remembered states local to this screen,
 * and hands them all to SendMessageAction when the button is pressed. The kind argument only seeds
 * roomKind, which then chooses the heading, the button label and whether the mode and mic-seat
 * controls appear. The busy and error states are shared with SendMessageAction: it sets them while
 * the request runs, and this screen reads them to disable the button and show the message. The
 * created room's id comes back through a callback and leaves as a route string.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Route "create/{kind}": the form that opens a voice ("audio") or video room
 * (more.php?a=room_create through [ActionCoroutine4]'s room branch). The new room's route
 * "room/{id}" goes to [onCreated].
 */
@Composable
fun CreateRoomScreen(kind: String, onCreated: (Any?) -> Unit) {
    // This scope outlives individual recompositions; SendMessageAction launches the create request
    // in it.
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    // Keyed on kind, so a new route argument starts over. Any value other than "video", unknown
    // ones included, yields "audio"; "live" gives audio.
    val roomKind = remember(kind) { mutableStateOf(if (kind == "video") "video" else "audio") }
    val category = remember { mutableStateOf("casual") }
    val type = remember { mutableStateOf("public") }
    val topic = remember { mutableStateOf("") }
    val seatStyle = remember { mutableStateOf("round") }
    val freeSeat = remember { mutableStateOf(false) }
    val roomMode = remember { mutableStateOf("live") }
    // While true, the button is disabled and its label reads "Creating…".
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val micSeats = remember { mutableIntStateOf(8) }
    // No control on this screen sets seatLayout; it reaches SendMessageAction at its initial value
    // of 1.
    val seatLayout = remember { mutableIntStateOf(1) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            if (roomKind.value == "video") "Go live" else "Create a voice room",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary,
        )
        // take(60) truncates rather than rejecting input, so pasting 70 characters keeps the first
        // 60.
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it.take(60) },
            label = { Text("Room name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The topic is capped at 100 characters and, unlike the name, may span several lines.
        OutlinedTextField(
            value = topic.value,
            onValueChange = { topic.value = it.take(100) },
            label = { Text("Topic") },
            modifier = Modifier.fillMaxWidth(),
        )
        SectionTitle("Category", Modifier)
        // The five categories are split over two rows but share one category state, so exactly one
        // button is highlighted at a time.
        Row {
            listOf("casual" to "Chat", "music" to "Music", "gaming" to "Games").forEach { (key, title) ->
                ActionButton(title, category.value == key) { category.value = key }
            }
        }
        Row {
            listOf("business" to "Business", "education" to "Education").forEach { (key, title) ->
                ActionButton(title, category.value == key) { category.value = key }
            }
        }
        SectionTitle("Who can join", Modifier)
        Row {
            ActionButton("Public", type.value == "public") { type.value = "public" }
            ActionButton("Private", type.value == "private") { type.value = "private" }
        }
        // For video, these controls are hidden, yet roomMode and micSeats keep their values and
        // still go into the request.
        if (roomKind.value == "audio") {
            // A voice room is a live or a party room (PermissionActionTask kind 6: a party takes 12 seats in a grid).
            SectionTitle("Mode", Modifier)
            Row {
                // The mode buttons take a PermissionActionTask that receives roomMode, micSeats
                // and seatStyle, so choosing a mode can also rewrite the seat choices.
                listOf("live" to "Live", "party" to "Party").forEach { (key, title) ->
                    ActionButton(title, roomMode.value == key, PermissionActionTask(key, roomMode, micSeats, seatStyle))
                }
            }
            SectionTitle("Mic seats", Modifier)
            Row {
                // Only 4, 8 and 12 are offered. The default of 8 matches one of them, so one
                // button starts highlighted.
                listOf(4, 8, 12).forEach { n -> ActionButton("$n", micSeats.intValue == n) { micSeats.intValue = n } }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Anyone may take a free seat", Modifier.weight(1f), color = AppColors.textPrimary)
            WalletScreens.showToggle(freeSeat.value, { freeSeat.value = it })
        }
        error.value?.let { Text(it, color = AppColors.error) }
        Spacer(Modifier.padding(4.dp))
        // The action is rebuilt on every recomposition. It captures the trimmed name as a plain
        // string while passing the other fields as states. The enabled check uses isNotBlank, so a
        // name of "   " keeps the button off. An id of 42 reaches onCreated as "room/42".
        Button(
            // The first commit's SendMessageAction kind 1: busy on, error cleared, then ActionCoroutine4's room branch.
            onClick = SendMessageAction(
                scope, busy, error, name.value.trim(), roomKind, category, type, topic, micSeats, seatStyle,
                seatLayout, freeSeat, roomMode, { id: Int -> onCreated("room/$id") },
            ) as () -> Unit,
            enabled = !busy.value && name.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (busy.value) "Creating…" else if (roomKind.value == "video") "Go live" else "Create room")
        }
    }
}
