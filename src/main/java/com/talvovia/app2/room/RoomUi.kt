/*
 * Holds the room screen's UI flags and selections as Compose snapshot state, so any composable
 * that reads a field is recomposed when that field is assigned. Booleans start false and nullable
 * selections start null, so a new instance has nothing open or selected.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.UserCard

class RoomUi {
    var wantPk by mutableStateOf(false)
    var toolsList by mutableStateOf(false)
    /**
     * Starts at "main"; other pages are plain strings, so writers and readers must agree on the
     * exact values.
     */
    var toolsPage by mutableStateOf("main")
    var tool by mutableStateOf<String?>(null)
    var wantChat by mutableStateOf(false)
    var showExit by mutableStateOf(false)
    var showInvite by mutableStateOf(false)
    var clean by mutableStateOf(false)
    var showTicket by mutableStateOf(false)
    var showAudience by mutableStateOf(false)
    var showHands by mutableStateOf(false)
    var showTools by mutableStateOf(false)
    var showMore by mutableStateOf(false)
    var showReact by mutableStateOf(false)
    var showBeauty by mutableStateOf(false)
    var seatMenu by mutableStateOf<PollSeat?>(null)
    var invite by mutableStateOf<Pair<String, String>?>(null)
    var userCard by mutableStateOf<UserCard?>(null)
    var tag by mutableStateOf<String?>(null)
    var kick by mutableStateOf<Pair<String, String>?>(null)
}
