/*
 * Builds the action items of one chat message's menu inside a column. Each item first closes the
 * menu through the shared menu state. It then reports "tag", "mute" or "kick" through onQuick,
 * sets forceTr to ask for a translation, or passes the message to onUser.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.PollMsg
import features.FeatureFlags

internal class ChatMessageMenu(
    private val message: PollMsg,
    private val menu: MutableState<Boolean>,
    private val onQuick: (PollMsg, String) -> Unit,
    private val forceTr: MutableState<Boolean>,
    private val canModerate: Boolean,
    private val onUser: (PollMsg) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Display name wins over username; when both are null the label reads just "Tag ".
        val target = message.display_name ?: message.username ?: ""
        QuickItem(m6.a_2.w(), "Tag ${target}", onClick = {
            menu.value = false
            onQuick(message, "tag")
        })
        // Translation is offered only when enabled, and not for gifts or blank messages.
        val canTranslate = FeatureFlags.translateEnabled()
        if (canTranslate && message.type != "gift" && !message.body.isBlank()) {
            QuickItem(Icons.Filled.Translate, "Translate", onClick = {
                menu.value = false
                forceTr.value = true
            })
        }
        // Moderation actions are only shown to moderators.
        if (canModerate) {
            QuickItem(s0.a_2.t(), "Mute in chat") {
                menu.value = false
                onQuick(message, "mute")
            }
            // Flagged as danger, unlike the mute item just above it.
            QuickItem(s0.f_2.u(), "Kick from room", danger = true, onClick = {
                menu.value = false
                onQuick(message, "kick")
            })
            v0.z1_2.c(color = s1.x_2.c(0.12f, s1.x_2.d))
        }
        // Shown to every viewer and always placed last in the menu.
        QuickItem(s0.d_2.o(), "Open profile", onClick = {
            menu.value = false
            onUser(message)
        })
    }
}
