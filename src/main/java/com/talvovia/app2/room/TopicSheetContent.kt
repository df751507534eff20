package com.talvovia.app2.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

internal class TopicSheetContent(private val state: RoomUiState, private val model: RoomViewModel,
    private val textState: androidx.compose.runtime.MutableState<String>,
    private val editingState: androidx.compose.runtime.MutableState<Boolean>) {

fun startEditing() { editingState.value = true }
    fun finishEditing() {
        redPacketStepSheet(state, model, textState, editingState)
    }
    fun pickRandomTopic() { save(state, model, textState) }
    /**
     * Caps the topic at 120 characters, so a 130-character paste keeps its first 120.
     */
    fun updateTopicText(value: String) { setTopicText(value, textState) }
    fun setTopicOnPref(on: Boolean) { model.setPref("topic_on", if (on) 1 else 0) }
    /**
     * Turning the switch on or off also saves the current text, including edits made while it was
     * off and never stored.
     */
    fun saveTopicPref(on: Boolean) {
        // the switch is stored only after the topic itself has been saved
        model.setPref("topic", textState.value) { setTopicOnPref(on) }
    }

@Suppress("UNCHECKED_CAST")
@Composable
        fun ColumnScope.Content() {
            Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle("Topic")
            // Any topic_on value other than 1 counts as off.
            val on = state.prefs.topic_on == 1
            Row2("Topic function", "When on, everyone sees the topic with a Participate button in chat.", checked = on, onCheckedChange = { saveTopicPref(it) })
            Text("Current topic", style = MaterialTheme.typography.labelMedium, color = Color.White.copy(alpha = 0.55f),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            if (editingState.value) {
                DarkField(textState.value, RoomCallbackFunction(12, textState) as (String) -> Unit, "Your topic (120 chars)")
                // Disabled while the text is blank or whitespace only.
                LimeButton("Use this topic", textState.value.isNotBlank(), RoomSheetAction3(5, state, model, textState, editingState) as () -> Unit)
            } else {
                Text(textState.value, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = Color.White, style = MaterialTheme.typography.bodyLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    TextButton(onClick = RoomSheetSupplier(state, model, textState, 0) as () -> Unit) { Text("Random") }
                    TextButton(onClick = { startEditing() }) { Text("Write your own") }
                }
            }
            }
        }
    
}

/**
 * The topic sheet's Random (RoomSheetSupplier kind 0): a topic of TOPICS goes into [textState] and,
 * while the topic function is on, is saved as the room's topic.
 */
fun save(state: RoomUiState, model: RoomViewModel, textState: androidx.compose.runtime.MutableState<String>): Any {
    textState.value = TOPICS.random(); if (state.prefs.topic_on == 1) model.setPref("topic", textState.value)
    return Unit
}

/**
 * The topic sheet's "Use this topic" (RoomSheetAction3 kind 5, which the first commit names
 * redPacketStepSheet): editing ends and, while the topic function is on, [textState] is saved as
 * the room's topic.
 */
fun redPacketStepSheet(state: RoomUiState, model: RoomViewModel, textState: androidx.compose.runtime.MutableState<String>,
    editingState: androidx.compose.runtime.MutableState<Boolean>): Any {
    editingState.value = false
    // The topic is pushed to prefs only while the topic function is on; otherwise the edit
    // stays in textState.
    if (state.prefs.topic_on == 1) model.setPref("topic", textState.value)
    return Unit
}

/** The topic sheet's own topic field (RoomCallbackFunction kind 12; TopicSheetContent.updateTopicText). */
fun setTopicText(value: String, textState: androidx.compose.runtime.MutableState<String>): Any {
    textState.value = value.take(120)
    return Unit
}
