/*
 * Renders a room-management sheet whose body is chosen by a string page state: a main list of
 * toggles and links, an entry-reminder editor, and a thanks-gift editor. Page, toggle and text
 * values are MutableStates owned by the caller, so edits survive page switches within the sheet.
 * Toggles write prefs through the view model at once, while each text page saves through setPref
 * and returns to "main" in its completion callback.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Sheet body; the page and text states are owned by the enclosing sheet.
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ManageSheetContent(
    state: RoomUiState,
    model: RoomViewModel,
    isHost: Boolean,
    onDismiss: () -> Unit,
    pageState: MutableState<String>,
    thanksOnState: MutableState<Boolean>,
    welcomeState: MutableState<String>,
    thanksMsgState: MutableState<String>,
) {
    // Delegating with by means every read or write of page goes to the caller's state, so
    // assigning it recomposes the sheet on the new page.
    var page by pageState
    var thanksOn by thanksOnState
    var welcome by welcomeState
    var thanksMsg by thanksMsgState
    Column(Modifier.padding(bottom = 24.dp)) {
        // Any page value other than these three renders an empty padded column.
        when (page) {
            "main" -> {
                SheetTitle("Room management")
                // This pref is inverted: 0 means muted, so the switch shows on at 0, and switching
                // it on writes 0.
                Row2("Disable all gift sound", null, null, state.prefs.gift_sound == 0, { model.setPref("gift_sound", if (it) 0 else 1) })
                Row2("Turn off screen vibration gift effect", null, null, state.prefs.gift_shake == 0, { model.setPref("gift_shake", if (it) 0 else 1) })
                // Unlike the rows above, games_off is direct: 1 means games are off.
                Row2("Turn off games in this room", "Nobody can open Ludo or other room games until you turn this back on.", null, state.prefs.games_off == 1, { model.setPref("games_off", if (it) 1 else 0) })
                // Rows given a trailing lambda act as links; this one only changes page and writes
                // no pref.
                Row2("Thanks-gift settings", "Auto-reply in your name when someone sends a gift.", if (thanksOn) "On" else "Off", null, null) { page = "thanks" }
                // "Set" reflects the local text, so unsaved typing already shows it.
                Row2("Entry reminder", "A welcome line every viewer sees when they enter.", if (!welcome.isBlank()) "Set" else "Open", null, null) { page = "entry" }
                if (isHost) Row2("Notify my followers", "Tell your followers you are live. 3 times a day.", "Send", null, null, RoomViewModelSheetAction(model, onDismiss, 4) as () -> Unit)
            }
            "entry" -> {
                SheetTitle("Entry reminder", "Shown to everyone who enters \u00b7 200 characters")
                DarkField(welcome, RoomCallbackFunction(6, welcomeState) as (String) -> Unit, "Welcome to my room! Say hi \uD83D\uDC4B", 2)
                // The page changes only once setPref's callback runs; saving blank text clears the
                // reminder.
                LimeButton("Save") { model.setPref("welcome_msg", welcome) { model.toast(if (welcome.isBlank()) "Entry reminder cleared" else "Entry reminder saved"); page = "main" } }
            }
            "thanks" -> {
                SheetTitle("Thanks-gift settings")
                // thanksOn is set locally first, so this switch and the main page's On/Off label
                // update without waiting for the pref write.
                Row2("Auto thank-you", "Posts a message in your name after each gift.", null, thanksOn, { thanksOn = it; model.setPref("thanks_gift", if (it) 1 else 0) })
                DarkField(thanksMsg, RoomCallbackFunction(7, thanksMsgState) as (String) -> Unit, "Thank you {name} for the {gift}! \uD83D\uDC96")
                Hint("{name} = the sender \u00b7 {gift} = the gift")
                LimeButton("Save message") { model.setPref("thanks_msg", thanksMsg) { model.toast("Saved"); page = "main" } }
            }
        }
    }
}

/** The entry reminder's field (RoomCallbackFunction kind 6): the welcome line becomes [it], cut to 200 characters. */
fun setWelcomeText(it: String, welcome: MutableState<String>): Any {
    // A 250-character paste keeps its first 200 characters; shorter text is stored unchanged.
    welcome.value = it.take(200)
    return Unit
}

/** The thank-you message's field (RoomCallbackFunction kind 7): the message becomes [it], cut to 200 characters. */
fun setThanksText(it: String, thanksMsg: MutableState<String>): Any {
    thanksMsg.value = it.take(200)
    return Unit
}

/** "Notify my followers" (RoomViewModelSheetAction kind 4): tells the host's followers, then closes the sheet. */
fun notifyFollowersAndDismiss(model: RoomViewModel, onDismiss: () -> Any?): Any {
    // Followers are notified before the sheet closes.
    model.notifyFollowers(); onDismiss()
    return Unit
}
