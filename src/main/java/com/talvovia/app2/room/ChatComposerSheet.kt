/*
 * Draws a chat composer: an optional row of emoji shortcuts, then a rounded input holding an
 * emoji-panel toggle, a single-line text field, an optional bullet-mode toggle, and finally a
 * round send button. The panel visibility, the draft and bullet mode live in caller-owned
 * MutableState objects, which the sheet both reads and writes, so the caller sees every change and
 * can also reset them. Sending goes through fire, which trims the draft, picks onBullet or onSend
 * and clears the draft. The top-level functions below hold the edits to the draft: appending an
 * emoji, capping typed text, and sending.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.SentimentSatisfiedAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

/**
 * The handler objects passed to clickable, onValueChange and keyboardActions are cast to function
 * types, and this silences the compiler's unchecked-cast warnings.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ChatComposerSheet(
    emojis: MutableState<Boolean>,
    text: MutableState<String>,
    onBullet: ((String) -> Unit)?,
    onSend: (String) -> Unit,
    focus: FocusRequester,
    bullet: MutableState<Boolean>,
) {
    // Inset padding for the navigation bar and the soft keyboard keeps the sheet above both when
    // the keyboard opens.
    Column(Modifier.fillMaxWidth().background(AppColors.Sheet).navigationBarsPadding().imePadding()) {
        // The emoji row shows only while the emoji toggle below is on, so the sheet grows by one
        // row when the panel opens.
        if (emojis.value) {
            Row(
                Modifier.fillMaxWidth().padding(start = 8.dp, top = 4.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Each emoji gets its own clickable handler object that is built with that emoji
                // and the draft state.
                listOf("😂", "❤️", "🔥", "👏", "😍", "🥳", "🙏", "😎").forEach { e ->
                    Text(
                        e,
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = PkSheetThunk(e, text, 3) as () -> Unit)
                            .padding(4.dp),
                        fontSize = 22.sp,
                    )
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the input pill all the width left over after the 8.dp spacer and
            // the 44.dp send button.
            Row(
                Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Color.White.copy(alpha = 0.1f))
                    .padding(start = 4.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping this button flips the shared emojis flag, which shows or hides the row
                // above and tints this icon with the accent colour while the row is open.
                Box(
                    Modifier.size(32.dp).clip(CircleShape).clickable { emojis.value = !emojis.value },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.SentimentSatisfiedAlt,
                        contentDescription = "Emoji",
                        modifier = Modifier.size(22.dp),
                        tint = if (emojis.value) {
                            AppColors.Accent
                        } else {
                            Color.White.copy(alpha = 0.7f)
                        },
                    )
                }
                Box(
                    Modifier.weight(1f).padding(horizontal = 4.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Box stacks its children, so this hint is drawn under the text field only
                    // while the draft is empty, and its wording follows bullet mode.
                    if (text.value.isEmpty()) {
                        Text(
                            if (bullet.value) "Bullet message \u00b7 flies across the room" else "Message",
                            color = Color.White.copy(alpha = 0.45f),
                            fontSize = 15.sp,
                        )
                    }
                    // singleLine together with ImeAction.Send gives the keyboard a Send key, and
                    // keyboardActions.onSend handles that key.
                    BasicTextField(
                        value = text.value,
                        onValueChange = RoomCallbackFunction(2, text) as (String) -> Unit,
                        modifier = Modifier.fillMaxWidth().focusRequester(focus),
                        textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = RoomActionFn(onBullet, onSend, text, bullet, 0) as KeyboardActionScope.() -> Unit),
                        singleLine = true,
                        cursorBrush = SolidColor(AppColors.Accent),
                    )
                }
                // The bullet toggle appears only when a bullet callback exists; fire also checks
                // for null, so a stale true flag without a callback still sends normally.
                if (onBullet != null) {
                    Box(
                        Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(if (bullet.value) AppColors.Bullet else Color.Transparent)
                            .clickable { bullet.value = !bullet.value },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "T",
                            color = if (bullet.value) {
                                AppColors.OnAccent
                            } else {
                                Color.White.copy(alpha = 0.7f)
                            },
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            // The button is grey while the draft is blank, matching fire, which ignores
            // whitespace-only drafts.
            Box(
                Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(if (text.value.isBlank()) Color.White.copy(alpha = 0.12f) else AppColors.Accent)
                    .clickable(onClick = RoomSheetAction3(2, onBullet, onSend, text, bullet) as () -> Unit),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.Send,
                    contentDescription = "Send",
                    modifier = Modifier.size(20.dp),
                    tint = if (text.value.isBlank()) Color.White else AppColors.OnAccent,
                )
            }
        }
    }
}

/**
 * Shared send path for the keyboard key and the button, so both behave the same way.
 */
private fun fire(
    onBullet: ((String) -> Unit)?,
    onSend: (String) -> Unit,
    text: MutableState<String>,
    bullet: MutableState<Boolean>,
) {
    // Trimming means a draft of "  hi  " is sent as "hi", while "   " becomes empty and nothing
    // happens.
    val t = text.value.trim()
    if (t.isNotEmpty()) {
        // Bullet mode takes effect only when a bullet callback was supplied; otherwise the text
        // goes out as a normal message.
        if (bullet.value && onBullet != null) {
            onBullet(t)
        } else {
            onSend(t)
        }
        // The draft is cleared only after a send, so an all-space draft stays in the field as
        // typed.
        text.value = ""
    }
}

/** The keyboard's Send key (RoomActionFn kind 0): sends the draft as the send button does. */
fun onKeyboardAction(
    onBullet: ((String) -> Unit)?,
    onSend: (String) -> Unit,
    text: MutableState<String>,
    bullet: MutableState<Boolean>,
    scope: KeyboardActionScope,
): Any {
    fire(onBullet, onSend, text, bullet)
    // Returns Unit typed as Any, the shape these handler functions share.
    return Unit
}

/** The send button (RoomSheetAction3 kind 2): sends the draft, as a bullet message while that is on. */
fun sendMessage(
    onBullet: ((String) -> Unit)?,
    onSend: (String) -> Unit,
    text: MutableState<String>,
    bullet: MutableState<Boolean>,
): Any {
    fire(onBullet, onSend, text, bullet)
    return Unit
}

/** An emoji of the composer's panel (PkSheetThunk kind 3): [e] joins the draft [text]. */
fun appendEmoji(e: String, text: MutableState<String>): Any {
    // The emoji is added at the end of the draft, and nothing here applies the 300-character cap
    // used for typed text.
    text.value = text.value + e
    return Unit
}

/** The composer's field (RoomCallbackFunction kind 2): the draft [text] becomes [it], cut to 300 characters. */
fun setDraftText(it: String, text: MutableState<String>): Any {
    // take counts UTF-16 chars, so pasting 305 characters keeps the first 300, and each emoji here
    // may use two of them.
    text.value = it.take(300)
    return Unit
}
