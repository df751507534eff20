/*
 * Draws the action button for one person in a list whose kind comes from whatDelegate: "admins",
 * "mutes", or any other value, which gets Unblock. Each action calls the view model, then removes
 * that person's row from peopleDelegate.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ToolsPersonLine(private val isHost: Boolean, private val vm: RoomViewModel, private val u: PersonRow, private val whatDelegate: MutableState<String>, private val peopleDelegate: MutableState<List<PersonRow>?>) {
    @Composable
    operator fun RowScope.invoke() { val what = whatDelegate.value
        if (what == "admins") {
            // Only the host may demote an admin; for anyone else, admin rows show no button.
            if (isHost) SmallBtn("Remove", true, remember(vm, u) { { clearPersonRole(vm, u, peopleDelegate) } })
        } else if (what == "mutes") SmallBtn("Unmute", onClick = remember(vm, u) { { unmuteChatPerson(vm, u, peopleDelegate) } }) else SmallBtn("Unblock", onClick = remember(vm, u) { { unkickPerson(vm, u, peopleDelegate) } })
    }

    companion object {
        /**
         * Filtering by id drops every row with that id; a null list stays null.
         */
        fun clearPersonRole(vm: RoomViewModel, row: PersonRow, people: MutableState<List<PersonRow>?>) { vm.setRole(row.id, "none"); people.value = people.value?.filter { it.id != row.id } }
        fun unmuteChatPerson(vm: RoomViewModel, row: PersonRow, people: MutableState<List<PersonRow>?>) { vm.muteChat(row.id, false); people.value = people.value?.filter { it.id != row.id } }
        fun unkickPerson(vm: RoomViewModel, row: PersonRow, people: MutableState<List<PersonRow>?>) { vm.unkick(row.id); people.value = people.value?.filter { it.id != row.id } }
    }
}
