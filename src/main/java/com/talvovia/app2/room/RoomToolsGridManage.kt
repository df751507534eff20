@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// The Manage sheet's (ManageSheetContent) two text pages, as ViewModelAction kinds 0 to 2 call
// them with the view model, the page's text and the sheet's page: each stores its text as a room
// pref and, once the server agreed, says so and goes back to the main page.

/** The entry reminder taken away (kind 0): the welcome line empties and is stored empty. */
fun deleteManage(vm: RoomViewModel, welcome: MutableState<String>, page: MutableState<String>): Any {
    welcome.value = ""
    return confirmManage(vm, welcome, page)
}

/** The entry reminder's Save (kind 1): the welcome line every viewer sees when they enter. */
fun confirmManage(vm: RoomViewModel, welcome: MutableState<String>, page: MutableState<String>): Any {
    vm.setPref("welcome_msg", welcome.value) {
        vm.toast(if (welcome.value.isBlank()) "Entry reminder cleared" else "Entry reminder saved")
        page.value = "main"
    }
    return Unit
}

/**
 * The thanks-gift page's "Save message" (kind 2): the auto-reply posted in the host's name after
 * each gift carries the message over ({name}, {gift} filled in by the server).
 */
fun transferManage(vm: RoomViewModel, message: MutableState<String>, page: MutableState<String>): Any {
    vm.setPref("thanks_msg", message.value) {
        vm.toast("Saved")
        page.value = "main"
    }
    return Unit
}
