/*
 * Builds the room's comment-settings sheet, which reads its values from RoomUiState and sends most
 * changes through RoomViewModel. The blocked-words row has two modes, chosen by editWords: a count
 * of saved words, or an editor holding a draft in wtext. The caller owns the three MutableState
 * values, and editBlockedWords shares them: it copies words into wtext and turns edit mode on.
 * Saving copies the draft back into words and turns edit mode off.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * modes maps a stored chat_mode value to the label shown on the "Who can comment" row, which shows
 * "Everyone" for a value not in the map. Each tap on that row moves to the next of all, seated and
 * followers; an unknown mode gives indexOf −1, so the next one is all.
 */
internal class CommentSheetContent(private val s: RoomUiState, private val m: RoomViewModel, private val modes: Map<String, String>,
    private val onDismiss: () -> Unit, private val onSlow: () -> Unit,
    private val wtext: MutableState<String>, private val words: MutableState<String?>, private val editWords: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle("Comment settings")
            if (editWords.value) {
                // Each edit is cut to its first 2000 characters before it is stored in the draft.
                DarkField(wtext.value, { wtext.value = it.take(2000) }, "Blocked words, comma separated (up to 100)", maxLines = 3)
                // words and edit mode change only inside the callback given to setPref, so the
                // editor stays open until that callback runs.
                LimeButton("Save blocked words") { m.setPref("blocked_words", wtext.value) { words.value = wtext.value; editWords.value = false; m.toast("Blocked words saved") } }
            } else {
                // Splits on commas and newlines and skips blank pieces, so "a, b,,\nc" counts 3;
                // null saved words count 0.
                val n = words.value?.split(',', '\n')?.count { it.isNotBlank() } ?: 0
                Row2("Add blocked words", "Comments containing these words are rejected in your room.", right = "$n", onClick = RoomSheetThunk(wtext, words, editWords) as () -> Unit)
            }
            // Cycles 1.0 → 1.15 → 1.3 → back to 1.0
            Row2("Font size of comments", right = "${s.chatScale}x", onClick = { m.setChatScale(when (s.chatScale) { 1f -> 1.15f; 1.15f -> 1.3f; else -> 1f }) })
            Row2("Only display chat messages", "Hide join, gift and system lines in the chat area.",
                checked = s.onlyChat, onCheckedChange = { m.setOnlyChat(it) })
            // Each tap advances to the next chat mode, wrapping around
            Row2("Who can comment", "Everyone · people on seats · followers of the host", right = modes[s.prefs.chat_mode] ?: "Everyone",
                onClick = { val vals = listOf("all", "seated", "followers"); m.setPref("chat_mode", vals[(vals.indexOf(s.prefs.chat_mode) + 1) % 3]) })
            // A positive slowMode shows as seconds, such as "5s"; zero or less shows "Off".
            Row2("Slow mode", "Limit how often viewers can send messages.",
                right = if (s.slowMode > 0) "${s.slowMode}s" else "Off", onClick = RoomToolsSheetThunk(onDismiss, onSlow, 0) as () -> Unit)
        }
    }
}

/**
 * "Add blocked words" (RoomSheetThunk kind 1): opens the editor on the saved words; newlines become
 * ", " so the editor opens on one comma-separated line: "a\nb" becomes "a, b".
 */
fun editBlockedWords(wtext: MutableState<String>, words: MutableState<String?>, editWords: MutableState<Boolean>): Any {
    // With no saved words, the editor opens empty.
    wtext.value = words.value?.replace("\n", ", ") ?: ""; editWords.value = true
    return Unit
}
